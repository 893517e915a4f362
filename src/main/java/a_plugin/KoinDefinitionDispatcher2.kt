/*
 * Builds one dependency chosen by an integer id. The id is fixed at construction, and each invoke
 * runs the matching branch. A branch pulls collaborators from the Koin scope by class, some under
 * a named qualifier, and reads call-time values by position from the ParametersHolder. It returns
 * the built object typed as Any. Every id from 0 to 28 has its own branch, and any other id,
 * negative ones included, is handed to createPostFlexOptionToCookTodayUseCase, so an unknown id
 * does not fail here.
 */
package a_plugin

import android.content.Context
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.mobile.plugin.mg.mygoals.domain.flexoptions.di.createPostFlexOptionToCookTodayUseCase
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

/**
 * Builds one of this module's dependency definitions, chosen by [definitionId].
 */
class KoinDefinitionDispatcher2(
    val definitionId: Int
) : (Scope, ParametersHolder) -> Any {
    override fun invoke(scope: Scope, parameters: ParametersHolder): Any {
        // Because definitionId never changes, every call on one instance takes the same branch,
        // and the caller must cast the Any result back to the type that branch builds.
        return when (definitionId) {
            0 -> {
                // Each scope.get passes null for both trailing arguments, so the lookup goes by
                // class alone, and the trailing as cast throws ClassCastException if the scope
                // returns something of another type.
                val loaderSource = scope.get(HomeLoaderSource::class, null, null) as HomeLoaderSource
                // Branch 11 builds the same ScsHomeLoader type from the same HomeLoaderSource; the
                // two branches differ only in the number handed to ScopedFactory, 20 here and 19
                // there.
                val factory = ScopedFactory(scope, 20)
                ScsHomeLoader(loaderSource, factory)
            }

            1 -> {
                // The String is looked up under the qualifier imageSize rather than by class
                // alone; branch 25 reads the same qualified value for PlannerItemMapper.
                val imageSize = scope.get(String::class, named("imageSize"), null) as String
                RecipeImageMapper2(imageSize)
            }

            2 -> {
                // Call-time parameters are positional: the caller must pass the PlannerListArgs
                // first and the MvpActivity second, or the lookup or its cast fails.
                val args = parameters.elementAt(0, PlannerListArgs::class) as PlannerListArgs
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                val weeksToShowUseCase = scope.get(WeeksToShowUseCase::class, null, null) as WeeksToShowUseCase
                val updateUseCase = scope.get(PlannerUpdateUseCase::class, null, null) as PlannerUpdateUseCase
                val optionsUseCase = scope.get(PlannerOptionsUseCase::class, null, null) as PlannerOptionsUseCase
                val selectionHolder = scope.get(PlannerSelectionHolder::class, null, null) as PlannerSelectionHolder
                val eventTracker = scope.get(PlannerEventTracker::class, null, null) as PlannerEventTracker
                val itemMapper = scope.get(PlannerItemMapper::class, null, null) as PlannerItemMapper
                val listMapper = scope.get(PlannerListMapper::class, null, null) as PlannerListMapper
                val recipeImageMapper = scope.get(RecipeImageMapper2::class, null, null) as RecipeImageMapper2
                // The delegate is resolved with a fresh parameter set holding this call's args and
                // activity, so it receives the same values this presenter gets instead of the
                // outer ParametersHolder.
                val presenterDelegate = scope.resolve(
                    parametersOf(args, activity),
                    null,
                    ListPresenterDelegate::class
                ) as ListPresenterDelegate
                // Here PresenterDependencies receives only the activity, whereas branches 4 and 5
                // pass their args instead.
                val presenterDependencies = scope.resolve(
                    parametersOf(activity),
                    null,
                    PresenterDependencies::class
                ) as PresenterDependencies
                val featureToggle = scope.get(PlannerFeatureToggle::class, null, null) as PlannerFeatureToggle
                // Constructor order differs from retrieval order; updateUseCase is fetched second
                // but passed eleventh of twelve, so keep arguments aligned with
                // PlannerListPresenter's parameter list when editing.
                PlannerListPresenter(
                    args,
                    weeksToShowUseCase,
                    optionsUseCase,
                    selectionHolder,
                    itemMapper,
                    listMapper,
                    recipeImageMapper,
                    eventTracker,
                    presenterDependencies,
                    featureToggle,
                    updateUseCase,
                    presenterDelegate
                )
            }

            3 -> {
                val args = parameters.elementAt(0, PlannerCalendarArgs::class) as PlannerCalendarArgs
                val activity = parameters.elementAt(1, MvpActivity::class) as MvpActivity
                val calendarUseCase = scope.get(PlannerCalendarUseCase::class, null, null) as PlannerCalendarUseCase
                val selectionHolder = scope.get(PlannerSelectionHolder::class, null, null) as PlannerSelectionHolder
                val updateUseCase = scope.get(PlannerUpdateUseCase::class, null, null) as PlannerUpdateUseCase
                val eventTracker = scope.get(PlannerEventTracker::class, null, null) as PlannerEventTracker
                val calendarMapper = scope.get(PlannerCalendarMapper::class, null, null) as PlannerCalendarMapper
                // The animation duration is read as an integer resource through the Android
                // context and widened to Long before it is passed to the presenter.
                val animationDuration = scope.androidContext().resources
                    .getInteger(com.garrorio.evromex.R.integer.calendar_animation_duration_ms).toLong()
                val presenterDelegate = scope.resolve(
                    parametersOf(args, activity),
                    null,
                    ListPresenterDelegate::class
                ) as ListPresenterDelegate
                val presenterDependencies = scope.resolve(
                    parametersOf(activity),
                    null,
                    PresenterDependencies::class
                ) as PresenterDependencies
                val featureToggle = scope.get(PlannerFeatureToggle::class, null, null) as PlannerFeatureToggle
                PlannerCalendarPresenter(
                    args,
                    calendarUseCase,
                    selectionHolder,
                    calendarMapper,
                    animationDuration,
                    eventTracker,
                    presenterDependencies,
                    featureToggle,
                    updateUseCase,
                    presenterDelegate
                )
            }

            4 -> {
                // Only one call-time parameter is read, an AddToPlannerArgs at position 0; unlike
                // branches 2 and 3, no activity is expected.
                val args = parameters.elementAt(0, AddToPlannerArgs::class) as AddToPlannerArgs
                val plannerStore = scope.get(PlannerStore::class, null, null) as PlannerStore
                val entryUseCase = scope.get(PlannerEntryUseCase::class, null, null) as PlannerEntryUseCase
                val tracker = scope.get(AddToPlannerTracker::class, null, null) as AddToPlannerTracker
                val presenterDependencies = scope.resolve(
                    parametersOf(args),
                    null,
                    PresenterDependencies::class
                ) as PresenterDependencies
                AddToPlannerPresenter(args, plannerStore, entryUseCase, tracker, presenterDependencies)
            }

            5 -> {
                val args = parameters.elementAt(0, ViewPresenterArgs::class) as ViewPresenterArgs
                val presenterDependencies = scope.resolve(
                    parametersOf(args),
                    null,
                    PresenterDependencies::class
                ) as PresenterDependencies
                ViewPresenter(args, presenterDependencies)
            }

            6 -> {
                // Branches 6 and 7 each wrap the BooleanHolder that the scope returns for that
                // class, but in two different holder types.
                val booleanHolder = scope.get(BooleanHolder::class, null, null) as BooleanHolder
                WeekCalendarVisibilityHolder(booleanHolder)
            }

            7 -> {
                val booleanHolder = scope.get(BooleanHolder::class, null, null) as BooleanHolder
                WeekCalendarVisibleHolder(booleanHolder)
            }

            // Services come from a ServiceFactory chosen by qualifier: PlannerService and
            // AuthenticatedService use the one named auth client, and MgApi and PublicService use
            // non auth client. Each create call receives the interface's Java Class.
            8 -> {
                (scope.get(ServiceFactory::class, named("auth client"), null) as ServiceFactory)
                    .create(PlannerService::class.java)
            }

            // AuthProxy, PlannerDefaults, CustomerRecipeSource and PlannerCache are built with no
            // dependencies, so a new instance is made on each call.
            9 -> AuthProxy()

            10 -> {
                (scope.get(ServiceFactory::class, named("non auth client"), null) as ServiceFactory)
                    .create(MgApi::class.java)
            }

            11 -> {
                val loaderSource = scope.get(HomeLoaderSource::class, null, null) as HomeLoaderSource
                val factory = ScopedFactory(scope, 19)
                ScsHomeLoader(loaderSource, factory)
            }

            12 -> {
                (scope.get(ServiceFactory::class, named("auth client"), null) as ServiceFactory)
                    .create(AuthenticatedService::class.java)
            }

            13 -> {
                (scope.get(ServiceFactory::class, named("non auth client"), null) as ServiceFactory)
                    .create(PublicService::class.java)
            }

            // Returns the Int resource value itself, boxed as Any, instead of an object built from
            // it.
            14 -> scope.androidContext().resources.getInteger(com.garrorio.evromex.R.integer.planner_weeks_to_show)

            15 -> {
                val repository = scope.get(PlannerRepository::class, null, null) as PlannerRepository
                PlannerStore(repository)
            }

            16 -> {
                val plannerStore = scope.get(PlannerStore::class, null, null) as PlannerStore
                val keyValueRepository = scope.get(KeyValueRepository::class, null, null) as KeyValueRepository
                val apiEndpoint = scope.get(ApiEndpoint::class, null, null) as ApiEndpoint
                MyWeekActionHandler(plannerStore, keyValueRepository, apiEndpoint)
            }

            17 -> {
                val recipeSource = scope.get(CustomerRecipeSource::class, null, null) as CustomerRecipeSource
                // This String comes from its own qualifier, separate from imageSize, so both
                // qualified String bindings must exist for their branches to resolve.
                val sourceValue = scope.get(
                    String::class,
                    named("customer recipe recipe source value"),
                    null
                ) as String
                CustomerRecipeMapper(recipeSource, sourceValue)
            }

            18 -> PlannerDefaults()

            19 -> CustomerRecipeSource()

            20 -> {
                val repository = scope.get(PlannerRepository::class, null, null) as PlannerRepository
                // The qualified weeksToShow value is cast to Number and then converted with toInt,
                // so the binding must be numeric; a value that is not a Number makes the cast
                // throw.
                val weeksToShow = (scope.get(Int::class, named("weeksToShow"), null) as Number).toInt()
                WeeksToShowUseCase(repository, weeksToShow)
            }

            21 -> {
                val optionsSource = scope.get(OptionsSource::class, null, null) as OptionsSource
                val optionsMapper = scope.get(OptionsMapper::class, null, null) as OptionsMapper
                PlannerOptionsUseCase(optionsSource, optionsMapper)
            }

            22 -> {
                val repository = scope.get(PlannerRepository::class, null, null) as PlannerRepository
                PlannerCalendarUseCase(repository)
            }

            23 -> {
                val repository = scope.get(PlannerRepository::class, null, null) as PlannerRepository
                PlannerEntryUseCase(repository)
            }

            24 -> {
                val repository = scope.get(PlannerRepository::class, null, null) as PlannerRepository
                PlannerUpdateUseCase(repository)
            }

            25 -> {
                val context: Context = scope.androidContext()
                val formatter = scope.get(PlannerFormatter::class, null, null) as PlannerFormatter
                val imageSize = scope.get(String::class, named("imageSize"), null) as String
                // PlannerItemMapper takes the Android context, a formatter and the same qualified
                // imageSize string used by branch 1.
                PlannerItemMapper(context, formatter, imageSize)
            }

            26 -> PlannerCache()

            // ReplaceRecipeHelper is referenced without a constructor call, so this branch hands
            // back that existing value instead of building a new one.
            27 -> ReplaceRecipeHelper

            28 -> {
                val context: Context = scope.androidContext()
                // Wraps the scope's Android context; branches 3, 14 and 25 read the same context
                // straight from the scope instead.
                AndroidContextProvider(context)
            }

            else -> createPostFlexOptionToCookTodayUseCase(scope, parameters)
        }
    }
}
