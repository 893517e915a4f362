/*
 * Serializable request body carrying item ids, with a mapper that builds it from the domain model.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.flexoptions.models

import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model.PostSuggestionsAsFlexOptionsModel
import kotlinx.serialization.Serializable

@Serializable
data class PostSuggestionsAsFlexOptionsDto(
    val itemIds: List<String>,
)

/**
 * Passes the domain model's item id list through unchanged, with no filtering or deduplication.
 */
internal fun PostSuggestionsAsFlexOptionsModel.toData(): PostSuggestionsAsFlexOptionsDto =
    PostSuggestionsAsFlexOptionsDto(
        itemIds = itemIds,
    )
