package a_plugin

import android.os.Parcelable
import android.util.Patterns
import kotlinx.parcelize.Parcelize

/**
 * What the created recipes' creation screen shows: its illustration, headline and subheadline
 * (string resources with their format arguments), the continue button's text, the height of the
 * illustration's background, and the input (a recipe name or a recipe's web address) with its
 * validity. [showPrimaryButton] swaps the continue button for the close button (the error states).
 */
@Parcelize
data class CustomerRecipeViewState(
    val imageRes: Int,
    val titleRes: Int,
    val titleArgs: List<String> = emptyList(),
    val subtitleRes: Int,
    val subtitleArgs: List<String> = emptyList(),
    val showReadMore: Boolean = false,
    val primaryButtonTextRes: Int,
    val contentHeightRes: Int,
    val footer: Int? = null,
    val showPrimaryButton: Boolean = false,
    val inputHintRes: Int? = null,
    val urlInput: Boolean = false,
    val hasNameValidation: Boolean = false,
    val isNameValid: Boolean = true,
    val operation: NewRecipeOperation? = null,
) : Parcelable {

    /** A web address input must be a web URL; a name input must not be blank. */
    fun nameValidator(name: String): Boolean =
        if (urlInput) Patterns.WEB_URL.matcher(name.trim()).matches() else name.isNotBlank()
}

/** The operation of a state that creates a new recipe whatever the input holds. */
@Parcelize
object NewRecipeOperation : Parcelable
