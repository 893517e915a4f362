/*
 * Holds one privileges entry: a required ConditionsDto paired with a required PrivilegesDto,
 * mapped from the JSON keys conditions and privileges.
 */
package com.evromex.android.customerrecipes.data

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CustomerRecipesPrivilegesConfigDto(
        @Json(name = "conditions") val conditions: ConditionsDto,
        @Json(name = "privileges") val privileges: PrivilegesDto
)
