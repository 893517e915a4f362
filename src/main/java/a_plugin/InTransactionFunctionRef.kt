/*
 * Exposes Database.inTransaction as a one-argument function object. invoke only forwards to the
 * given database, and INSTANCE_REFERENCE is one shared instance whose arity, owner class, name and
 * JVM descriptor describe that method.
 */
package a_plugin

import kotlin.jvm.internal.FunctionReferenceImpl

class InTransactionFunctionRef(
    arity: Int,
    owner: Class<*>,
    name: String,
    signature: String,
    flags: Int
) : FunctionReferenceImpl(arity, owner, name, signature, flags), Function1<Database, Boolean> {

    override fun invoke(database: Database): Boolean {
        return database.inTransaction()
    }

    companion object {
        @JvmField
        val INSTANCE_REFERENCE: InTransactionFunctionRef = InTransactionFunctionRef(
            1,
            Database::class.java,
            "inTransaction",
            "inTransaction()Z", 0
        )
    }
}
