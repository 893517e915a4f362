/*
 * Computes a value from source.value on each call, with kind choosing the computation: composable
 * navigation entries, an Offset2 copy, or a positivity test.
 */
package a_plugin

class LazyValueSupplier(val source: StateDelegate, val kind: Int) : Function0<Any> {

    override fun invoke(): Any {
        return when (kind) {
            0 -> {
                // Keeps only the entries whose destination is handled by the "composable" navigator.
                val entries = source.value as List<*>
                // A new list keeps entry order; a wrongly typed value or entry throws.
                val composableEntries = ArrayList<Any?>()
                for (entry in entries) {
                    if ((entry as NavigationEntry).destination.navigatorName == "composable") {
                        composableEntries.add(entry)
                    }
                }
                composableEntries
            }

            1 -> {
                val offset = source.value as Offset2
                Offset2(offset.packedValue)
            }

            // Kind 2 and every other kind share this test, so zero, negatives and NaN give false.
            2 -> {
                (source.value as Number).toFloat() > 0.0f
            }

            else -> {
                (source.value as Number).toFloat() > 0.0f
            }
        }
    }
}
