package com.garrorio.mobile.core.interfaces.data.outcome

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.toList

/**
 * Collects the stream into a list.
 */
@PublishedApi
internal suspend fun Flow<*>.toOutcomeList(): List<*> =
    toList()
