/*
 * Supplies Koin definition lambdas: each one receives the resolving Scope and a ParametersHolder,
 * looks up its dependencies by type, then calls one constructor. Where several bindings share a
 * type, the lookup also uses a named qualifier. A definition works only if every type and
 * qualifier it asks for is bound; if one is missing, the scope lookup throws. Presenter
 * definitions also read caller-supplied values from the ParametersHolder by position and hand them
 * on to nested definitions through parametersOf, so callers must pass them in the expected order.
 * Shared qualifiers, such as 'imageSize' and the two ScsHomeLoader names, tie several definitions
 * to the same bindings.
 */
@file:OptIn(org.koin.core.annotation.KoinInternalApi::class)

package a_plugin

import org.koin.android.ext.koin.androidContext
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import android.content.Context
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import java.util.Objects
import kotlinx.serialization.json.Json
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Resolves the String bound under the 'imageSize' qualifier. The timeline mapper below uses the
 * same key, so both get the same binding. The cast throws ClassCastException if that binding holds
 * another type.
 */
internal val imageSizeProviderDefinition: (Scope, ParametersHolder) -> ImageSizeProvider = {
    scope, _ ->
     val imageSizeString = scope.get(String::class, named("imageSize"), null) as String
     ImageSizeProvider(imageSizeString)
}

/**
 * Wraps the RxBroadcast bound as 'app rx broadcast'. An unqualified RxBroadcast binding would not
 * match this lookup.
 */
internal val rxBroadcastRepositoryDefinition: (Scope, ParametersHolder) -> RxBroadcastRepository = {
    scope, _ ->
     val rxBroadcast = scope.get(RxBroadcast::class, named("app rx broadcast"), null) as RxBroadcast
     RxBroadcastRepository(rxBroadcast)
}

/**
 * Needs the Android context, so it works only when Koin was started with androidContext; otherwise
 * that call throws. The constructor takes the clock second and the name provider third, not in the
 * order they are fetched.
 */
internal val planningTimelineMapperDefinition: (Scope, ParametersHolder) -> PlanningTimelineMapper = {
    scope, _ ->
     val context: Context = scope.androidContext()
     val nameProvider = scope.get(RepositoryNameProvider::class, null, null) as RepositoryNameProvider
     val imageSize = scope.get(String::class, named("imageSize"), null) as String
     val clock = scope.get(Clock4::class, null, null) as Clock4
     PlanningTimelineMapper(context, clock, nameProvider, imageSize)
}

/**
 * Uses the same lookups as the timeline mapper except the image size. Here the constructor takes
 * the clock first and the context second.
 */
internal val calendarWeekMapperDefinition: (Scope, ParametersHolder) -> CalendarWeekMapper = {
    scope, _ ->
     val context: Context = scope.androidContext()
     val nameProvider = scope.get(RepositoryNameProvider::class, null, null) as RepositoryNameProvider
     val clock = scope.get(Clock4::class, null, null) as Clock4
     CalendarWeekMapper(clock, context, nameProvider)
}

/**
 * Resolves both week-day mapper types. Each has its own definition below, and both are built from
 * DateFormats.
 */
internal val realmMealPlanRepositoryDefinition: (Scope, ParametersHolder) -> RealmMealPlanRepository = {
    scope, _ ->
     val realmProvider = scope.get(RealmProvider::class, null, null) as RealmProvider
     val dateFormats = scope.get(DateFormats::class, null, null) as DateFormats
     val weekDayMapper2 = scope.get(MyWeekDayMapper2::class, null, null) as MyWeekDayMapper2
     val weekDayMapper = scope.get(MyWeekDayMapper::class, null, null) as MyWeekDayMapper
     RealmMealPlanRepository(realmProvider, dateFormats, weekDayMapper2, weekDayMapper)
}

/**
 * Builds its result with the sua builder. It stores the client bound as 'auth client', calls
 * builder.a(), adds a converter entry that pairs the 'application/json' content type with the
 * qualified Json instance, and returns builder.b(). The return type is Any, so whoever consumes
 * the result has to cast it. The Json instance must be bound under exactly 'evromex app kotlinx
 * serialization json'.
 */
internal val jsonRetrofitDefinition: (Scope, ParametersHolder) -> Any = {
    scope, _ ->
     val kotlinxSerializationJson = scope.get(Json::class, named("evromex app kotlinx serialization json"), null) as Json
     val builder = sua()
     val client = scope.get(as8::class, named("auth client"), null) as as8
     Objects.requireNonNull(client, "client == null")
     builder.a = client
     builder.a()
     val contentType = ok7.e.a("application/json")
     // JSON converter backed by the qualified kotlinx serialization instance
     builder.c.add(hg4(contentType, xfb.a(kotlinxSerializationJson)))
     builder.b()
}

