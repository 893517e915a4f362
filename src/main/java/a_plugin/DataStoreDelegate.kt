/*
 * Property delegate that builds one data store per delegate on the first read from a Context and
 * returns that same store on every later read.
 */
package a_plugin

import android.content.Context

import kotlin.jvm.functions.Function1
import kotlin.properties.ReadOnlyProperty
import kotlin.reflect.KProperty

class DataStoreDelegate(
    @JvmField val name: String,
    @JvmField val serializer: NewDataProducer?,
    @JvmField val produceMigrations: Function1<Context, List<SharedPrefsMigration>>,
    @JvmField val scope: StoreScope
) : ReadOnlyProperty<Context, DelegatingDataSource> {
    @Volatile
    @JvmField
    var cachedStore: DelegatingDataSource? = null

    @JvmField
    val lock = Any()

    /**
     * Double-checked locking: once cachedStore is set, the volatile read skips the lock. The
     * second null check inside the lock stops two threads that both passed the first check from
     * each building a store and running the migrations twice.
     */
    override fun getValue(thisRef: Context, property: KProperty<*>): DelegatingDataSource {
        return cachedStore ?: synchronized(lock) {
            if (cachedStore == null) {
                // The application context, not thisRef, is what the migrations and the thunk
                // receive.
                val applicationContext = thisRef.applicationContext
                cachedStore = AppHelpers.createDataStore(
                    serializer,
                    produceMigrations.invoke(applicationContext),
                    scope,
                    SwitchThunk(5, applicationContext, this)
                )
            }
            cachedStore!!
        }
    }
}
