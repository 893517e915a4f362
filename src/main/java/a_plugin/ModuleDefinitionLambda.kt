/*
 * Serves as one function object behind many dependency definitions: each instance carries a fixed
 * selector, and invoke runs the branch for it, casting its two untyped arguments and returning
 * what that branch builds. Branches 3 to 17 build network pieces: API clients, header and retry
 * interceptors, HTTP clients, an error-mapping call adapter factory, URL and token-refresh
 * helpers, and a Moshi with polymorphic adapters. Several of them read collaborators from a Koin
 * Scope by class and an optional named qualifier. Branch 1 differs: it turns navigation state into
 * a Bundle or null. The remaining branches pass both arguments to imported factory functions.
 */
package a_plugin

import android.content.Context
import android.os.Bundle
import com.evromex.android.foundation.data.AnimationJsonAdapter
import com.evromex.android.foundation.data.EmptyStringRfc3339DateJsonAdapter
import com.evromex.android.foundation.data.home.assistant.AssistantHomeLinksDto
import com.evromex.android.foundation.data.home.community.CommunityIntegrationHomeLinksDto
import com.evromex.android.foundation.data.home.customerrecipes.CustomerRecipesHomeLinksDto
import com.evromex.android.foundation.data.home.foundation.ForYouComponentDto
import com.evromex.android.foundation.data.home.foundation.FoundationHomeLinksDto
import com.evromex.android.foundation.data.home.foundation.StripeItemDto
import com.evromex.android.foundation.data.home.northfork.NorthforkHomeLinksDto
import com.evromex.android.foundation.data.home.profile.CommunityProfileHomeLinksDto
import com.evromex.android.foundation.data.home.profile.ProfileHomeLinksDto
import com.evromex.android.foundation.data.home.recipe.RecipeHomeLinksDto
import com.evromex.android.foundation.data.home.recipenotes.RecipeNotesHomeLinksDto
import com.evromex.android.foundation.data.home.shoppinglist.ShoppingListHomeLinksDto
import com.evromex.android.foundation.data.home.tutorials.FoundationTutorialsHomeLinksDto
import com.evromex.android.foundation.data.served.EvromexServedItemDto
import com.evromex.android.foundation.data.served.LottieAnimationDto
import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.PolymorphicJsonAdapterFactory
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.di.createOnboardingRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.myweekstate.di.createMyWeekStatePublisher
import com.garrorio.mobile.plugin.mg.mygoals.presentation.navigation.di.createReturnToRootNavigationStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.di.createBmiViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.di.createChapterViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.di.createFreeTextViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.di.createLegalViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.di.createMultiChoiceViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.di.createNumberInputViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.di.createSingleChoiceViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.di.createStepperViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.di.createSuccessViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.di.createOnboardingCompletionStore
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.di.createOnboardingMediator
import java.util.Date
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope
import androidx.navigation.NavController

/**
 * The selector is fixed at construction and picks the branch on every call. Values 0 to 28 have
 * their own branch, and any other value, including 29 or a negative number, falls to the last one.
 * Being a Function2 over nullable Any lets one class stand for every definition, so argument types
 * are checked only by the casts inside each branch. Those casts throw when a caller passes the
 * wrong kind of object, or null.
 */
class ModuleDefinitionLambda(@JvmField val selector: Int) : Function2<Any?, Any?, Any?> {

