/*
 * Describes one recipe shown in a daily plan, with a customer flag derived from its type.
 */
package a_plugin

data class DailyPlanRecipeUIState(
    val id: String,
    val title: String,
    val timeText: String?,
    val imageUrl: String?,
    val recipeType: RecipeType,
    val mealTime: MealTime2,
    val profileImageUrl: String?
) {
    /**
     * Declared in the body, not the constructor, so it is absent from data-class equals and copy.
     * Each new instance recomputes it from recipeType.
     */
    val isCustomer: Boolean = recipeType == RecipeType.CUSTOMER

    /**
     * Carries every other field over unchanged.
     */
    fun copyWithProfileImageUrl(profileImageUrl: String?): DailyPlanRecipeUIState =
        DailyPlanRecipeUIState(
            id = id,
            title = title,
            timeText = timeText,
            imageUrl = imageUrl,
            recipeType = recipeType,
            mealTime = mealTime,
            profileImageUrl = profileImageUrl
        )
}
