package a_plugin

/**
 * One cooking activity as the cooking center lists it: its stored id, the server's activity and
 * device ids, its title, its leading info (or the fallback text) and the user's profile picture.
 */
data class CookingActivityUiState(
    val id: Int,
    val cookingActivityId: String,
    val deviceId: String?,
    val primaryInfo: String?,
    val leadingInfoText: String,
    val profileImageUrl: String?,
)
