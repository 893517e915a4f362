/*
 * Calls applyTypes on the given insets with a fixed type mask and a new InsetsConfigLambda.
 */
package a_plugin

class ApplyInsetsLambda3 : (InsetsSetup) -> Unit {
    override fun invoke(insets: InsetsSetup) {
        insets.applyTypes(647, InsetsConfigLambda())
    }
}
