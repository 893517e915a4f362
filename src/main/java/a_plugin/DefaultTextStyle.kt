/*
 * Singleton style provider that reads both styles from the typography BundleWriter returns for the
 * given composer, so the results follow whatever that composer supplies.
 */
package a_plugin

import androidx.compose.runtime.Composer
import androidx.compose.ui.text.q

object DefaultTextStyle : TextStyleProvider() {
    public override fun createFontStyle(composer: Composer): q {
        return BundleWriter.typography(composer).fontStyle
    }

    public override fun createSecondaryStyle(composer: Composer): q {
        return BundleWriter.typography(composer).secondaryStyle
    }

    /**
     * Any DefaultTextStyle counts as equal, which matches the fixed hash code.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DefaultTextStyle) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        return 1849961054
    }

    override fun toString(): String {
        return "Default"
    }
}
