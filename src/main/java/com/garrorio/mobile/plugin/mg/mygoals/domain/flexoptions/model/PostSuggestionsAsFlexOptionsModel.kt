/*
 * Wraps the list of item ids to post as flex options.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.model

data class PostSuggestionsAsFlexOptionsModel(val itemIds: List<String>)
