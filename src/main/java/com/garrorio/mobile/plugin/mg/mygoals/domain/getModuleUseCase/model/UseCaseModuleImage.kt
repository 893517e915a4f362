/*
 * Holds an image's optional alt text and URL, both null by default.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getModuleUseCase.model

data class UseCaseModuleImage(
    val altText: String? = null,
    val url: String? = null,
)
