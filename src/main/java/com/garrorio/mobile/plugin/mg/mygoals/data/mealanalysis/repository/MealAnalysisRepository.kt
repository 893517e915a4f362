/*
 * Declares suspending operations on meal analyses, each reporting its result through an Outcome
 * wrapper. Most take a meal analysis id; postMealAnalysis takes none, uploadImage takes bytes and
 * a UrlDto, and deleteCookedMeal takes a cooked meal id.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.ConfirmDto
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.UrlDto

interface MealAnalysisRepository {

    suspend fun postMealAnalysis(): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.MealAnalysisDto>

    suspend fun getUploadUrl(mealAnalysisId: String): Outcome<UrlDto>

    /**
     * Takes a UrlDto, the type getUploadUrl yields, with the raw image bytes; success carries only
     * Unit.
     */
    suspend fun uploadImage(image: ByteArray, dto: UrlDto): Outcome<Unit>

    suspend fun postIdentify(mealAnalysisId: String): Outcome<Unit>

    suspend fun getIdentify(mealAnalysisId: String): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.IdentifyDto>

    suspend fun getConfirm(mealAnalysisId: String): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.MealAnalysisResponseDto>

    suspend fun postConfirm(mealAnalysisId: String, confirmDto: ConfirmDto): Outcome<Unit>

    /**
     * Returns a MealAnalysisResponseDto, the same type getConfirm yields, with the timestamp
     * passed as a String.
     */
    suspend fun logMealAnalysis(mealAnalysisId: String, timestamp: String, isHomeCooked: Boolean): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.MealAnalysisResponseDto>

    suspend fun deleteMealAnalysis(mealAnalysisId: String): Outcome<Unit>
    /**
     * Keyed by a cooked meal id rather than a meal analysis id.
     */
    suspend fun deleteCookedMeal(cookedMealId: String): Outcome<Unit>
}
