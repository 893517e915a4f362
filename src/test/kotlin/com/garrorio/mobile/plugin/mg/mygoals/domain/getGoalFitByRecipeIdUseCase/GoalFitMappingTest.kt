/*
 * Decodes the server's JSON for a recipe's goal fit with kotlinx.serialization, maps it through
 * toUseCaseGoalFit, and checks the mapped score, facts and tactic titles. The one helper runs both
 * steps, so each test gives only its input and the values it expects.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase

import com.garrorio.mobile.plugin.mg.mygoals.data.goalfit.models.GoalFitDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.model.UseCaseFastFact
import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.model.UseCaseGoalFitScore
import com.garrorio.mobile.plugin.mg.mygoals.domain.getGoalFitByRecipeIdUseCase.model.toUseCaseGoalFit
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

// The goal fit of a recipe, as the server answers it, mapped for the screens.
class GoalFitMappingTest {

    /**
     * Decoding and mapping in one call; the second test passes "{}", so the DTO has to decode with
     * every field absent.
     */
    private fun goalFit(json: String) = Json.decodeFromString(GoalFitDto.serializer(), json).toUseCaseGoalFit()

    @Test
    fun mapsTheAnswerAndKeepsOnlyFactsForTheUser() {
        val goalFit = goalFit(
            """{"recipeId":"r1","goalFitScore":"yellow","fastFacts":[
                {"criterion":"protein","label":"High protein","rating":"green","show_to_user":true},
                {"criterion":"salt","rating":"red","show_to_user":false},
                {"criterion":"fat"}],
               "approach":{"tactics":[{"title":"Eat more protein"},{}]}}"""
        )
        assertEquals("r1", goalFit.recipeId)
        assertEquals(UseCaseGoalFitScore.YELLOW, goalFit.goalFitScore)
        // Of three facts only the one with show_to_user true is kept; the one marked false and the
        // one with no flag are both dropped, and its rating "green" maps to GREEN.
        assertEquals(listOf(UseCaseFastFact("protein", "High protein", UseCaseGoalFitScore.GREEN, true)), goalFit.fastFacts)
        // A tactic with no title is dropped rather than mapped to null.
        assertEquals(listOf("Eat more protein"), goalFit.tacticTitles)
    }

    @Test
    fun anEmptyAnswerHasNoFactsAndNoTactics() {
        val goalFit = goalFit("{}")
        // With no facts the list stays null, yet the tactic titles come out as an empty list, not
        // null.
        assertNull(goalFit.fastFacts)
        assertNull(goalFit.goalFitScore)
        assertEquals(emptyList<String>(), goalFit.tacticTitles)
    }
}
