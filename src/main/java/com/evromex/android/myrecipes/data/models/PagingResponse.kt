/*
 * Shared contract for responses that carry a nullable page descriptor.
 */
package com.evromex.android.myrecipes.data.models

import com.squareup.moshi.Json

import androidx.annotation.Keep

@Keep
interface PagingResponse {
  @Json(name = "page") val page: PageDto?
}
