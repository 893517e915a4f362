package com.evromex.android.foundation.data.home.foundation

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * id and type are read from "_id" and "_type" and must be non-null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TagDto(@Json2(name = "_id") val id: String, @Json2(name = "_type") val type: String, @Json2(name = "name") val name: String?, @Json2(name = "text") val text: String?, @Json2(name = "linkUrl") val linkUrl: String?)
