/*
 * Resumption object for SharedPrefsMigration.shouldMigrate: it saves the Result, sets label's top
 * bit, and re-enters shouldMigrate with null and itself.
 */
package a_plugin

import kotlin.coroutines.jvm.internal.ContinuationImpl

internal class StateResumeContinuation(val owner: SharedPrefsMigration,
                            completion: ContinuationImpl?) : ContinuationImpl(completion) {
    var state: SharedPrefsMigration? = null
    var result: Any? = null
    var label: Int = 0
    override fun invokeSuspend(result: Result<Any?>): Any? {
        this.result = result
        this.label = this.label or Int.MIN_VALUE
        return owner.shouldMigrate(null, this)
    }
}
