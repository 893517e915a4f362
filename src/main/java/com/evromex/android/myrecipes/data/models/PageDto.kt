/*
 * Moshi model of paging metadata: the current page, total pages and total elements, each null when
 * absent.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class PageDto(
    @Json(name = "page") val page: Int?,
    @Json(name = "totalPages") val totalPages: Int?,
    @Json(name = "totalElements") val totalElements: Int?
)
