package com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.repository

import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.ConfirmDto
import com.garrorio.mobile.plugin.mg.mygoals.data.mealanalysis.models.UrlDto

/**
 * Every call suspends and returns an Outcome instead of a typed value.
 */
interface MealAnalysisRepository {

    suspend fun postMealAnalysis(): Outcome

    suspend fun getUploadUrl(mealAnalysisId: String): Outcome

    /**
     * The upload target is nullable, so implementations must handle having no UrlDto.
     */
    suspend fun uploadImage(image: ByteArray, dto: UrlDto?): Outcome

    suspend fun postIdentify(mealAnalysisId: String): Outcome

    suspend fun getIdentify(mealAnalysisId: String): Outcome

    suspend fun getConfirm(mealAnalysisId: String): Outcome

    suspend fun postConfirm(mealAnalysisId: String, confirmDto: ConfirmDto): Outcome

    suspend fun logMealAnalysis(mealAnalysisId: String?, timestamp: String?, isHomeCooked: Boolean): Outcome

    /**
     * Takes a nullable id, as logMealAnalysis and deleteCookedMeal do.
     */
    suspend fun deleteMealAnalysis(mealAnalysisId: String?): Outcome
    suspend fun deleteCookedMeal(cookedMealId: String?): Outcome
}
