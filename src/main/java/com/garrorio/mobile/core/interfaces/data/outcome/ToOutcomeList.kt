package com.garrorio.mobile.core.interfaces.data.outcome

/**
 * Collects the stream into a list.
 */
@PublishedApi
internal suspend fun ListStream<*>.toOutcomeList(): List<*> =
    toList()
