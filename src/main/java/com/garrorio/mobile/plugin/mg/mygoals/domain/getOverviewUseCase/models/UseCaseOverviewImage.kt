/*
 * An image URL and alt text, either possibly null.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOverviewUseCase.models

data class UseCaseOverviewImage(
    val url: String?,
    val altText: String?,
)
