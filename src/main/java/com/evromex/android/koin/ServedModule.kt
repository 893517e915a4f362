package com.evromex.android.koin

import a_plugin.BitmapContentResolverRepository
import a_plugin.EvromexServedApi
import a_plugin.EvromexServedRepository
import a_plugin.LoadRecipesInformationUseCase
import a_plugin.ServedPresenter
import a_plugin.ServedRecipesDependencies
import com.evromex.android.foundation.data.served.ServedItemMapper
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.evromex.android.foundation.presentation.served.ServedPageMapper
import com.squareup.moshi.Moshi
import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The served story pages: the served items from the server's served area, the recipes they name,
 * and the screen's presenter, given the screen. The tree names no image size for the page images,
 * so they are asked for without one.
 */
val servedModule = module {
    single(named("imageSize")) { "" }
    factory { ServedItemMapper() }
    factory { EvromexServedRepository(EvromexServedApi(get()), get()) }
    factory { ServedRecipesDependencies(get(), LoadRecipesInformationUseCase(get())) }
    factory { ServedPageMapper(get(named("imageSize")), Moshi.Builder().build()) }
    factory { BitmapContentResolverRepository(androidContext()) }
    factory { (activity: EvromexServedActivity) ->
        ServedPresenter(activity, get(), get(), get(), get { parametersOf(activity) })
    }
}
