/*
 * Serializable AI message: title is required, and body decodes as null when absent.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.today.models

import kotlinx.serialization.Serializable

@Serializable
data class AiMessageDto(val title: String, val body: String? = null)
