/*
 * Domain model of a knowledge nugget in which every field is optional and pages default to an
 * empty list.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.model

data class UseCaseKnowledgeNugget(

    val backgroundImage: UseCaseImage? = null,

    val id: String? = null,

    val minutesToComplete: Int? = null,

    val pages: List<UseCasePage> = emptyList(),

    val status: UseCaseProgressStatus? = null,

    val title: String? = null,
)
