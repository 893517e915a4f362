/*
 * Provides a fixed set of theme values: one constant size, plus sizes, padding and a text style
 * read from dimension resources or the current typography. Each getter opens a replace group with
 * its own key on the composer and closes it before returning, so every resource read sits in its
 * own group. Equality, hash and string form treat the object as a single value named Default.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.q
import com.garrorio.evromex.R

object DefaultStyle : ThemeTokens3() {

    override fun spacingSmall(composer: Composer?): Float {
        // The cast requires the runtime's concrete composer; null or any other type throws before
        // the group is opened.
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(-555941176)
        composerImpl.end(false)
        return 36f
    }

    override fun spacingLarge(composer: Composer?): Float {
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(700403103)
        val size = DimensionResources.dimenDp(composerImpl, R.dimen.size_64x64)
        composerImpl.end(false)
        return size
    }

    /**
     * Despite the name, returns padding built from a fixed 10f and the spacing_0_75s dimension.
     */
    override fun shape(composer: Composer?): PaddingValuesImpl {
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(1140533437)
        val padding = PaddingModifiers.symmetricPadding(
            10f, DimensionResources.dimenDp(composerImpl, R.dimen.spacing_0_75s)
        )
        composerImpl.end(false)
        return padding
    }

    override fun elevation(composer: Composer?): Float {
        val composerImpl = composer as ComposerImpl
        composerImpl.startReplaceGroup(890751794)
        val radius = DimensionResources.dimenDp(composerImpl, R.dimen.radius_r)
        composerImpl.end(false)
        return radius
    }

    override fun textStyle(composer: ComposerImpl): q {
        composer.startReplaceGroup(1552981021)
        val style = ContextProvider.typography(composer).defaultTextStyle
        composer.end(false)
        return style
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DefaultStyle) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 1521848364
    }

    override fun toString(): String {
        return "Default"
    }
}
