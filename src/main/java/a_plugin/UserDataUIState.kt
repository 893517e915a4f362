package a_plugin

import a_plugin.TextResourceHolder.SubTitleResourceHolder
import a_plugin.TextResourceHolder.TitleResourceHolder

/**
 * Represents the state of the user data section in the UI.
 *
 * @property title The title text resource holder.
 * @property subtitle The subtitle text resource holder.
 * @property imageUrl The URL of the user's image, if available.
 * @property imageUploadEnabled Indicates whether the image upload functionality is enabled.
 */
data class UserDataUIState(
    val title: TitleResourceHolder = TitleResourceHolder(),
    val subtitle: SubTitleResourceHolder = SubTitleResourceHolder(),
    val imageUrl: String? = null,
    val imageUploadEnabled: Boolean = false,
) {
    /**
     * This empty companion lets extension members be declared on UserDataUIState.Companion.
     */
    companion object
}
