/*
 * Koin module that binds KnowledgeNuggetRepository to one shared KnowledgeNuggetRepositoryImpl,
 * built from dependencies resolved in the same Koin graph.
 */
package com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.di

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.repository.KnowledgeNuggetRepository
import com.garrorio.mobile.plugin.mg.mygoals.data.knowledgenugget.repository.KnowledgeNuggetRepositoryImpl
import org.koin.dsl.module

val knowledgeNuggetModule =
    module {
        // Register KnowledgeNuggetRepository
        single<KnowledgeNuggetRepository> {
            // All four arguments come from get(), so each needs a definition elsewhere in the
            // graph, or creating this singleton fails; HomeDocHeadersProvider is resolved by
            // explicit type.
            KnowledgeNuggetRepositoryImpl(
                coreHttpClient = get(),
                apiLinksService = get(),
                homeDocHeadersProvider = get<HomeDocHeadersProvider>(),
                localizationService = get(),
            )
        }
    }
