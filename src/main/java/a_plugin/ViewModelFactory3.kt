/*
 * Creates view models by kind: kind 0 passes the requested class to
 * BorderModifiers.createViewModel, and any other kind returns a new DefaultViewModel whatever
 * class is asked for. INSTANCE is the shared kind-0 factory, and extras are not read.
 */
package a_plugin

import kotlin.reflect.KClass

class ViewModelFactory3(val kind: Int) : ViewModelFactory {
    override fun create(modelClass: KClass<*>, extras: ViewModelExtras): CloseableViewModel {
        return when (kind) {
            0 -> {
                val args = modelClass.java
                val byType = BorderModifiers.createViewModel(args)
                byType
            }
            else -> {
                val instance = DefaultViewModel()
                instance
            }
        }
    }

    companion object {

        @JvmField
        val INSTANCE: ViewModelFactory3 = ViewModelFactory3(0)
    }
}
