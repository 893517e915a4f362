/*
 * Holds two optional links read from a JSON object under colon-namespaced keys; each link is null
 * when its key is absent or null, and the class extends ScsDto.
 */
package com.evromex.android.foundation.data.home.tutorials

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

import androidx.annotation.Keep

import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsDto

@Keep
@JsonClass(generateAdapter = true)
data class FoundationTutorialsHomeLinksDto(
  @Json(name = "foundation-tutorials:main-page")
  val tutorialsMainPage: LinkDto?,
  @Json(name = "foundation-tutorials:course-page")
  val tutorialsCoursePage: LinkDto?,
) : ScsDto()
