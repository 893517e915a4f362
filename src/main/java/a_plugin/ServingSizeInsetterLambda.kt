/*
 * Insetter setup for the serving-size scaling explanation screen: every branch applies the
 * activity's insetTypes and differs only in the ServingSizeTypeLambda selector.
 */
package a_plugin

import com.evromex.android.recipe.presentation.servingsize.scaling.ServingSizeScalingExplanationActivity
import dev.chrisbanes.insetter.InsetterDsl

class ServingSizeInsetterLambda(
    val activity: ServingSizeScalingExplanationActivity,
    val index: Int,
) : Function1<InsetterDsl, Unit> {

    override fun invoke(p1: InsetterDsl) {
        when(index) {
            0 -> {
                // Index and selector do not match one to one: 0 gives 0, 1 gives 2, and every
                // other index gives 1.
                p1.applyTypes(activity.insetTypes, ServingSizeTypeLambda(0))
            }
            1 -> {
                p1.applyTypes(activity.insetTypes, ServingSizeTypeLambda(2))
            }
            else -> {
                p1.applyTypes(activity.insetTypes, ServingSizeTypeLambda(1))
            }
        }
    }
}
