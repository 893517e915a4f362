/*
 * Declares suspending calls that read flex suggestions and flex options and that add, remove or
 * set options on items, each wrapping its result in an Outcome.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.CookTodayOptionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.MyWeekOptionDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.PostSuggestionsAsFlexOptionsModel

interface FlexOptionsRepository {

    /**
     * Returns the same response type as getFlexOptions, so callers can handle both reads the same
     * way.
     */
    suspend fun getFlexSuggestions(): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.FlexOptionsResponseDto>

    /**
     * Write calls return Outcome<Unit>, which carries success or failure but no data.
     */
    suspend fun postItemToFlexOptions(flexItemId: String): Outcome<Unit>

    suspend fun getFlexOptions(): Outcome<com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.FlexOptionsResponseDto>

    suspend fun removeFlexOption(itemId: String): Outcome<Unit>

    suspend fun postSuggestionsAsFlexOptions(postSuggestionModel: PostSuggestionsAsFlexOptionsModel): Outcome<Unit>

    /**
     * Sends the given option for the item named by itemId.
     */
    suspend fun postCookTodayOption(itemId: String, option: CookTodayOptionDto): Outcome<Unit>

    suspend fun postMyWeekOption(itemId: String, option: MyWeekOptionDto): Outcome<Unit>
}
