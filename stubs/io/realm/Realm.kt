// Stand-in for Realm Java's io.realm.Realm and RealmConfiguration, part of the in-memory Realm
// stand-in of stubs/io/realm: Realm Java has no native library for this JVM. Each configuration
// (by schema version and modules) has one store of objects kept in memory for the process;
// instances of it read and write that store.
package io.realm

class RealmConfiguration private constructor(
    val schemaVersion: Long,
    internal val modules: List<Any>,
    val migration: RealmMigration?,
) {
    internal val storeKey: List<String> = modules.map { it.javaClass.name }

    class Builder {
        private var schemaVersion = 0L
        private var modules: List<Any> = emptyList()
        private var migration: RealmMigration? = null

        fun schemaVersion(schemaVersion: Long): Builder = apply {
            require(schemaVersion >= 0) { "Realm schema version numbers must be 0 (zero) or higher. Yours was: $schemaVersion" }
            this.schemaVersion = schemaVersion
        }

        fun modules(baseModule: Any, vararg additionalModules: Any): Builder = apply {
            modules = listOf(baseModule) + additionalModules
        }

        fun migration(migration: RealmMigration): Builder = apply { this.migration = migration }

        fun build(): RealmConfiguration = RealmConfiguration(schemaVersion, modules, migration)
    }
}

/** Changes a store made under an older schema version; run when a newer configuration opens it. */
fun interface RealmMigration {
    fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long)
}

class Realm private constructor(
    val configuration: RealmConfiguration,
    private val store: MemoryStore,
) : java.io.Closeable {

    private var closed = false
    private var inTransaction = false

    fun interface Transaction {
        fun execute(realm: Realm)
    }

    companion object {
        private val stores = HashMap<List<String>, MemoryStore>()

        @JvmStatic
        fun getInstance(configuration: RealmConfiguration): Realm {
            val store = synchronized(stores) {
                stores.getOrPut(configuration.storeKey) { MemoryStore(configuration.schemaVersion) }
            }
            synchronized(store) {
                if (store.version < configuration.schemaVersion) {
                    // A missing migration gives IllegalStateException here, where Realm Java
                    // throws RealmMigrationNeededException.
                    val migration = configuration.migration
                        ?: throw IllegalStateException("Migration is required due to the schema version change (${store.version} -> ${configuration.schemaVersion})")
                    migration.migrate(DynamicRealm(store), store.version, configuration.schemaVersion)
                    store.version = configuration.schemaVersion
                } else if (store.version > configuration.schemaVersion) {
                    throw IllegalArgumentException("Provided schema version ${configuration.schemaVersion} is less than last set version ${store.version}.")
                }
            }
            return Realm(configuration, store)
        }
    }

    /**
     * Only closing is checked here: any thread may use an instance, unlike Realm Java, which
     * throws when an instance is used off the thread that opened it.
     */
    private fun checkOpen() = check(!closed) { "This Realm instance has already been closed, making it unusable." }

    private fun checkWrite() {
        checkOpen()
        check(inTransaction) { "Cannot modify managed objects outside of a write transaction." }
    }

    fun isClosed(): Boolean = closed

    override fun close() {
        closed = true
    }

    fun beginTransaction() {
        checkOpen()
        check(!inTransaction) { "The Realm is already in a write transaction" }
        inTransaction = true
    }

    fun commitTransaction() {
        check(inTransaction) { "Changes cannot be committed outside of a write transaction" }
        inTransaction = false
        store.changed()
    }

    /**
     * Only the flag is cleared, so writes made in the transaction stay in the store, unlike Realm
     * Java, which discards them.
     */
    fun cancelTransaction() {
        inTransaction = false
    }

    /** Runs [transaction] as one write; a throw ends the write and is passed on. */
    fun executeTransaction(transaction: Transaction) {
        beginTransaction()
        try {
            transaction.execute(this)
            commitTransaction()
        } catch (e: Throwable) {
            if (inTransaction) cancelTransaction()
            throw e
        }
    }

    fun <E : RealmModel> where(clazz: Class<E>): RealmQuery<E> {
        checkOpen()
        @Suppress("UNCHECKED_CAST")
        return RealmQuery(store) { store.all(clazz) as List<E> }
    }

    fun insert(obj: RealmModel) {
        checkWrite()
        store.put(obj, update = false)
    }

    fun insertOrUpdate(obj: RealmModel) {
        checkWrite()
        store.put(obj, update = true)
    }

    fun insertOrUpdate(objects: Collection<RealmModel>) {
        checkWrite()
        objects.forEach { store.put(it, update = true) }
    }

    fun <E : RealmModel> copyToRealm(obj: E): E {
        checkWrite()
        return store.put(obj, update = false)
    }

    fun <E : RealmModel> copyToRealmOrUpdate(obj: E): E {
        checkWrite()
        return store.put(obj, update = true)
    }

    /**
     * Unmanaged objects are copied as well, unlike Realm Java, which throws for an object it does
     * not manage.
     */
    fun <E : RealmModel> copyFromRealm(obj: E): E = MemoryStore.copy(obj)

    fun <E : RealmModel> copyFromRealm(objects: Iterable<E>): List<E> = objects.map { MemoryStore.copy(it) }

    fun delete(clazz: Class<out RealmModel>) {
        checkWrite()
        store.clear(clazz)
    }

    fun deleteAll() {
        checkWrite()
        store.clearAll()
    }
}
