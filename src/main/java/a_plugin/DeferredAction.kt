/*
 * Bundles two untyped operands, a flag and a kind into one no-argument function; invoke casts the
 * operands to the types its kind needs and calls the matching helper, returning that helper's
 * result for kinds 0 to 4 and Unit otherwise.
 */
package a_plugin

import com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui.invokeFirstRecipeIfSingle
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.finishOrInvoke
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.navigateToProgramsOverview
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.invokeIfNotResetting

/**
 * Zero-argument action whose behaviour is selected by [kind].
 */
class DeferredAction(
    private val first: Any?,
    private val second: Any?,
    private val flag: Boolean,
    private val kind: Int,
) : () -> Any? {
    /**
     * Same as the primary constructor, with the flag given first.
     */
    constructor(flag: Boolean, first: Any?, second: Any?, kind: Int) : this(first, second, flag, kind)
    /**
     * Always yields kind 6, which is handled by the else branch.
     */
    constructor(first: ((Any?) -> Any?)?, flag: Boolean, second: SelectableTag) : this(first, second, flag, 6)

    override fun invoke(): Any? {
        return when (kind) {
            0 -> invokeFirstRecipeIfSingle(flag, first as (Any?) -> Unit?, second as List<SelectableTag>)
            1 -> Program.CancelNavigation.navigate(first as Program.CancelNavigation, second as NavigationTarget, flag)
            2 -> finishOrInvoke(flag, first as Activity, second as () -> Unit)
            3 -> navigateToProgramsOverview(first as Program, second as Activity, flag)
            4 -> invokeIfNotResetting(flag, first as () -> Unit, second as VacuumRobotViewModel)
            5 -> {
                (first as RecipeDetailViewModel).loadRecipe(second as String, flag)
                Unit
            }
            else -> {
                val action = first as ((Any?) -> Any?)?
                val tag = second as SelectableTag
                // A true flag passes null instead of the tag's data; a null action does nothing.
                action?.invoke(if (flag) null else tag.data)
                Unit
            }
        }
    }
}