    override fun invoke(scope: Any?, params: Any?): Any? = when (selector) {
        // Delegating branches pass scope and params through unchanged, so what they build and
        // which parameters they read depend wholly on the imported function.
        0 -> createMyWeekStatePublisher(scope as Scope, params as ParametersHolder)
        // Builds a Bundle from the controller's saved state and creates it only when the first
        // non-empty part appears. If no navigator names were collected, the back stack,
        // destination ids and saved back stack map are empty, and the deep-link flag is false, the
        // branch returns null rather than an empty Bundle.
        1 -> {
            val store = scope as NavControllerState
            val snapshot = params as NavController
            val navControllerSavedState = snapshot.state
            val backStackMap = navControllerSavedState.backStackStates
            val backStack = navControllerSavedState.backStack
            val backStackDestIds = navControllerSavedState.backStackIds
            // Starts as null so each section below can use ?: to create the Bundle on demand and
            // share it with the sections after it.
            var navigatorState: Bundle? = null

            val navigatorNames = ArrayList<String>()
            val navigatorNavGraphNavigators = bundleOf()

            for (navigatorEntry in navControllerSavedState.navigatorProvider.adapter.toMap()) {
                // every navigator is visited, but none adds a saved state of its own
            }

            if (navigatorNames.isNotEmpty()) {
                navigatorState = bundleOf()
                writeStringList(
                    navigatorNavGraphNavigators,
                    "android-support-nav:controller:navigatorState:names",
                    navigatorNames,
                )
                // The names list is first written into the inner Bundle, and that inner Bundle is
                // then nested under the navigatorState key, so names and navigator data travel as
                // one entry.
                writeBundle(
                    navigatorState,
                    "android-support-nav:controller:navigatorState",
                    navigatorNavGraphNavigators,
                )
            }
            if (backStack.isNotEmpty()) {
                navigatorState = navigatorState ?: bundleOf()
                // Each back stack entry is wrapped and turned into its own Bundle, and the stored
                // list keeps the stack's order.
                val backStackParcelableArrayList = backStack.map {
                    NavBackStackEntryState(it).toBundle()
                }.toCollection(ArrayList<Any?>())
                navigatorState.putParcelableArrayList(
                    "android-support-nav:controller:backStack",
                    asParcelableArrayList(backStackParcelableArrayList),
                )
            }
            if (backStackDestIds.isNotEmpty()) {
                navigatorState = navigatorState ?: bundleOf()
                // Sized to the number of pairs, which is exactly how many elements the indexed
                // fill below produces.
                val backStackDestIdsArray = IntArray(backStackDestIds.size)
                // Splits the pairs into two parallel lists with matching indices. Ids go into the
                // IntArray as onEachIndexed sees them, and labels go into the string list, with a
                // null label stored as an empty string. The sequence is lazy, so the array is
                // filled only while toCollection pulls it and is complete once this statement
                // returns. For example, pairs (3, "a") and (7, null) give the array [3, 7] and the
                // labels ["a", ""].
                val backStackDestIdsLabels = backStackDestIds.map { (intKey, nullableStringValue) ->
                    intKey to (nullableStringValue ?: "")
                }.asSequence()
                    .onEachIndexed { index, value -> backStackDestIdsArray[index] = value.first }
                    .map { entry -> entry.second }
                    .toCollection(ArrayList())
                writeIntArray(navigatorState, "android-support-nav:controller:backStackDestIds", backStackDestIdsArray)
                writeStringList(navigatorState, "android-support-nav:controller:backStackIds", backStackDestIdsLabels)
            }

            if (backStackMap.isNotEmpty()) {
                navigatorState = navigatorState ?: bundleOf()
                // The key list, written after the loop, names every per-key entry the loop stores.
                // Each entry sits under the shared prefix plus its key, so key "home" ends up
                // under ...:backStackStates:home.
                val backStackLabels = backStackMap.asSequence()
                    .map { it.key }
                    .toCollection(ArrayList<String>())
                for ((key, value) in backStackMap) {
                    val backStackParcelableArrayList = value.map {
                        it.toBundle()
                    }.toCollection(ArrayList<Any?>())
                    navigatorState.putParcelableArrayList(
                        "android-support-nav:controller:backStackStates:$key",
                        asParcelableArrayList(backStackParcelableArrayList),
                    )
                }
                writeStringList(navigatorState, "android-support-nav:controller:backStackStates", backStackLabels)
            }
            // Only a true flag is written; a false one leaves no entry and, on its own, creates no
            // Bundle.
            if (snapshot.deepLinkHandled) {
                navigatorState = navigatorState ?: bundleOf()
                navigatorState.putBoolean("android-support-nav:controller:deepLinkHandled", snapshot.deepLinkHandled)
            }
            navigatorState
        }
        2 -> createReturnToRootNavigationStore(scope as Scope, params as ParametersHolder)
        // Branches 3 and 4 build an API client the same way and differ only in the named
        // AuthClientConfig they fetch: "auth client" here and "non auth client" in branch 4. Moshi
        // and the call adapter factory come from unqualified definitions.
        3 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            val qualifier: Qualifier = named("auth client")
            val authClientConfig = it.get<AuthClientConfig>(AuthClientConfig::class, qualifier, null)
            val moshi = it.get<Moshi>(Moshi::class, null, null)
            val callAdapterFactory = it.get<CallAdapterFactory>(CallAdapterFactory::class, null, null)
            ClientFactory.createApiClient(authClientConfig, moshi, callAdapterFactory)
        }
        4 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            val qualifier: Qualifier = named("non auth client")
            val authClientConfig = it.get<AuthClientConfig>(AuthClientConfig::class, qualifier, null)
            val moshi = it.get<Moshi>(Moshi::class, null, null)
            val callAdapterFactory = it.get<CallAdapterFactory>(CallAdapterFactory::class, null, null)
            ClientFactory.createApiClient(authClientConfig, moshi, callAdapterFactory)
        }
        5 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            // Builds a new DefaultHeadersProvider on each call, with mode set to NONE through
            // apply, which returns the provider itself.
            DefaultHeadersProvider().apply { mode = HeaderMode.NONE }
        }
        6 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            // The environment repository is passed whole, while the user agent is looked up under
            // a named qualifier and only its value is passed on.
            val environmentProvider = it.get<EnvironmentAwareRepository>(EnvironmentAwareRepository::class, null, null)
            val qualifier: Qualifier = named("user agent evromex app")
            val user = it.get<UserAgent>(UserAgent::class, qualifier, null)
            EvromexHeadersInterceptor(
                environmentProvider,
                userAgent = user.value,
            )
        }
        7 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            RetryInterceptor()
        }
        8 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            it.get<ImageLoader>(RetryInterceptor::class, null, null)
        }
        9 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            // This bare Moshi, with no custom adapters, only creates linkAdapter. The Moshi this
            // branch returns is a separate instance built at the end, so linkAdapter uses none of
            // the adapters registered below.
            val moshi = Moshi.Builder().build()
            val linkAdapter = moshi.adapter(LinkDto::class.java)

            // Reads the "template" field to pick the card subtype; a label not in this list
            // decodes to a new UnknownCardDto instead of failing.
            val servedAdapter = PolymorphicJsonAdapterFactory.of(
                EvromexServedItemDto::class.java,
                "template",
            ).withSubtype(
                EvromexServedItemDto.IntroCardDto::class.java,
                "intro",
            ).withSubtype(
                EvromexServedItemDto.AnimatedWelcomeCardDto::class.java,
                "animated_welcome",
            ).withSubtype(
                EvromexServedItemDto.TextCardDto::class.java,
                "text_only",
            ).withSubtype(
                EvromexServedItemDto.ImageCardDto::class.java,
                "image",
            ).withSubtype(
                EvromexServedItemDto.RecipeCardDto::class.java,
                "recipe",
            ).withSubtype(
                EvromexServedItemDto.AnimationCardDto::class.java,
                "animation",
            ).withSubtype(
                EvromexServedItemDto.CollectionCardDto::class.java,
                "collection",
            ).withSubtype(
                EvromexServedItemDto.SummaryCardDto::class.java,
                "summary",
            ).withDefaultValue(EvromexServedItemDto.UnknownCardDto())

            // Same scheme, keyed on "_type". The polymorphic factory is then wrapped by
            // FallbackJsonAdapterFactory together with a second UnknownForYouContentDto, and only
            // the wrapped factory is registered.
            val forYouAdapter = PolymorphicJsonAdapterFactory.of<ForYouComponentDto>(
                ForYouComponentDto::class.java, "_type",
            ).withSubtype(
                ForYouComponentDto.AdvertisingBannerDto::class.java,
                "advertisingBanner",
            ).withSubtype(
                ForYouComponentDto.RecipeStripeDto::class.java,
                "recipeStripe",
            ).withSubtype(
                ForYouComponentDto.TagCloudDto::class.java,
                "tagCloud",
            ).withSubtype(
                ForYouComponentDto.ContentCardDto::class.java,
                "contentCard",
            ).withSubtype(
                ForYouComponentDto.RecommendationStripeDto::class.java,
                "recommendationStripe",
            ).withSubtype(
                ForYouComponentDto.ThemeWorldTeaserDto::class.java,
                "themeWorldTeaser",
            ).withSubtype(
                ForYouComponentDto.PlaceholderDto::class.java,
                "forYouPlaceholder",
            ).withDefaultValue(ForYouComponentDto.UnknownForYouContentDto())
            val fallbackForYouAdapter =
                FallbackJsonAdapterFactory(forYouAdapter, ForYouComponentDto.UnknownForYouContentDto())

            // Both "recipe" and "campaignRecipe" decode to RecipePortalDto. When writing, Moshi
            // uses the label registered first for a class, so a RecipePortalDto is written as
            // "recipe".
            val stripeAdapter = PolymorphicJsonAdapterFactory.of<StripeItemDto>(
                StripeItemDto::class.java, "_type",
            ).withSubtype(
                StripeItemDto.RecipePortalDto::class.java,
                "recipe",
            ).withSubtype(StripeItemDto.RecipePortalDto::class.java, "campaignRecipe")
                .withSubtype(
                StripeItemDto.MyGoalsCardDto::class.java,
                "myGoalsCard",
            ).withDefaultValue(StripeItemDto.UnknownStripeItemDto())
            val fallbackStripeAdapter =
                FallbackJsonAdapterFactory(stripeAdapter, StripeItemDto.UnknownStripeItemDto())

            // Despite its name, this is the Moshi.Builder for the returned instance. Moshi
            // consults factories in the order they were added, so the home-links adapters
            // registered first take precedence over the polymorphic factories and type adapters
            // added after them.
            val homeLinksAdapterFactoryDelegate = Moshi.Builder()

            // Each home-links class is registered with the bare moshi and the shared linkAdapter,
            // and adding a new links class takes another call in this run.
            homeLinksAdapterFactoryDelegate.addHomeLinksDtoAdapter(FoundationHomeLinksDto::class.java, moshi, linkAdapter)

            homeLinksAdapterFactoryDelegate.addHomeLinksDtoAdapter(ProfileHomeLinksDto::class.java, moshi, linkAdapter)

            homeLinksAdapterFactoryDelegate.addHomeLinksDtoAdapter(ShoppingListHomeLinksDto::class.java, moshi, linkAdapter)

            homeLinksAdapterFactoryDelegate.addHomeLinksDtoAdapter(NorthforkHomeLinksDto::class.java, moshi, linkAdapter)

            homeLinksAdapterFactoryDelegate.addHomeLinksDtoAdapter(CommunityProfileHomeLinksDto::class.java, moshi, linkAdapter)

            homeLinksAdapterFactoryDelegate.addHomeLinksDtoAdapter(FoundationTutorialsHomeLinksDto::class.java, moshi, linkAdapter)

            homeLinksAdapterFactoryDelegate.addHomeLinksDtoAdapter(
                CommunityIntegrationHomeLinksDto::class.java,
                moshi,
                linkAdapter,
            )
            homeLinksAdapterFactoryDelegate.addHomeLinksDtoAdapter(RecipeHomeLinksDto::class.java, moshi, linkAdapter)

            homeLinksAdapterFactoryDelegate.addHomeLinksDtoAdapter(CustomerRecipesHomeLinksDto::class.java, moshi, linkAdapter)

            homeLinksAdapterFactoryDelegate.addHomeLinksDtoAdapter(RecipeNotesHomeLinksDto::class.java, moshi, linkAdapter)

            homeLinksAdapterFactoryDelegate.addHomeLinksDtoAdapter(AssistantHomeLinksDto::class.java, moshi, linkAdapter)

            homeLinksAdapterFactoryDelegate.add(servedAdapter)
            homeLinksAdapterFactoryDelegate.add(fallbackForYouAdapter)
            homeLinksAdapterFactoryDelegate.add(fallbackStripeAdapter)

            // Type-bound adapters match exactly LottieAnimationDto and Date, so every Date value
            // parsed by the returned Moshi goes through EmptyStringRfc3339DateJsonAdapter.
            homeLinksAdapterFactoryDelegate.add(
                LottieAnimationDto::class.java,
                AnimationJsonAdapter(),
            )
            homeLinksAdapterFactoryDelegate.add(
                Date::class.java,
                EmptyStringRfc3339DateJsonAdapter(),
            )
            homeLinksAdapterFactoryDelegate.build()
        }
        10 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            val errorMapper = it.get<ApiErrorMapper>(ApiErrorMapper::class, null, null)
            // Branches 10 and 11 chain: this factory wraps whatever ApiErrorMapper the scope
            // holds, and branch 11 builds one with no arguments.
            ErrorMappingCallAdapterFactory.create(errorMapper)
        }
        11 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            ApiErrorMapper()
        }
        12 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            // Branches 12 and 13 mirror 3 and 4: the same OkHttpSource construction, fed the "non
            // auth client" or the "auth client" config.
            val qualifier: Qualifier = named("non auth client")
            val config = it.get<AuthClientConfig>(AuthClientConfig::class, qualifier, null)
            OkHttpSource(config)
        }
        13 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            val qualifier: Qualifier = named("auth client")
            val config = it.get<AuthClientConfig>(AuthClientConfig::class, qualifier, null)
            OkHttpSource(config)
        }
        14 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            val dispatchers = it.get<Dispatchers>(Dispatchers::class, null, null)
            val qualifier: Qualifier = named("auth client")
            val config = it.get<AuthClientConfig>(AuthClientConfig::class, qualifier, null)
            val apiErrorMapper = it.get<ApiErrorMapper>(ApiErrorMapper::class, null, null)
            // Combines the authenticated config with the dispatchers and the error mapper, both
            // fetched unqualified.
            UrlProvider(dispatchers, config, apiErrorMapper)
        }
        15 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            val thermomixRepository = it.get<ThermoRepository>(ThermoRepository::class, null, null)
            val accountManagerRepository = it.get<AccountManagerRepository>(AccountManagerRepository::class, null, null)
            val errorReporter = it.get<ErrorReporter>(ErrorReporter::class, null, null)
            val context = it.get<Context>(Context::class, null, null)
            val consentRepository = it.get<AnalyticsTrackerHolder>(AnalyticsTrackerHolder::class, null, null)
            // The five collaborators are fetched by class and passed by position, so their order
            // must match the constructor's. The AnalyticsTrackerHolder is held in a variable named
            // consentRepository.
            TokenRefreshAuthenticator(
                thermomixRepository,
                accountManagerRepository,
                errorReporter,
                context,
                consentRepository,
            )
        }
        16 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            val config = it.get<ThermoConfig>(ThermoConfig::class, null, null)
            val context = it.get<Context>(Context::class, null, null)
            // The interceptors are listed in this order and handed over as given, so reordering
            // the list changes the order createHttpClient receives them in. This client also gets
            // AuthorizationInterceptor and the ThermoConfig.
            val httpInterceptors = listOf(
                it.get<DefaultHeadersProvider>(DefaultHeadersProvider::class, null, null),
                it.get<EvromexHeadersInterceptor>(EvromexHeadersInterceptor::class, null, null),
                it.get<AuthorizationInterceptor>(AuthorizationInterceptor::class, null, null),
                it.get<RetryInterceptor>(RetryInterceptor::class, null, null),
            )
            ClientFactory.createHttpClient(config, context, httpInterceptors, emptyList())
        }
        17 -> {
            val it = scope as Scope
            val args = params as ParametersHolder
            val context = it.get<Context>(Context::class, null, null)
            val httpInterceptors = listOf(
                it.get<DefaultHeadersProvider>(DefaultHeadersProvider::class, null, null),
                it.get<EvromexHeadersInterceptor>(EvromexHeadersInterceptor::class, null, null),
                it.get<RetryInterceptor>(RetryInterceptor::class, null, null),
            )
            // Unlike branch 16, this passes null for the config and leaves out
            // AuthorizationInterceptor. It keeps the same header and retry interceptors and the
            // same empty fourth list.
            ClientFactory.createHttpClient(null, context, httpInterceptors, emptyList())
        }
        // The onboarding repository, completion store, mediator and view models are all built by
        // imported factories from the same scope and parameters.
        18 -> createOnboardingRepository(scope as Scope, params as ParametersHolder)
        19 -> createOnboardingCompletionStore(scope as Scope, params as ParametersHolder)
        20 -> createOnboardingMediator(scope as Scope, params as ParametersHolder)
        21 -> createNumberInputViewModel(scope as Scope, params as ParametersHolder)
        22 -> createChapterViewModel(scope as Scope, params as ParametersHolder)
        23 -> createBmiViewModel(scope as Scope, params as ParametersHolder)
        24 -> createLegalViewModel(scope as Scope, params as ParametersHolder)
        25 -> createMultiChoiceViewModel(scope as Scope, params as ParametersHolder)
        26 -> createFreeTextViewModel(scope as Scope, params as ParametersHolder)
        27 -> createSingleChoiceViewModel(scope as Scope, params as ParametersHolder)
        // Selector 28 maps to the stepper factory. The else branch below takes 29 and every
        // unmatched selector, so a new branch must be added before it, or its selector will build
        // a success view model.
        28 -> createStepperViewModel(scope as Scope, params as ParametersHolder)
        else -> createSuccessViewModel(scope as Scope, params as ParametersHolder)
    }
}
