package com.evromex.android.accountweb.data.selectlocale

import a_plugin.Json2
import a_plugin.JsonClass

import androidx.annotation.Keep

@Keep
@JsonClass(generateAdapter = true)
data class CountryDto(
    @field:Json2(name = "code") val code: String
)
