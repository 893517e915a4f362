/*
 * Holds one tag from JSON. _id and _type are required, while name, text and linkUrl may be absent
 * or null.
 */
package com.evromex.android.foundation.data.home.foundation

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class TagDto(@Json(name = "_id") val id: String, @Json(name = "_type") val type: String, @Json(name = "name") val name: String?, @Json(name = "text") val text: String?, @Json(name = "linkUrl") val linkUrl: String?)
