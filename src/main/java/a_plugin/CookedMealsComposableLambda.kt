/*
 * Packs three Compose callbacks into one three-argument function object, chosen by kind. Kinds 0
 * and 1 render the cooked-weekly icon badge content or badged content with the stored text and
 * color, passing the Composer and Int straight through. Any other kind extends the given Modifier
 * with a background built from the stored color and BorderShape.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals.cookedWeeklyIconBadgeContent
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.cookinginsights.cookedmeals.cookedWeeklyIconBadgedContent

class CookedMealsComposableLambda : Function3<Any?, Any?, Any?, Any?> {
    val kind: Int
    val arg: Any
    val colorValue: Long

    constructor(colorValue: Long, kind: Int, arg: String) {
        this.kind = kind
        this.arg = arg
        this.colorValue = colorValue
    }

    /**
     * This constructor fixes kind at 2, so it always reaches the Modifier branch; the String
     * constructor must be given 0 or 1, because any other kind would cast the String to
     * BorderShape and throw.
     */
    constructor(colorValue: Long, arg: BorderShape) {
        this.kind = 2
        this.colorValue = colorValue
        this.arg = arg
    }

    override fun invoke(p1: Any?, p2: Any?, p3: Any?): Any? {
        return when (kind) {

            0 -> {
                cookedWeeklyIconBadgeContent(
                    arg as String,
                    colorValue,
                    p1 as IconContentScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            1 -> {
                cookedWeeklyIconBadgedContent(
                    arg as String,
                    colorValue,
                    p1 as BadgeContentScope,
                    p2 as Composer,
                    p3 as Int
                )
            }

            else -> {

                (p1 as Modifier).then(
                    applyBackground(
                        Modifier.Companion,
                        1,
                        colorValue,
                        arg as BorderShape
                    )
                )

            }
        }
    }
}