/**
 * Creates a new Json configured by ConfigLambdas(13). The scope and parameters are ignored, so
 * this definition needs no other bindings.
 */
internal val jsonDefinition: (Scope, ParametersHolder) -> Json = {
    _, _ ->
     Json(builderAction = ConfigLambdas(13))
}

/**
 * Both week-day mapper types take a DateFormats lookup. Whether they share one instance depends on
 * how the DateFormats definition is registered.
 */
internal val myWeekDayMapperDefinition: (Scope, ParametersHolder) -> MyWeekDayMapper = {
    scope, _ ->
     val dateFormats = scope.get(DateFormats::class, null, null) as DateFormats
     MyWeekDayMapper(dateFormats)
}

/**
 * Despite its suffixed name, this definition produces MyWeekDayMapper2. The realm meal plan
 * repository asks for it alongside MyWeekDayMapper.
 */
internal val myWeekDayMapperDefinition_1: (Scope, ParametersHolder) -> MyWeekDayMapper2 = {
    scope, _ ->
     val dateFormats = scope.get(DateFormats::class, null, null) as DateFormats
     MyWeekDayMapper2(dateFormats)
}

/**
 * Besides the two formatters, the converter receives the String bound as 'customer recipe recipe
 * source value'. The qualifier text has to match that binding exactly.
 */
internal val dateKeyConverterDefinition: (Scope, ParametersHolder) -> DateKeyConverter = {
    scope, _ ->
     val isoDateFormatter = scope.get(IsoDateFormatter::class, null, null) as IsoDateFormatter
     val dateFormats = scope.get(DateFormats::class, null, null) as DateFormats
     val recipeSourceValue = scope.get(String::class, named("customer recipe recipe source value"), null) as String
     DateKeyConverter(isoDateFormatter, dateFormats, recipeSourceValue)
}

/**
 * Has no dependencies. Many definitions here request DateFormats: the week-day mappers, the dto
 * mapper, the date key converter, and the meal plan and day repositories.
 */
internal val dateFormatsDefinition: (Scope, ParametersHolder) -> DateFormats = {
    _, _ ->
     DateFormats()
}

/**
 * This is the widest definition, with eleven lookups passed to the constructor in the order
 * fetched. One of them is the ScsHomeLoader qualified 'my week enhanced scs repository', which is
 * a different binding from the 'my recipe scs repository' loader used by the collection
 * repositories. It also requests DateKeyConverter and DtoMapper, so resolving it reaches
 * DateFormats along several paths.
 */
internal val myDayRepositoryDefinition: (Scope, ParametersHolder) -> MyDayRepository = {
    scope, _ ->
     val dispatchers = scope.get(DispatcherProvider::class, null, null) as DispatcherProvider
     val weekApi = scope.get(WeekApi::class, null, null) as WeekApi
     val scsHomeLoader = scope.get(ScsHomeLoader::class, named("my week enhanced scs repository"), null) as ScsHomeLoader
     val dtoMapper = scope.get(DtoMapper::class, null, null) as DtoMapper
     val dateFormats = scope.get(DateFormats::class, null, null) as DateFormats
     val mealPlanRepository = scope.get(MealPlanRepository::class, null, null) as MealPlanRepository
     val myDayApi = scope.get(MyDayApi::class, null, null) as MyDayApi
     val myDaysMapper = scope.get(MyDaysMapper::class, null, null) as MyDaysMapper
     val isoDateFormatter = scope.get(IsoDateFormatter::class, null, null) as IsoDateFormatter
     val weekFilter = scope.get(WeekFilter::class, null, null) as WeekFilter
     val dateKeyConverter = scope.get(DateKeyConverter::class, null, null) as DateKeyConverter
     MyDayRepository(dispatchers, weekApi, scsHomeLoader, dtoMapper, dateFormats, mealPlanRepository, myDayApi, myDaysMapper, isoDateFormatter, weekFilter, dateKeyConverter)
}

/**
 * Needs only DateFormats. MyDayRepository requests the resulting mapper.
 */
internal val dtoMapperDefinition: (Scope, ParametersHolder) -> DtoMapper = {
    scope, _ ->
     val dateFormats = scope.get(DateFormats::class, null, null) as DateFormats
     DtoMapper(dateFormats)
}

