/*
 * Koin definitions wiring the stored collections, the bookmarks, the rating counter and the
 * my-recipes presenters and use cases. Singles hold the shared repositories. Factories build a new
 * presenter or use case on each request. The parameterized factories take their screen (fragment,
 * activity or args) as Koin parameters and forward it through parametersOf to nested get calls, so
 * those dependencies are built for the same screen. Several use cases are built inline inside a
 * presenter and also defined as standalone factories, so each presenter holds its own instances.
 */
package com.evromex.android.koin

import a_plugin.BookmarkMapper
import a_plugin.BookmarksRepositoryImpl
import a_plugin.CollectionArgs
import a_plugin.CollectionDbMapper
import a_plugin.CollectionRepository2
import a_plugin.HomeLinkHandler
import a_plugin.OrganizeService
import a_plugin.RecipeDtoMapper
import a_plugin.RecipeToDbMapper
import a_plugin.ScsHomeLoader
import retrofit2.Retrofit
import a_plugin.CollectionUiMapper
import a_plugin.DeleteCollectionUseCase
import a_plugin.DeleteRecipeFromCollectionsUseCase
import a_plugin.DownloadedRecipeIdsUseCase
import a_plugin.FeatureToggleStore
import a_plugin.IsCollectionSharingEnabledUseCase
import a_plugin.IsRecipeDownloadEnabledUseCase
import a_plugin.LoadCollectionSharingUriUseCase
import a_plugin.MarkCollectionForOfflineAvailabilityUseCase
import a_plugin.MyRecipesFeatureToggleUseCase
import a_plugin.MyRecipesPresenter
import a_plugin.RemoveSavedCollectionUseCase
import a_plugin.ViewBoundPresenter
import com.evromex.android.myrecipes.presentation.collection.CollectionActivity
import com.evromex.android.myrecipes.presentation.collection.CollectionFragment
import a_plugin.CollectionDbMapper2
import a_plugin.CollectionSyncer
import a_plugin.CollectionTitlePresenter
import a_plugin.CookingHistoryPresenter
import a_plugin.LoadSavedCollectionsUseCase
import a_plugin.LoadSortPreferencesUseCase
import a_plugin.MyRecipesDomainAdapter
import a_plugin.RecipeFilterState
import a_plugin.SavedCollectionsPresenter
import a_plugin.SortPreferenceRepositoryImpl
import a_plugin.SortPreferenceStore
import com.evromex.android.myrecipes.presentation.collection.collections.CollectionListFragment
import a_plugin.CreatedCollectionRepository
import a_plugin.ImageMapper
import a_plugin.KeyValueStorage
import a_plugin.LoadCollectionUseCase
import a_plugin.LoadRecipesInformationUseCase
import a_plugin.MyRecipesSearchPresenter
import a_plugin.PositiveEventsCounter
import a_plugin.RatingRepository
import a_plugin.RatingRepositoryImpl
import a_plugin.RecentlyViewedStore
import a_plugin.RecipeArgs
import a_plugin.RecipeDbMapper
import a_plugin.RecipeListArgs
import a_plugin.RecipeListPresenter
import a_plugin.RecipeRepository
import a_plugin.CreateCollectionUseCase
import a_plugin.RenameCollectionUseCase
import a_plugin.SearchMyRecipesUseCase
import a_plugin.SavedCollectionRepository
import a_plugin.StoredCollectionRepository
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.myrecipes.presentation.collection.cookinghistory.CookingHistoryFragment
import com.garrorio.evromex.R
import a_plugin.LoadBookmarksUseCase
import a_plugin.LoadCookingHistoryAsCollectionWrapper
import a_plugin.LoadCreatedCollectionsUseCase
import a_plugin.LoadCustomerRecipesAsCollectionWrapper
import a_plugin.MyRecipesViewModel
import a_plugin.SavedCollectionsMapper
import com.evromex.android.myrecipes.presentation.MyRecipesViewModelFactory
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.core.qualifier.named
import org.koin.dsl.binds
import org.koin.dsl.module

