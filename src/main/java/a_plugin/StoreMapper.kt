package a_plugin

class StoreMapper(
    val store: WidgetRepository, val operationKey: Int
) : ApplyFunction {
    override fun apply(p1: Any): Any = with(store) {
        when (operationKey) {
            // Writes the list, as its JSON text (ListSupplier), through key 1 under one fixed
            // preferences key.
            0 -> {
                val list = p1 as List<*>
                val source = SourceObservable(ListSupplier(list, 12))
                FlatMappedCompletable(source, StoreMapper(store, 1))
            }

            else -> {
                val value = p1 as String
                preferences.setValue("LATEST_RECIPE_WIDGET_STATES_KEY", value)
            }
        }
    }
}
