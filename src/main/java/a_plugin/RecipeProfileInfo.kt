/*
 * Pairs a nullable profile image string with a nullable profile name.
 */
package a_plugin

data class RecipeProfileInfo(
    val profileImage: String?,
    val profileName: String?
)
