/*
 * Sealed base for page DTOs, so kotlinx serialization resolves the concrete subtype
 * polymorphically.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.programs.models

import kotlinx.serialization.Serializable

@Serializable
sealed class IndividualPageDto {
    abstract val id: String
}
