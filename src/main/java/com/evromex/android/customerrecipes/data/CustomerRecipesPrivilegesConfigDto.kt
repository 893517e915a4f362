package com.evromex.android.customerrecipes.data

import a_plugin.Json2
import a_plugin.JsonClass
import androidx.annotation.Keep

/**
 * Both fields are required; the adapter throws if either is absent or null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class CustomerRecipesPrivilegesConfigDto(
        @Json2(name = "conditions") val conditions: ConditionsDto,
        @Json2(name = "privileges") val privileges: PrivilegesDto
)