/**
 * Collections and my recipes: the stored collections, creating and renaming one, and the
 * presenters of their screens (each with the params built for its screen), the import of a shared
 * collection among them.
 */
val collectionsModule = module {
    // The binds give the saved, created and recently viewed lookups this one instance, so all
    // three share it.
    single {
        StoredCollectionRepository(get(), CollectionDbMapper2(RecipeDbMapper()))
    } binds arrayOf(SavedCollectionRepository::class, CreatedCollectionRepository::class, RecentlyViewedStore::class)
    // The bookmarks (ServiceFactory 20): the organize home document's ("my recipe scs repository", on requestClientModule's
    // @Url Retrofit and root home document), stored in the app's Realm.
    single { get<Retrofit>(named("@Url")).create(OrganizeService::class.java) }
    // Named so the RecipeRepository below can pick this loader; HomeLinkHandler is given the Koin
    // scope itself as its first argument.
    single(named("my recipe scs repository")) { ScsHomeLoader(get(), HomeLinkHandler(this, 17), "organize") }
    // Declared as RecipeRepository, so anyone asking for that type gets this bookmarks
    // implementation, built once.
    single<RecipeRepository> {
        // CollectionRepository2 is built inline with its own new mappers, so it is a separate
        // object from the StoredCollectionRepository above; the last argument is the named
        // organize loader.
        BookmarksRepositoryImpl(BookmarkMapper(RecipeDtoMapper()), CollectionRepository2(get(), CollectionDbMapper2(RecipeDbMapper()),
            CollectionDbMapper(RecipeToDbMapper()), RecipeToDbMapper(), RecipeDbMapper()), get(), get(named("my recipe scs repository")))
    }
    // A new use case on every injection; its four collaborators are resolved by type.
    factory { LoadCollectionUseCase(get(), get(), get(), get()) }
    // Create and rename are factories too, so each request gets a new instance.
    factory { CreateCollectionUseCase(get()) }
    factory { RenameCollectionUseCase(get()) }
    // The rating counter (ComposeSlotLambda4 11): the series of the resources as running totals.
    single<RatingRepository> { RatingRepositoryImpl(KeyValueStorage(get())) }
    // As a single, this reads the resource array and computes the totals once per Koin container.
    single {
        val series = androidContext().resources.getIntArray(R.array.app_rating_series)
        // runningReduce turns the series into cumulative thresholds: a resource array of 3, 5, 10
        // becomes 3, 8, 18. An empty array gives an empty list rather than throwing.
        PositiveEventsCounter(get(), series.toList().runningReduce(Int::plus))
    }
    // The same args are forwarded through parametersOf to the last dependency, so it is built for
    // the same screen.
    factory { (view: RecipeArgs) -> CollectionTitlePresenter(view, get(), get(), get(), get(), get { parametersOf(view) }) }
    // Search in my recipes: the stored recipes of the saved lists (myRecipesSearchPresenterDefinition).
    factory { SearchMyRecipesUseCase(get(), RecipeDbMapper()) }
    // A new CollectionSyncer on each request; it takes no constructor dependencies.
    factory { CollectionSyncer() }
    // Callers must pass the parameters in this order, args then activity, because Koin
    // destructures them by position; only the activity is forwarded.
    factory { (view: CollectionArgs, activity: MvpActivity) -> MyRecipesSearchPresenter(view, get(), get(), get { parametersOf(activity) }) }
    // A shared collection's recipes from the recipe search (myRecipeActionPresenterDefinition); the screen is the activity.
    factory { (view: RecipeListArgs) ->
        RecipeListPresenter(view, LoadRecipesInformationUseCase(get()), ImageMapper(get(named("imageSize"))), get { parametersOf(view) }, get { parametersOf(view, view) })
    }
    // The cooking history: the recipes the server lists as cooked.
    factory { (fragment: CookingHistoryFragment) ->
        val activity = fragment.requireActivity() as MvpActivity
        // The fragment is the view. Its host must be an MvpActivity for the cast above. One
        // dependency gets the fragment and the activity, and the other gets the activity alone.
        CookingHistoryPresenter(fragment, get(), get { parametersOf(fragment, activity) }, get { parametersOf(activity) })
    }
    // A collection's screen (CollectionActivity) and its recipes (CollectionFragment): the stored collection by its id.
    factory { (activity: CollectionActivity) -> ViewBoundPresenter(activity, get { parametersOf(activity) }) }
    // Needs a CollectionFragment parameter and, through the cast, a host that is an MvpActivity.
    factory { (fragment: CollectionFragment) ->
        val activity = fragment.requireActivity() as MvpActivity
        // Most use cases are built inline here, not taken from the factories below. The mapper
        // needs the fragment's context, so this must run while the fragment is attached, since
        // requireContext throws otherwise.
        MyRecipesPresenter(fragment, CollectionUiMapper(get(named("imageSize")), fragment.requireContext(), get()), get(), DownloadedRecipeIdsUseCase(get()),
            DeleteCollectionUseCase(), DeleteRecipeFromCollectionsUseCase(get(), get()), MarkCollectionForOfflineAvailabilityUseCase(get()), RemoveSavedCollectionUseCase(),
            IsRecipeDownloadEnabledUseCase(FeatureToggleStore(get())), IsCollectionSharingEnabledUseCase(), LoadCollectionSharingUriUseCase(),
            MyRecipesFeatureToggleUseCase(), get { parametersOf(activity) }, get { parametersOf(fragment, activity) })
    }
    // The saved collections list (savedCollectionsPresenterDefinition): the collections the sync stored.
    factory { (fragment: CollectionListFragment, activity: MvpActivity) ->
        SavedCollectionsPresenter(fragment, LoadSavedCollectionsUseCase(get()), get(),
            LoadSortPreferencesUseCase(SortPreferenceRepositoryImpl(get())), SortPreferenceStore(SortPreferenceRepositoryImpl(get())), get { parametersOf(activity) }, RecipeFilterState())
    }
    // The my recipes tab (MyRecipesFragment): its view model, shared with the host activity, and the lists it shows.
    factory { LoadBookmarksUseCase(get()) }
    // Standalone factories for the my-recipes tab, resolved by type wherever a consumer asks. They
    // are separate from the copies built inline in the presenters above.
    factory { LoadSavedCollectionsUseCase(get()) }
    factory { LoadCreatedCollectionsUseCase(get()) }
    // The tab title is read from resources when the factory runs, so it uses the application
    // context's locale at that moment.
    factory { LoadCustomerRecipesAsCollectionWrapper(get(), androidContext().getString(R.string.myrecipes_tab_created_recipes)) }
    factory { LoadCookingHistoryAsCollectionWrapper(get(), androidContext().getString(R.string.myrecipes_tab_cooking_history)) }
    factory { DownloadedRecipeIdsUseCase(get()) }
    // Each definition builds its own SortPreferenceRepositoryImpl, so this loader and the store on
    // the next line do not share a repository instance.
    factory { LoadSortPreferencesUseCase(SortPreferenceRepositoryImpl(get())) }
    factory { SortPreferenceStore(SortPreferenceRepositoryImpl(get())) }
    factory { IsRecipeDownloadEnabledUseCase(FeatureToggleStore(get())) }
    // Takes the named image size and the localized bookmarks title, read when the factory runs.
    factory { MyRecipesDomainAdapter(get(named("imageSize")), androidContext().getString(R.string.tmde_organize_bookmarks_list_entry_bookmarks)) }
    factory { SavedCollectionsMapper(androidContext().getString(R.string.myrecipes_tab_saved_collections)) }
    // Delegates to MyRecipesViewModelFactory with this scope and the parameters. The result is
    // cast, so the factory must return a MyRecipesViewModel.
    viewModel { params -> MyRecipesViewModelFactory().invoke(this, params) as MyRecipesViewModel }
}
