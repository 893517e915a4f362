/*
 * Image reference whose alt text and URL both default to null when absent.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model

data class UseCaseImage(
    val altText: String? = null,
    val url: String? = null
)
