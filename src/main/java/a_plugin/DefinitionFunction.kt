/*
 * Serves as the body of many two-argument definitions, picking its behaviour from the kind fixed
 * at construction. Some kinds turn Compose text values into saveable lists or unwrap a wrapper.
 * Most kinds resolve their constructor dependencies from a Koin Scope and return a newly built
 * repository, data source, interactor, API or presenter. A few kinds pass their arguments on to
 * serializer lookups. Because the kind is read on every call, one class can stand in for each of
 * these lambdas.
 */
package a_plugin

import com.evromex.android.foundation.presentation.mvp.MvpActivity

import kotlin.reflect.KClass

import kotlinx.serialization.SerializersCacheKt
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

// One function object for several saver and dependency definitions, chosen by kind.
class DefinitionFunction(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {

    /**
     * Each branch first casts both arguments to the types its kind expects, so a call with the
     * wrong pair fails with ClassCastException before any work is done. The branches fall into
     * these groups: kinds 0-6, 22 and 26 take a SaverScope; kinds 7-21, 27, 28 and any other value
     * take a Scope and ParametersHolder; kinds 23 and 24 take a KClass and a list; kind 25 takes
     * an Int.
     */
    override fun invoke(first: Any?, second: Any?): Any? {
        when (kind) {
            // Saves the four link styles in a fixed order: style, focusedStyle, hoveredStyle,
            // pressedStyle. The list's positions 0 to 3 are therefore its format, and reordering
            // them changes what gets saved where.
            0 -> {
                val saverScope = first as SaverScope
                val linkStyles = second as TextLinkStyles
                val style = linkStyles.style
                val styleSaver = androidx.compose.ui.text.m.i
                return arrayListOf<Any?>(
                    androidx.compose.ui.text.m.a(style, styleSaver, saverScope),
                    androidx.compose.ui.text.m.a(linkStyles.focusedStyle, styleSaver, saverScope),
                    androidx.compose.ui.text.m.a(linkStyles.hoveredStyle, styleSaver, saverScope),
                    androidx.compose.ui.text.m.a(linkStyles.pressedStyle, styleSaver, saverScope)
                )
            }
            // Produces a two-element list. The first item is stored as is; the number is wrapped
            // in IntWrapper and saved through its own saver.
            1 -> {
                val saverScope = first as SaverScope
                val value = second as androidx.compose.ui.text.l
                val item = value.a
                val saver = androidx.compose.ui.text.m.a
                val number = value.b
                return arrayListOf<Any?>(
                    item,
                    androidx.compose.ui.text.m.a(IntWrapper(number), androidx.compose.ui.text.n.b, saverScope)
                )
            }
            // The SaverScope cast only checks the argument type; the result is the unwrapped
            // value.
            2 -> {
                first as SaverScope
                return (second as IntWrapper).value
            }
            3 -> {
                first as SaverScope
                return (second as ValueWrapper).value
            }
            // Key first, value second. The key goes through IntKey and its saver, while the value
            // is stored as it stands.
            4 -> {
                val saverScope = first as SaverScope
                val keyedValue = second as KeyedValue
                val key = keyedValue.key
                return arrayListOf<Any?>(
                    androidx.compose.ui.text.m.a(IntKey(key), androidx.compose.ui.text.n.e, saverScope),
                    keyedValue.value
                )
            }
            5 -> {
                first as SaverScope
                return (second as IntKey).value
            }
            // Only the state's current value is saved, converted by toSaveable.
            6 -> {
                first as SaverScope
                val state = second as SaveableState
                val companion = SaveableState.Companion
                return state.current.toSaveable()
            }
            // The ScsRepository is looked up under the search name. ScsRepository is requested
            // under several names in this class, so the qualifier decides which instance arrives.
            7 -> {
                val scope = first as Scope
                second as ParametersHolder
                val qualifier = CommonUtils.named("search scs repository")
                val scsRepository = scope.get(ScsRepository::class, qualifier, null) as ScsRepository
                val repositoryHelper = scope.get(RepositoryHelper::class, null, null) as RepositoryHelper
                return ScsSearchRepository(scsRepository, repositoryHelper)
            }
            // Kinds 8 and 21 both build on whatever SearchDataSource the scope provides.
            8 -> {
                val scope = first as Scope
                second as ParametersHolder
                val searchDataSource = scope.get(SearchDataSource::class, null, null) as SearchDataSource
                return SearchRepository(searchDataSource)
            }
            9 -> {
                val scope = first as Scope
                second as ParametersHolder
                val searchRepository = scope.get(SearchRepository::class, null, null) as SearchRepository
                val suggestionRepository =
                    scope.get(SearchSuggestionRepository::class, null, null) as SearchSuggestionRepository
                return SearchInteractor(searchRepository, suggestionRepository)
            }
            // Kinds 10, 12 and 14 all read from the same SearchLocalStorage definition.
            10 -> {
                val scope = first as Scope
                second as ParametersHolder
                val localStorage = scope.get(SearchLocalStorage::class, null, null) as SearchLocalStorage
                return SearchHistoryRepository(localStorage)
            }
            11 -> {
                val scope = first as Scope
                second as ParametersHolder
                val apiClient = scope.get(ApiClient::class, null, null) as ApiClient
                val localStorage = scope.get(LocalStorage::class, null, null) as LocalStorage
                return DataRepository(apiClient, localStorage)
            }
            12 -> {
                val scope = first as Scope
                second as ParametersHolder
                val localStorage = scope.get(SearchLocalStorage::class, null, null) as SearchLocalStorage
                val filterProvider = scope.get(FilterProvider::class, null, null) as FilterProvider
                return SearchFilterRepository(localStorage, filterProvider)
            }
            // ScsRepository receives the scope wrapped in a ScopedLambda rather than a value
            // resolved here.
            13 -> {
                val scope = first as Scope
                second as ParametersHolder
                val scsClient = scope.get(ScsClient::class, null, null) as ScsClient
                val scopedLambda = ScopedLambda(scope, 28)
                return ScsRepository(scsClient, scopedLambda)
            }
            14 -> {
                val scope = first as Scope
                second as ParametersHolder
                val localStorage = scope.get(SearchLocalStorage::class, null, null) as SearchLocalStorage
                return SearchSettingsRepository(localStorage)
            }
            // Combines the search-named ScsRepository with a limit looked up as the boxed Integer
            // class under its own name. The limit is read as a Number and narrowed with toInt. A
            // missing definition makes scope.get fail, and the whole construction fails with it.
            15 -> {
                val scope = first as Scope
                second as ParametersHolder
                val searchApi = scope.get(SearchApi::class, null, null) as SearchApi
                val requestFactory = scope.get(SearchRequestFactory::class, null, null) as SearchRequestFactory
                val qualifier = CommonUtils.named("search scs repository")
                val scsRepository = scope.get(ScsRepository::class, qualifier, null) as ScsRepository
                val limitQualifier = CommonUtils.named("max search recipe limit")
                val maxSearchRecipeLimit =
                    (scope.get(Int::class.javaObjectType.kotlin, limitQualifier, null) as Number).toInt()
                return SearchRemoteDataSource(searchApi, requestFactory, scsRepository, maxSearchRecipeLimit)
            }
            16 -> {
                val scope = first as Scope
                second as ParametersHolder
                val searchApi = scope.get(SearchApi::class, null, null) as SearchApi
                val qualifier = CommonUtils.named("search scs repository")
                val scsRepository = scope.get(ScsRepository::class, qualifier, null) as ScsRepository
                return SearchCategoryDataSource(searchApi, scsRepository)
            }
            // Has no dependencies; the casts only check the argument types.
            17 -> {
                first as Scope
                second as ParametersHolder
                return SearchRequestFactory()
            }
            // Callers must pass the parameters in order: index 0 is the SearchView, index 1 the
            // MvpActivity. The view controller is resolved with both of them, while the navigator
            // receives only the activity.
            18 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val searchView = parameters.elementAt(
                    0,
                    DefinitionChecks.checkedKotlinClass(
                        scope, "\$this\$factory", parameters, "<destruct>", SearchView::class.java
                    )
                ) as SearchView
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                val searchRepository = scope.get(SearchRepository::class, null, null) as SearchRepository
                val viewController = scope.getWithParameters(
                    Parameters.parametersOf(searchView, activity), null, SearchViewController::class
                ) as SearchViewController
                val navigator = scope.getWithParameters(
                    Parameters.parametersOf(activity), null, ActivityNavigator::class
                ) as ActivityNavigator
                return SearchPresenter(searchRepository, viewController, navigator)
            }
            // Builds PublicSearchApi from the client named for non-auth use. Kind 20 builds
            // SearchApi from the auth client, so swapping the two qualifiers would change which
            // client each API goes through.
            19 -> {
                val scope = first as Scope
                val qualifier = DefinitionChecks.checkedQualifier(
                    scope, "\$this\$single", second as ParametersHolder, "it", "non auth client"
                )
                val api = (scope.get(RetrofitClient::class, qualifier, null) as RetrofitClient)
                    .create(PublicSearchApi::class.java)
                return api as PublicSearchApi
            }
            20 -> {
                val scope = first as Scope
                val qualifier = DefinitionChecks.checkedQualifier(
                    scope, "\$this\$single", second as ParametersHolder, "it", "auth client"
                )
                val api = (scope.get(RetrofitClient::class, qualifier, null) as RetrofitClient)
                    .create(SearchApi::class.java)
                return api as SearchApi
            }
            21 -> {
                val scope = first as Scope
                second as ParametersHolder
                val searchDataSource = scope.get(SearchDataSource::class, null, null) as SearchDataSource
                return SearchSuggestionRepository(searchDataSource)
            }
            // Returns whatever the holder's reference points to at the moment of saving.
            22 -> {
                first as SaverScope
                return (second as ReferenceHolder).reference.get()
            }
            // Kinds 23 and 24 pass a class together with its list of argument serializers. They
            // differ only in which lookup is called.
            23 -> return SerializersCacheKt.e(first as KClass<*>, second as List<*>)
            24 -> return SerializersCacheKt.d(first as KClass<*>, second as List<*>)
            // The Int argument is type-checked and then ignored; the key comes from the item
            // alone.
            25 -> {
                first as Int
                val item = second as KeyedItem
                return item.key
            }
            26 -> {
                first as SaverScope
                return (second as androidx.compose.material3.u1).c()
            }
            // Uses the same parameter order as kind 18: view at 0, activity at 1. Unlike kind 28,
            // the presenter also receives the view directly and an EventTracker, and its
            // controller is built from both the view and the activity.
            27 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val screenView = parameters.elementAt(
                    0,
                    DefinitionChecks.checkedKotlinClass(
                        scope, "\$this\$factory", parameters, "<destruct>", ListScreenView::class.java
                    )
                ) as ListScreenView
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                val interactor = scope.get(ListScreenInteractor::class, null, null) as ListScreenInteractor
                val controller = scope.getWithParameters(
                    Parameters.parametersOf(screenView, activity), null, ListScreenController::class
                ) as ListScreenController
                val navigator = scope.getWithParameters(
                    Parameters.parametersOf(activity), null, ActivityNavigator::class
                ) as ActivityNavigator
                val eventTracker = scope.get(EventTracker::class, null, null) as EventTracker
                return ListScreenPresenter(screenView, interactor, eventTracker, controller, navigator)
            }
            // The controller here is resolved from the view alone, and the presenter never
            // receives the view directly.
            28 -> {
                val scope = first as Scope
                val parameters = second as ParametersHolder
                val screenView = parameters.elementAt(
                    0,
                    DefinitionChecks.checkedKotlinClass(
                        scope, "\$this\$factory", parameters, "<destruct>", OverviewScreenView::class.java
                    )
                ) as OverviewScreenView
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                val interactor = scope.get(OverviewScreenInteractor::class, null, null) as OverviewScreenInteractor
                val controller = scope.getWithParameters(
                    Parameters.parametersOf(screenView), null, OverviewScreenController::class
                ) as OverviewScreenController
                val navigator = scope.getWithParameters(
                    Parameters.parametersOf(activity), null, ActivityNavigator::class
                ) as ActivityNavigator
                return OverviewScreenPresenter(interactor, controller, navigator)
            }
            else -> {
                val scope = first as Scope
                second as ParametersHolder
                val listStorage = scope.get(ShoppingListStorage::class, null, null) as ShoppingListStorage
                val userRepository = scope.get(UserRepository::class, null, null) as UserRepository
                val networkStatusProvider =
                    scope.get(NetworkStatusProvider::class, null, null) as NetworkStatusProvider
                val pantryQualifier = CommonUtils.named("pantry scs repository")
                val pantryRepository = scope.get(ScsRepository::class, pantryQualifier, null) as ScsRepository
                val northforkQualifier = CommonUtils.named("northfork scs repository")
                val northforkRepository = scope.get(ScsRepository::class, northforkQualifier, null) as ScsRepository
                val urlQualifier = CommonUtils.named("whisk order ingredients url")
                val orderIngredientsUrl = scope.get(String::class, urlQualifier, null) as String
                val repositoryHelper = scope.get(RepositoryHelper::class, null, null) as RepositoryHelper
                val listMapper = scope.get(ShoppingListMapper::class, null, null) as ShoppingListMapper
                val orderItemMapper = scope.get(OrderItemMapper::class, null, null) as OrderItemMapper
                val accountProvider = scope.get(AccountProvider::class, null, null) as AccountProvider
                val featureToggles = scope.get(FeatureToggles::class, null, null) as FeatureToggles
                return IngredientOrderRepository(
                    listStorage,
                    userRepository,
                    networkStatusProvider,
                    pantryRepository,
                    northforkRepository,
                    orderIngredientsUrl,
                    repositoryHelper,
                    listMapper,
                    orderItemMapper,
                    accountProvider,
                    featureToggles
                )
            }
        }
    }
}
