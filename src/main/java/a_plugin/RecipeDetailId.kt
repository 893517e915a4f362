/*
 * Parcelable recipe id with three flags that all default to false; two of them accept null.
 */
package a_plugin

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

@Parcelize
data class RecipeDetailId(
    val id: String,
    val scrollToSection: Boolean? = false,
    val withFadeAnimation: Boolean? = false,
    val openTranslation: Boolean = false,
) : Parcelable
