/*
 * Acts as a one-argument function whose behaviour depends on switchId. With 0 it ignores its Int
 * argument and returns captured. Any other id bundles captured with a map from each
 * RouteDestination argument name to its defaultValue.
 */
package a_plugin

class ArgumentsLambda(@JvmField val captured: Any?, @JvmField val switchId: Int) : (Any?)->Any? {

    override fun invoke(p: Any?): Any? {
        when (switchId) {
            0 -> {
                val p = p as Int
                return captured
            }
            else -> {
                val p = p as RouteDestination
                val arguments = p.arguments

// Create the Map<String, Any?> using mapValues
                val map = arguments.mapValues { (_, navArgument) ->
                    navArgument.defaultValue
                }
                return ArgumentBundler.create(captured, map)
            }
        }
    }
}
