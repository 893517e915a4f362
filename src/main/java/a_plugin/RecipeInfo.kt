/*
 * Holds a nullable title and image URL; toString reports the name RecipeInformationViewModel.
 */
package a_plugin

data class RecipeInfo(val title: String?, val imageUrl: String?) {
    override fun toString(): String = "RecipeInformationViewModel(title=$title, imageUrl=$imageUrl)"
}
