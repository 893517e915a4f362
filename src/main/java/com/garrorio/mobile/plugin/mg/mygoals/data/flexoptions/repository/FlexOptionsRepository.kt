package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.repository

import a_plugin.Outcome
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.CookTodayOptionDto
import com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models.MyWeekOptionDto
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.PostSuggestionsAsFlexOptionsModel

/**
 * Every member suspends, so callers need a coroutine or another suspend function; each result
 * comes back as an Outcome rather than a typed value.
 */
interface FlexOptionsRepository {

    suspend fun getFlexSuggestions(): Outcome

    suspend fun postItemToFlexOptions(flexItemId: String): Outcome

    suspend fun getFlexOptions(): Outcome

    suspend fun removeFlexOption(itemId: String): Outcome

    suspend fun postSuggestionsAsFlexOptions(postSuggestionModel: PostSuggestionsAsFlexOptionsModel):Outcome

    suspend fun postCookTodayOption(itemId: String, option: CookTodayOptionDto): Outcome

    suspend fun postMyWeekOption(itemId: String, option: MyWeekOptionDto): Outcome
}