/**
 * Pairs the unqualified ScsLoader with a ScopeLambdas built from this same scope and the value 18.
 */
internal val weekEnhancedScsLoaderDefinition: (Scope, ParametersHolder) -> ScsHomeLoader = {
    scope, _ ->
     val scsLoader = scope.get(ScsLoader::class, null, null) as ScsLoader
     val onGoing = ScopeLambdas(scope, 18)
     // the loader's third constructor argument keeps its default value
     ScsHomeLoader(scsLoader, onGoing)
}

/**
 * Fetches the tua object bound as 'my week retrofit' and calls its b method with the WeekApi Java
 * class. The lambda returns that result as WeekApi.
 */
internal val weekApiDefinition: (Scope, ParametersHolder) -> WeekApi = {
    scope, _ ->
     val retrofit = scope.get(tua::class, named("my week retrofit"), null) as tua
     retrofit.b(WeekApi::class.java)
}

/**
 * The value at params index 0 is cast to RecipeListArgs, so callers must supply it or the cast
 * fails. It goes alone to the presenter params definition and twice to the analytics tracker
 * definition, filling both parameter positions there.
 */
internal val myRecipeActionPresenterDefinition: (Scope, ParametersHolder) -> RecipeActionPresenter2 = {
    scope, params ->
     val listArgs = params.a(0, RecipeListArgs::class) as RecipeListArgs
     val presenterParams = scope.getWithParameters(MvpPresenterParams::class, null, parametersOf(listArgs)) as MvpPresenterParams
     val loadRecipesInformation = scope.get(LoadRecipesInformationUseCase::class, null, null) as LoadRecipesInformationUseCase
     val imageMapper = scope.get(ImageMapper::class, null, null) as ImageMapper
     val analyticsTracker = scope.getWithParameters(AnalyticsTracker3::class, null, parametersOf(listArgs, listArgs)) as AnalyticsTracker3
     RecipeActionPresenter2(listArgs, loadRecipesInformation, imageMapper, presenterParams, analyticsTracker)
}

/**
 * Expects two caller values in order: CollectionArgs at index 0 and an MvpActivity at index 1. The
 * tracker and action callback receive both in that order, while the presenter params receive only
 * the activity. The activity is cast with star projections because its type arguments are unknown
 * here.
 */
internal val myRecipesSearchPresenterDefinition: (Scope, ParametersHolder) -> MyRecipesSearchPresenter = {
    scope, params ->
     val collectionArgs = params.a(0, CollectionArgs::class) as CollectionArgs
     val activity = params.a(1, MvpActivity::class) as MvpActivity<*, *>
     val savedContentRepositories = scope.get(SearchMyRecipesUseCase::class, null, null) as SearchMyRecipesUseCase
     val downloadFeatureToggle = scope.get(RecipeDownloadFeatureToggle::class, null, null) as RecipeDownloadFeatureToggle
     val collectionStore = scope.get(CollectionStore::class, null, null) as CollectionStore
     val collectionSyncer = scope.get(CollectionSyncer::class, null, null) as CollectionSyncer
     val actionFlowFactory = scope.get(RecipeActionFlowFactoryContract::class, null, null) as RecipeActionFlowFactoryContract
     val analyticsTracker = scope.getWithParameters(AnalyticsTracker3::class, null, parametersOf(collectionArgs, activity)) as AnalyticsTracker3
     val actionCallback = scope.getWithParameters(CustomerRecipeActionCallback::class, null, parametersOf(collectionArgs, activity)) as CustomerRecipeActionCallback
     val presenterParams = scope.getWithParameters(MvpPresenterParams::class, null, parametersOf(activity)) as MvpPresenterParams
     MyRecipesSearchPresenter(collectionArgs, savedContentRepositories, downloadFeatureToggle, collectionStore, collectionSyncer, actionFlowFactory, analyticsTracker, actionCallback, presenterParams)
}

/**
 * Uses the ScsHomeLoader qualified 'my recipe scs repository', the same one MyRecipesRepository
 * uses. It takes CollectionMapper2 rather than CollectionMapper.
 */
internal val collectionRepositoryDefinition: (Scope, ParametersHolder) -> CollectionRepository = {
    scope, _ ->
     val recipeSearchApi = scope.get(RecipeSearchApi::class, null, null) as RecipeSearchApi
     val collectionMapper = scope.get(CollectionMapper2::class, null, null) as CollectionMapper2
     val recipeSearchPreferences = scope.get(RecipeSearchPreferences::class, null, null) as RecipeSearchPreferences
     val scsHomeLoader = scope.get(ScsHomeLoader::class, named("my recipe scs repository"), null) as ScsHomeLoader
     CollectionRepository(recipeSearchApi, collectionMapper, recipeSearchPreferences, scsHomeLoader)
}

