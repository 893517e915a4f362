/*
 * Returns the view model stored under a key, creating and storing a new one when the entry is
 * absent or of another class. One lock serialises every call on a provider. New models get the
 * default extras plus the key.
 */
package a_plugin

import kotlin.reflect.KClass

public class ViewModelProvider(private val store: ViewModelStore,
                               private val factory: ViewModelFactory,
                               private val defaultExtras: CreationExtras
) {

    private val lock = SynchronizedLock()

    public fun <T : ViewModel> getViewModel(modelClass: KClass<T>, key: String): T = synchronized(lock) {
        val viewModel = store[key]
        if (modelClass.isInstance(viewModel)) {
            (factory as? ViewModelProviderImpl.ViewModelRestorer)?.restore(viewModel!!)
            @Suppress("UNCHECKED_CAST")
            viewModel as T
        } else {
            val extras = MutableCreationExtras(defaultExtras).apply {
                set(ViewModelProviderImpl.VIEW_MODEL_KEY, key)
            }
            // Fall back to the older factory methods when the newer ones are not implemented.
            try {
                // An AbstractMethodError falls through to the next older factory method; the last
                // one gets no extras.
                factory.create(modelClass, extras)
            } catch (ignore: AbstractMethodError) {

                try {
                    factory.createFromJava(modelClass.java, extras)
                } catch (e: AbstractMethodError) {
                    factory.createFromJavaNoExtras(modelClass.java)
                }
            }.also {
                // put returns any model it displaced under this key, and that one is cleared.
                store.put(key, it)?.clear()
            }
        }
    }
}
