/*
 * Data for one language option: its code, name resource id and selection flag.
 */
package a_plugin

data class LanguageViewModel(
    val languageCode: String,
    val displayLanguageNameResId: Int,
    val selected: Boolean
)