/**
 * RecipeArgs is taken from params index 0 and passed alone to the presenter params definition. The
 * other four collaborators are plain scope lookups with no parameters.
 */
internal val collectionTitlePresenterDefinition: (Scope, ParametersHolder) -> CollectionTitlePresenter = {
    scope, params ->
     val recipeArgs = params.a(0, RecipeArgs::class) as RecipeArgs
     val titleSource = scope.get(CollectionTitleSource::class, null, null) as CollectionTitleSource
     val repositoryHolder = scope.get(RepositoryHolder::class, null, null) as RepositoryHolder
     val sourceResolver = scope.get(CollectionSourceResolver::class, null, null) as CollectionSourceResolver
     val positiveEventsCounter = scope.get(PositiveEventsCounter::class, null, null) as PositiveEventsCounter
     val presenterParams = scope.getWithParameters(MvpPresenterParams::class, null, parametersOf(recipeArgs)) as MvpPresenterParams
     CollectionTitlePresenter(recipeArgs, titleSource, repositoryHolder, sourceResolver, positiveEventsCounter, presenterParams)
}

/**
 * Takes the same four dependencies, in the same order, as CollectionRepository; only the
 * constructed type differs.
 */
internal val myRecipesRepositoryDefinition: (Scope, ParametersHolder) -> MyRecipesRepository = {
    scope, _ ->
     val recipeSearchApi = scope.get(RecipeSearchApi::class, null, null) as RecipeSearchApi
     val collectionMapper = scope.get(CollectionMapper2::class, null, null) as CollectionMapper2
     val recipeSearchPreferences = scope.get(RecipeSearchPreferences::class, null, null) as RecipeSearchPreferences
     val scsHomeLoader = scope.get(ScsHomeLoader::class, named("my recipe scs repository"), null) as ScsHomeLoader
     MyRecipesRepository(recipeSearchApi, collectionMapper, recipeSearchPreferences, scsHomeLoader)
}

/**
 * Uses CollectionMapper, not CollectionMapper2. It shares RealmProvider and RecipeDbToRecipeMapper
 * with the customer recipe repository, and the mapper also with the recipe loader.
 */
internal val recipeRepositoryDefinition: (Scope, ParametersHolder) -> RecipeRepository = {
    scope, _ ->
     val realmProvider = scope.get(RealmProvider::class, null, null) as RealmProvider
     val collectionMapper = scope.get(CollectionMapper::class, null, null) as CollectionMapper
     val searchSettings = scope.get(RecipeSearchSettings::class, null, null) as RecipeSearchSettings
     val recipeMapper = scope.get(RecipeDbToRecipeMapper::class, null, null) as RecipeDbToRecipeMapper
     RecipeRepository(realmProvider, collectionMapper, searchSettings, recipeMapper)
}

/**
 * Needs only the db-to-recipe mapper that the two repositories also request.
 */
internal val recipeLoaderDefinition: (Scope, ParametersHolder) -> RecipeLoader = {
    scope, _ ->
     val recipeMapper = scope.get(RecipeDbToRecipeMapper::class, null, null) as RecipeDbToRecipeMapper
     RecipeLoader(recipeMapper)
}

/**
 * Takes the same inputs as RecipeRepository, with a CustomerRecipeMapper placed before the shared
 * RecipeDbToRecipeMapper.
 */
internal val customerRecipeRepositoryDefinition: (Scope, ParametersHolder) -> CustomerRecipeRepository = {
    scope, _ ->
     val realmProvider = scope.get(RealmProvider::class, null, null) as RealmProvider
     val collectionMapper = scope.get(CollectionMapper::class, null, null) as CollectionMapper
     val searchSettings = scope.get(RecipeSearchSettings::class, null, null) as RecipeSearchSettings
     val customerRecipeMapper = scope.get(CustomerRecipeMapper::class, null, null) as CustomerRecipeMapper
     val recipeMapper = scope.get(RecipeDbToRecipeMapper::class, null, null) as RecipeDbToRecipeMapper
     CustomerRecipeRepository(realmProvider, collectionMapper, searchSettings, customerRecipeMapper, recipeMapper)
}

/**
 * Reads three string resources through the Android context, so the values follow the current
 * configuration, such as the locale. It also reads an Int bound as 'max search recipe limit';
 * without that binding the lookup throws.
 */
