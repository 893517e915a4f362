/*
 * RxJava function whose behaviour depends on operationKey. Key 0 turns a list into a Completable
 * that feeds the encoded text into a new key-1 StoreMapper. Any other key stores the incoming
 * string in the store's preferences.
 */
package a_plugin

import io.reactivex.rxjava3.functions.Function
import io.reactivex.rxjava3.internal.operators.single.SingleFromCallable

class StoreMapper(
    val store: WidgetRepository, val operationKey: Int
) : Function<Any, Any> {
    override fun apply(input: Any): Any = with(store) {
        when (operationKey) {
            // Writes the list, as its JSON text (ListSupplier), through key 1 under one fixed
            // preferences key.
            0 -> {
                val list = input as List<*>
                val source = SingleFromCallable(ListSupplier(list, 12))
                // The key-1 mapper reuses the same store, so the write goes to the same
                // preferences.
                FlatMappedCompletable(source, StoreMapper(store, 1))
            }

            else -> {
                // The cast throws ClassCastException for any input that is not a String.
                val value = input as String
                preferences.setValue("LATEST_RECIPE_WIDGET_STATES_KEY", value)
            }
        }
    }
}
