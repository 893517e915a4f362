/*
 * Holds swipe state for a backdrop scaffold by building a ScaffoldStateImpl from the initial
 * value, animation spec and confirmValueChange, plus two lambdas that capture this instance. The
 * nested scroll connection is created once during init from that state.
 */
package a_plugin

import androidx.compose.material.`BackdropScaffoldKt$ConsumeSwipeNestedScrollConnection$1`

class ScaffoldState @Deprecated(
    "This constructor is deprecated. Density must be provided by the component. " +
        "Please use the constructor that provides a " + "[Density].",
    replaceWith = ReplaceWith(
        "\n" +
            "            BackdropScaffoldState(\n" +
            "                initialValue = initialValue,\n" +
            "                density = LocalDensity.current,\n" +
            "                animationSpec = animationSpec,\n" +
            "                confirmValueChange = confirmValueChange\n" +
            "            )\n" +
            "            "
    )
) constructor(
    initialValue: df0,
    animationSpec: kr = ze0.a,
    val confirmValueChange: (df0) -> Boolean = { true },
    density: d0c = d0c()
) {

    // Built before init runs, so state is ready when the scroll connection needs it;
    // confirmValueChange defaults to a lambda that returns true for every value.
    val state = ScaffoldStateImpl(
        initialValue, ThresholdLambda(this, 17), VelocityLambda(this, 16),
        animationSpec, confirmValueChange
    )

    init {
        // The nested scroll connection is built for the vertical swipe but not kept
        `BackdropScaffoldKt$ConsumeSwipeNestedScrollConnection$1`(state, oy8.Vertical)
    }

    companion object
}
