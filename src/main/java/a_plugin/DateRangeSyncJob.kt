/*
 * Moves a recipe between meal-plan dates on the server, then updates the local Realm store to
 * match. run fetches the move link, turns both dates into day keys and sends a
 * MoveRecipeRequestDto. It then deletes the returned day locally and, when the keys differ,
 * removes the recipe from the start day.
 */
package a_plugin

import java.time.LocalDate

class DateRangeSyncJob(
    private val repository: MyDayRepository,
    private val startDate: LocalDate,
    private val endDate: LocalDate,
    private val recipeId: String,
    private val recipeType: RecipeType,
    private val targetTime: MealTime2,
    private val sourceTime: MealTime2,
) {
    suspend fun run() {
        val link = repository.fetchMoveRecipeLink()
        val startDateStr = repository.dateKeyMapper.toDateKey(startDate)
        val endDateStr = repository.dateKeyMapper.toDateKey(endDate)
        
        val body = MoveRecipeRequestDto(
            recipeId = recipeId,
            recipeType = recipeType,
            startDate = startDateStr,
            startAssignmentSlot = targetTime,
            endDate = endDateStr,
            endAssignmentSlot = sourceTime
        )
        
        val response = repository.api.moveRecipe(link, body)
        // If the response has no content or the mapper returns null, no day is deleted locally.
        response.content?.let { dayDto ->
            repository.mapper.map(dayDto)?.let { day ->
                val deleteBookmarkCmd = (repository.dbDataSource as RealmMealPlanRepository).deleteDay(day)
                ContextProvider.await(deleteBookmarkCmd)
            }
        }
        
        // The recipe moved to another day, so the entry on the start day is removed locally
        if (startDateStr != endDateStr) {
            // The keys are compared, not the LocalDate values, so two dates that map to the same
            // key count as one day.
            val deleteSourceCmd = (repository.dbDataSource as RealmMealPlanRepository).deleteRecipe(startDateStr, recipeId)
            ContextProvider.await(deleteSourceCmd)
        }
    }
}
