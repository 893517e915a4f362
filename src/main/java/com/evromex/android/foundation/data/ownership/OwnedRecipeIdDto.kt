/*
 * Holds one owned recipe identifier, read from and written to the JSON key id.
 */
package com.evromex.android.foundation.data.ownership

import com.squareup.moshi.JsonClass
import com.squareup.moshi.Json
import androidx.annotation.Keep

@JsonClass(generateAdapter = true)
@Keep
data class OwnedRecipeIdDto(
    @Json(name = "id")
    val id: String
)