internal val collectionSharingConfigDefinition: (Scope, ParametersHolder) -> CollectionSharingConfig = {
    scope, _ ->
     val queryTemplate: String = scope.androidContext().getString(R.string.collection_sharing_recipes_query)
     val titleTemplate: String = scope.androidContext().getString(R.string.collection_sharing_title_query)
     val separatorTemplate: String = scope.androidContext().getString(R.string.collection_sharing_recipes_separator)
     val maxRecipeLimit = scope.get(Int::class, named("max search recipe limit"), null) as Int
     CollectionSharingConfig(queryTemplate, titleTemplate, separatorTemplate, maxRecipeLimit)
}

/**
 * The cast succeeds only if the RecentlyViewedStore instance also implements
 * RecentlyViewedOfflineAvailable; otherwise it throws ClassCastException when this definition is
 * resolved.
 */
internal val recentlyViewedOfflineAvailableDefinition: (Scope, ParametersHolder) -> RecentlyViewedOfflineAvailable = {
    scope, _ ->
     // the recently viewed store is also exposed as its offline-availability type
     scope.get(RecentlyViewedStore::class, null, null) as RecentlyViewedOfflineAvailable
}

/**
 * Has no dependencies; SavedCollectionsPresenter fetches it from the scope.
 */
internal val sortControllerDefinition: (Scope, ParametersHolder) -> SortController = {
    _, _ ->
     SortController()
}

/**
 * Built from the unqualified Tag binding.
 */
internal val recentRecipesStoreDefinition: (Scope, ParametersHolder) -> RecentRecipesStore = {
    scope, _ ->
     val tag = scope.get(Tag::class, null, null) as Tag
     RecentRecipesStore(tag)
}

/**
 * Only params index 1 is read, as the MvpActivity, so the holder must contain at least two values.
 * The constructor order differs from the lookup order: the domain adapter and the sort-preference
 * loader come before the preference store.
 */
internal val savedCollectionsPresenterDefinition: (Scope, ParametersHolder) -> SavedCollectionsPresenter = {
    scope, params ->
     val activity = params.a(1, MvpActivity::class) as MvpActivity<*, *>
     val weekPlanner = scope.get(WeekPlanner::class, null, null) as WeekPlanner
     val loadSavedCollections = scope.get(LoadSavedCollectionsUseCase::class, null, null) as LoadSavedCollectionsUseCase
     val sortPreferenceStore = scope.get(SortPreferenceStore::class, null, null) as SortPreferenceStore
     val presenterParams = scope.getWithParameters(MvpPresenterParams::class, null, parametersOf(activity)) as MvpPresenterParams
     val domainAdapter = scope.get(MyRecipesDomainAdapter::class, null, null) as MyRecipesDomainAdapter
     val loadSortPreferences = scope.get(LoadSortPreferencesUseCase::class, null, null) as LoadSortPreferencesUseCase
     val sortController = scope.get(SortController::class, null, null) as SortController
     SavedCollectionsPresenter(weekPlanner, loadSavedCollections, domainAdapter, loadSortPreferences, sortPreferenceStore, presenterParams, sortController)
}

/**
 * Index 0 is cast to CookingHistoryView and index 1 to MvpActivity. Both go, in that order, to the
 * analytics tracker and action callback definitions, while presenter params receive only the
 * activity. The index 0 value also becomes the presenter's first constructor argument.
 */
internal val cookingHistoryPresenterDefinition: (Scope, ParametersHolder) -> CookingHistoryPresenter = {
    scope, params ->
     val sharingArgs = params.a(0, CookingHistoryView::class) as CookingHistoryView
     val activity = params.a(1, MvpActivity::class) as MvpActivity<*, *>
     val historyFetcher = scope.get(CookingHistoryFetcher::class, null, null) as CookingHistoryFetcher
     val analyticsTracker = scope.getWithParameters(AnalyticsTracker3::class, null, parametersOf(sharingArgs, activity)) as AnalyticsTracker3
     val actionCallback = scope.getWithParameters(CustomerRecipeActionCallback::class, null, parametersOf(sharingArgs, activity)) as CustomerRecipeActionCallback
     val actionFlowFactory = scope.get(RecipeActionFlowFactoryContract::class, null, null) as RecipeActionFlowFactoryContract
     val presenterParams = scope.getWithParameters(MvpPresenterParams::class, null, parametersOf(activity)) as MvpPresenterParams
     CookingHistoryPresenter(sharingArgs, historyFetcher, analyticsTracker, actionCallback, actionFlowFactory, presenterParams)
}
