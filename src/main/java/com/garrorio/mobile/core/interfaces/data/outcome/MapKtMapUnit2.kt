package com.garrorio.mobile.core.interfaces.data.outcome

// Discards the value and yields Unit.
internal suspend fun mapUnitBlock(value: Any?): Unit {}
