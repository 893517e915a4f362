package com.evromex.android.koin

import a_plugin.CctaViewModel
import a_plugin.CookingPillViewModel
import a_plugin.ExploreViewModel
import a_plugin.LoadDefaultTabExploreUseCase
import a_plugin.FeatureToggleStore
import a_plugin.ForYouContentMapper
import a_plugin.ForYouContentRepository
import a_plugin.ForYouViewModel
import a_plugin.FeatureToggleUseCase
import a_plugin.ForYouRecommendationHolder
import a_plugin.ForYouStripesMapper
import a_plugin.HomeFeedRepository
import a_plugin.HomeLinkHandler
import a_plugin.HomeLinksApi
import a_plugin.PersyDbDataSource
import a_plugin.PersySegmentsMapper
import a_plugin.RecipeRecommendationApi
import a_plugin.ResourceProvider
import a_plugin.ScsHomeLoader
import retrofit2.Retrofit
import a_plugin.ProfilePictureViewModel
import a_plugin.PromoViewModel
import a_plugin.RecommendationUiMapper
import a_plugin.RemoteConfigHolder
import a_plugin.ResolveRedirectUrlUseCase
import a_plugin.SearchUrlPresenter
import com.evromex.android.explore.presentation.ExploreFragment
import com.evromex.android.foundation.data.EmptyStringRfc3339DateJsonAdapter
import com.evromex.android.foundation.data.home.foundation.ForYouComponentDto
import com.evromex.android.foundation.data.home.foundation.StripeItemDto
import com.evromex.android.search.presentation.SearchFragment
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import java.util.Date
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * HomeActivity's tab screens: Explore's and Search's page presenters, each built for its fragment
 * on the host activity's MvpPresenterParams (the merged lambdas that hold them, LambdaDispatcher2 1
 * and DelegatingInvoker 7, are still out), and For You's view models, which its screen takes from
 * the host activity (the merged DispatchFunction1 and ModuleDefinitionFactory that hold them, and
 * ModuleDefinitionLambda's reading of the For You page's components by "_type", are still out).
 */
val tabScreensModule = module {
    factory { (fragment: ExploreFragment) ->
        ExploreViewModel(get(), LoadDefaultTabExploreUseCase(get()), fragment, get { parametersOf(fragment.requireActivity()) })
    }
    factory { (fragment: SearchFragment) ->
        SearchUrlPresenter(get(), fragment, get { parametersOf(fragment.requireActivity()) })
    }
    viewModel {
        val forYouPage = Moshi.Builder()
            .add(
                PolymorphicJsonAdapterFactory.of(ForYouComponentDto::class.java, "_type")
                    .withSubtype(ForYouComponentDto.AdvertisingBannerDto::class.java, "advertisingBanner")
                    .withSubtype(ForYouComponentDto.RecipeStripeDto::class.java, "recipeStripe")
                    .withSubtype(ForYouComponentDto.TagCloudDto::class.java, "tagCloud")
                    .withSubtype(ForYouComponentDto.ContentCardDto::class.java, "contentCard")
                    .withSubtype(ForYouComponentDto.RecommendationStripeDto::class.java, "recommendationStripe")
                    .withSubtype(ForYouComponentDto.ThemeWorldTeaserDto::class.java, "themeWorldTeaser")
                    .withSubtype(ForYouComponentDto.PlaceholderDto::class.java, "forYouPlaceholder")
                    .withDefaultValue(ForYouComponentDto.UnknownForYouContentDto()),
            )
            .add(
                PolymorphicJsonAdapterFactory.of(StripeItemDto::class.java, "_type")
                    .withSubtype(StripeItemDto.RecipePortalDto::class.java, "recipe")
                    .withSubtype(StripeItemDto.RecipePortalDto::class.java, "campaignRecipe")
                    .withSubtype(StripeItemDto.MyGoalsCardDto::class.java, "myGoalsCard")
                    .withDefaultValue(StripeItemDto.UnknownStripeItemDto()),
            )
            .add(Date::class.java, EmptyStringRfc3339DateJsonAdapter())
            .build()
        ForYouViewModel(
            get(), ForYouContentRepository(get(), ForYouContentMapper(), forYouPage), get(), ResolveRedirectUrlUseCase(),
            FeatureToggleStore(get()), RecommendationUiMapper(get(named("imageSize"))), RecommendationUiMapper(get(named("imageSize"))),
        )
    }
    // The recommender (its home document, tmde2:recommender, read as the pantry's is), whose stripes
    // ForYouPersySyncWorker stores (the merged ModuleDefinitionFactory 9 and DependencyFactory that hold them are still out),
    // on requestClientModule's @Url Retrofit and root home document.
    single { get<Retrofit>(named("@Url")).create(RecipeRecommendationApi::class.java) }
    single { get<Retrofit>(named("@Url")).create(HomeLinksApi::class.java) }
    single(named("recommender scs repository")) { ScsHomeLoader(get(), HomeLinkHandler(this, 19), "recommender") }
    single<ResourceProvider> {
        HomeFeedRepository(get(), get(named("recommender scs repository")), ForYouStripesMapper(), PersySegmentsMapper(),
            PersyDbDataSource(get()), FeatureToggleUseCase(get()))
    }
    single { ForYouRecommendationHolder(get()) }
    viewModel { CookingPillViewModel(get()) }
    viewModel { CctaViewModel(get()) }
    viewModel { ProfilePictureViewModel(get(), RemoteConfigHolder(get())) }
    viewModel { PromoViewModel(FeatureToggleStore(get())) }
}
