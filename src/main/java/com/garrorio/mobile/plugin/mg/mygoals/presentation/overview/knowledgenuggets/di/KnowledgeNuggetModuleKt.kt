/*
 * Declares the Koin module for the knowledge nugget screen, which pulls in two use case modules
 * and registers a view model factory.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.di

import org.koin.core.module.Module
import org.koin.core.module.dsl.viewModel
import org.koin.dsl.module

import com.garrorio.mobile.plugin.mg.mygoals.domain.getKnowledgeNuggetUseCase.di.getKnowledgeUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProgressUseCase.di.postProgressUseCaseModule
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.viewmodel.KnowledgeNuggetViewModel

public val knowledgeNuggetModule: Module = module {
  // Include base use cases
  includes(postProgressUseCaseModule)
  includes(getKnowledgeUseCaseModule)

  // Koin matches the two parameters by position, so callers must pass goalId before
  // hcpCategoryTag; each get() is resolved by type from the graph.
  viewModel { (goalId: String, hcpCategoryTag: String) ->
    KnowledgeNuggetViewModel(goalId, hcpCategoryTag, get(), get(), get())
  }
}
