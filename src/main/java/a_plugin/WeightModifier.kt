/*
 * A modifier lambda invoked with a composer; its two branches differ only in the replace-group
 * key.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * Applies a filling weight of [weight] to the receiver modifier.
 * [variant] only selects the replace-group key used for the composition.
 */
class WeightModifier(
    val weight: Float?,
    val variant: Int
) : Function3<Modifier, Composer, Int, Modifier> {

    override fun invoke(modifier: Modifier, composer: Composer, changed: Int): Modifier {
        when (variant) {
            0 -> {
                // The cast fails unless the composer is a ComposerImpl.
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-849420988)
                // The weight must be non-null here; a null weight throws NullPointerException
                // before the range check.
                val weightValue = weight!!
                // The negated comparison also rejects NaN, since NaN > 0.0 is false; for example,
                // 0f or -1f throws.
                if (!(weightValue > 0.0)) {
                    InlineClassHelper.throwIllegalArgumentException("invalid weight; must be greater than zero")
                }
                // coerceAtMost caps positive infinity at Float.MAX_VALUE; the true argument turns
                // on fill.
                val weighted = modifier.then(LayoutWeightElement(weightValue.coerceAtMost(Float.MAX_VALUE), true))
                // Closes the group opened by startReplaceGroup before the weighted modifier is
                // returned.
                composerImpl.end(false)
                return weighted
            }
            else -> {
                val composerImpl = composer as ComposerImpl
                composerImpl.startReplaceGroup(-746163167)
                // Same non-null requirement and NaN or non-positive rejection as the variant 0
                // branch; only the group key differs.
                val weightValue = weight!!
                if (!(weightValue > 0.0)) {
                    InlineClassHelper.throwIllegalArgumentException("invalid weight; must be greater than zero")
                }
                val weighted = modifier.then(LayoutWeightElement(weightValue.coerceAtMost(Float.MAX_VALUE), true))
                composerImpl.end(false)
                return weighted
            }
        }
    }
}
