/*
 * Koin module that binds the knowledge-nugget use case to its interface and pulls in the
 * data-layer module that the use case depends on.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.di

import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.di.knowledgeNuggetModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.GetKnowledgeNuggetUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.GetKnowledgeNuggetUseCaseImpl

val getKnowledgeUseCaseModule = module {
    includes(knowledgeNuggetModule)
    // single keeps one shared instance per container, and get() supplies the repository parameter.
    single<GetKnowledgeNuggetUseCase> { GetKnowledgeNuggetUseCaseImpl(get()) }
}
