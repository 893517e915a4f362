/*
 * One class stands in for many small callbacks: the integer tag picks the behaviour and the
 * untyped extra field holds the object that behaviour works on, such as a scroll view, a
 * repository, a view model or a navigation view. apply(obj) and onMenuItemSelected switch on tag,
 * while the other interface methods ignore it and always cast extra to one fixed type. Case 6 of
 * apply builds a second PipelineStep with tag 5 and hands it to map, so steps can be nested inside
 * a reactive chain. A step is only usable through the methods whose casts match its extra; any
 * other call throws a ClassCastException.
 */
package a_plugin

import android.view.MenuItem
import android.view.View

import androidx.core.widget.NestedScrollView
import androidx.profileinstaller.ProfileInstallReceiver

import com.evromex.android.foundation.data.RealmResultsMapper
import com.evromex.android.foundation.data.customerdevices.AccessoryDb
import com.evromex.android.foundation.data.notificationcenter.NotificationCenterItemDb
import com.evromex.android.foundation.data.ownership.OwnedRecipeIdDb
import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.evromex.android.planner.presentation.sync.PlannerSyncWorker
import com.evromex.android.presentation.home.HomeActivity
import com.evromex.android.profile.data.purchases.model.ProductDb
import com.evromex.android.profile.data.purchases.model.ProductDto
import com.evromex.android.profile.presentation.sync.ProfileSyncWorker
import com.google.android.material.navigation.NavigationBarView
import com.google.android.material.navigation.NavigationView
import com.google.android.material.navigationrail.NavigationRailView
import com.garrorio.evromex.R
import com.garrorio.remoteconfig.android.data.remoteconfig.RemoteConfigDto

import io.realm.Realm

import java.util.Date
import java.util.Optional

/**
 * Because extra is a var, the object a step acts on can be swapped after construction, but the tag
 * is fixed for its lifetime.
 */
class PipelineStep(
    @JvmField var extra: Any?,
    @JvmField val tag: Int
) : FlingTarget, MenuCallback, WindowInsetsListener, OptionalLookup, ValueLookup,
    MappingFunction<Any?, Any?>, QuadFunction<Any?, Any?, Any?, Any?, Any?>, ProfileInstallListener {

    /**
     * With tag 28, apply falls to its else branch, which reads accessories from the Realm passed
     * in and never touches extra, so a null extra is enough there.
     */
    constructor() : this(null, 28)

    private fun onAttached(fl: FragmentListener) {
    }

    private fun onDetached(fl: FragmentListener) {
    }

    /**
     * A zero velocity returns false and leaves any running scroll untouched. Otherwise the current
     * scroller animation is aborted first, so the new fling does not mix with an old one, and the
     * velocity is truncated: 1234.9f becomes 1234.
     */
    override fun fling(f: Float): Boolean {
        if (f == 0f) return false
        stopFling()
        val parent: NestedScrollView
        parent = extra as NestedScrollView
        parent.fling(f.toInt())
        return true
    }

    /**
     * Each case casts obj and extra to the types that its tag implies. Tags with no case,
     * including the default 28, run the accessory mapping at the end.
     */
    override fun apply(obj: Any?): Any? {
        when (this.tag) {
            // The manager is pushed to the repository's subject before it is returned, so
            // subscribers and the caller get the same instance. associateBy keeps the last toggle
            // when two share a feature.
            3 -> {
                val repository = this.extra as MobileConfigRepository
                val featureToggleResolver = repository.resolver as FeatureToggleResolver
                val remoteConfig = obj as RemoteConfigDto
                val featureToggles = remoteConfig.featureToggles.associateBy { it.feature }
                val featureToggleManager = FeatureToggleManager(featureToggles, featureToggleResolver.environment)
                repository.featureToggleSubject.onNext(featureToggleManager)
                return featureToggleManager
            }
            4 -> {
                val triple = obj as Triple<*, *, *>
                // Returns a nested pair: the incoming triple first and the held SelectionState
                // second.
                return triple to (this.extra as SelectionState)
            }
            // Used by case 6, where the extra is the sort target being fetched, so each fetched
            // string comes out as (id, value).
            5 -> {
                val value = obj as String
                return Pair((this.extra as SortTarget).id, value)
            }
            // Fetches by the sort target's id and tags each emitted value with that id through a
            // tag-5 step, then exposes the result as an event stream.
            6 -> {
                val sortTarget = obj as SortTarget
                return (this.extra as MyRecipesViewModel).repository.fetch(sortTarget.id)
                    .map(PipelineStep(sortTarget, 5))
                    .toEventStream()
            }
            // Loads every notification center row and maps it through an ItemMapperStep with tag
            // 20, using the repository's mapping context.
            11 -> {
                val realm = obj as Realm
                val results = realm.where(NotificationCenterItemDb::class.java).findAll()
                val repository = this.extra as NotificationCenterRepository
                return RealmResultsMapper.map(results, repository.mappingContext, ItemMapperStep(repository, 20))
            }
            12 -> {
                val currentPermissionGranted = obj as Boolean
                val useCase = this.extra as NotificationUseCase
                // parseBoolean yields true only for "true" in any letter case, and the default
                // "true" applies when nothing is stored. So on first run this never reports a new
                // grant.
                val wasGranted = java.lang.Boolean.parseBoolean(
                    (useCase.preferences as SharedPreferenceStore)
                        .getString("notification_permission_granted_key", "true")
                )
                // The old value is read before the new one is written, so the comparison sees the
                // previous state. Example: stored "false" and now true means "true" is written and
                // true is emitted; stored "true" gives false.
                val preferences = useCase.preferences
                val value = currentPermissionGranted.toString()
                return (preferences as SharedPreferenceStore)
                    .putString("notification_permission_granted_key", value)
                    .andThen(SingleTask.just(!wasGranted && currentPermissionGranted))
            }
            // When enabled, the remote fetch is flat-mapped through GatedFetchMapper; when
            // disabled, the stream carries a single empty string instead.
            13 -> {
                val featureEnabled = obj as Boolean
                val stream: EventStream
                if (featureEnabled) {
                    val repository = (this.extra as FeatureGatedLoader).repository as GatedFetchRepository
                    val source = repository.remoteSource.fetch()
                    val mapper = GatedFetchMapper(repository, 1)
                    val single: SingleTask = FlatMapSingleTask(source, mapper)
                    stream = single.toEventStream()
                } else {
                    stream = EventStream.just("")
                }
                return stream
            }
            // Same shape as case 13, but when disabled it returns EmptyEventStream.instance rather
            // than emitting a placeholder string.
            14 -> {
                val enabled = obj as Boolean
                val stream: EventStream
                if (enabled) {
                    val repository =
                        (this.extra as RecommendationsFunction).repository as RecommendationsRepository
                    val source = repository.remoteSource.fetch()
                    val mapper = RecommendationsMapper(repository, 1)
                    val single: SingleTask = FlatMapSingleTask(source, mapper)
                    stream = single.toEventStream()
                } else {
                    stream = EmptyEventStream.instance
                }
                return stream
            }
            // Writes the current notification categories into the store, then maps the update's
            // result through a RatingScreenFilter that carries the permission flag.
            15 -> {
                val permission = obj as Boolean
                val settings = this.extra as NotificationSettingsProvider
                val categoryStore = settings.categoryStore
                val notificationPermissionStatus =
                    (settings.notificationUseCase as NotificationUseCase).currentCategories()
                return (categoryStore as NotificationCategoryStoreImpl)
                    .update(notificationPermissionStatus)
                    .map(RatingScreenFilter(permission, 0))
            }
            // When disabled, it answers false at once without reading preferences. Otherwise it
            // reads a stored key and maps the value through ModeDispatcher with the home
            // repository.
            16 -> {
                val isEnabled = obj as Boolean
                val result: ValueTask
                if (!isEnabled) {
                    result = ValueTask.just(false)
                } else {
                    val repository = (this.extra as HomeRepositoryHolder).repository as HomeRepository
                    result = (repository.preferences as SharedPreferenceStore)
                        .read("owned thermomix versions")
                        .map(ModeDispatcher(repository))
                }
                return result
            }
            // Returns only the recipe ids of all owned-recipe rows, not the rows themselves.
            19 -> {
                val realm = obj as Realm
                val ownedRecipes = realm.where(OwnedRecipeIdDb::class.java).findAll()
                return ownedRecipes.map { it.recipeId }
            }
            // Both paths emit the same (permission, status) pair unchanged. Only a GRANTED status
            // first issues a request for that one permission and waits for it to complete.
            21 -> {
                val pair = obj as Pair<*, *>
                val str = pair.component1() as String
                val status = pair.component2() as PermissionResult
                return if (status == PermissionResult.GRANTED) {
                    (this.extra as PermissionRequestHandler).requester
                        .request(listOf(str))
                        .andThen(SingleTask.just(str to status))
                } else {
                    SingleTask.just(str to status)
                }
            }
            // Loads one recipe by id through the worker's planner recipe repository.
            23 -> {
                val recipeId = obj as String
                val worker = this.extra as PlannerSyncWorker
                return (worker.plannerRecipeRepository.value as PlannerRecipeRepositoryImpl).load(recipeId)
            }
            // Builds one ProductDto per stored product from its id, runtime in months, title and
            // description.
            24 -> {
                val results = (obj as Realm).where(ProductDb::class.java).findAll()
                return results.map { product ->
                    ProductDto(product.id, product.runtimeInMonths, product.title, product.description)
                }
            }
            26 -> {
                val validationStatus = obj as ValidationStatus
                val loader = this.extra as SubscriptionOverviewLoader
                // Only a COMPLETED validation zips profile, subscription (loaded with true),
                // purchases and the manage-subscription-markets toggle into a SubscriptionZipper
                // with tag 21. Any other status fails the task.
                return if (validationStatus == ValidationStatus.COMPLETED) {
                    SingleTask.zip(
                        (loader.profileUseCase as ProfileUseCase).load(),
                        (loader.subscriptionUseCase as SubscriptionUseCase).load(true),
                        loader.purchasesUseCase.load(),
                        (loader.featureToggleProvider.checker as FeatureToggleChecker)
                            .isEnabled("featureToggleManageSubscriptionMarkets"),
                        SubscriptionZipper(21, loader, validationStatus)
                    )
                } else {
                    SingleTask.error(Throwable("validation status not completed"))
                }
            }
            // Runs the application initializer only when in-app purchase is enabled; otherwise it
            // returns an already completed task.
            27 -> {
                val isInAppPurchaseEnabled = obj as Boolean
                return if (isInAppPurchaseEnabled) {
                    ((this.extra as ProfileSyncWorker).applicationInitializer.value as ApplicationInitializer)
                        .initialize()
                } else {
                    CompletedTask.instance
                }
            }
            else -> {
                // Null strings become "" and null lists become empty lists, so every Accessory is
                // built from non-null values. The list is presized to the row count.
                val realm = obj as Realm
                val accessories = realm.where(AccessoryDb::class.java).findAll()
                val list = ArrayList<Accessory>(accessories.size)
                for (accessoryDb in accessories) {
                    val id = accessoryDb.id ?: ""
                    val icon = accessoryDb.icon ?: ""
                    val thumbnail = accessoryDb.thumbnail ?: ""
                    val owned = accessoryDb.isOwned
                    val hasSerialNumber = accessoryDb.hasSerialNumber
                    // toList copies the Realm lists into Kotlin lists of the same elements.
                    val compatibleDevices = accessoryDb.compatibleDevices?.toList() ?: emptyList()
                    val utensilCatalogUids = accessoryDb.utensilCatalogUids?.toList() ?: emptyList()
                    val name = accessoryDb.name ?: ""
                    list.add(
                        Accessory(
                            id, utensilCatalogUids,
                            compatibleDevices, hasSerialNumber,
                            icon, thumbnail, owned, name
                        )
                    )
                }
                return list
            }
        }
    }

    /**
     * Builds a DateDomain, taking its date from extra. The cast of days is unchecked, so the
     * list's element types are not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    override fun apply(obj: Any?, obj2: Any?, obj3: Any?, obj4: Any?): Any? {
        val profileImage = obj as String
        val days = obj2 as List<Nothing>
        val recipePrivileges = obj3 as RecipePrivilegesViewModel
        val isMyGoalsEnabled = obj4 as Boolean
        return DateDomain(
            date = this.extra as Date,
            days = days,
            profileImage = profileImage,
            recipePrivileges = recipePrivileges,
            isMyGoalsEnabled = isMyGoalsEnabled
        )
    }

    /**
     * Adds system-bar and cutout insets to the rail's padding for each edge it is configured for,
     * then applies the padding. The insets are returned unchanged, not consumed.
     */
    override fun secondaryCurve(
        view: View,
        rootInsets: WindowInsetsSnapshot,
        initialPadding: RelativePaddingState
    ): WindowInsetsSnapshot {
        // 519: system bars together with the display cutout
        val fitWindowDensity = rootInsets.impl.getInsets(519)
        val rail = this.extra as NavigationRailView
        val paddingTopSystemWindowInsets = rail.paddingTopSystemWindowInsets
        // The rail's own per-edge flag wins when it is set; when it is null, fitsSystemWindows
        // decides. Example: flag null, fitsSystemWindows true, top padding 8 and inset 24 gives a
        // top padding of 32.
        val isPaddingTopSystemWindowInsets = paddingTopSystemWindowInsets ?: rail.fitsSystemWindows
        if (isPaddingTopSystemWindowInsets) {
            initialPadding.top += fitWindowDensity.top
        }
        val paddingBottomSystemWindowInsets = rail.paddingBottomSystemWindowInsets
        val isPaddingBottomSystemWindowInsets = paddingBottomSystemWindowInsets ?: rail.fitsSystemWindows
        if (isPaddingBottomSystemWindowInsets) {
            initialPadding.bottom += fitWindowDensity.bottom
        }
        val paddingStartSystemWindowInsets = rail.paddingStartSystemWindowInsets
        val isPaddingStartSystemWindowInsets = paddingStartSystemWindowInsets ?: rail.fitsSystemWindows
        if (isPaddingStartSystemWindowInsets) {
            // The start edge takes the right inset in right-to-left layouts and the left inset
            // otherwise.
            initialPadding.start += if (MiscUtils.isRtl(view)) fitWindowDensity.right else fitWindowDensity.left
        }
        // The end padding is passed through as given, because no inset is added to it above.
        view.setPaddingRelative(initialPadding.start, initialPadding.top, initialPadding.end, initialPadding.bottom)
        return rootInsets
    }

    /**
     * Wraps the delegate's answer in an Optional, so a null result becomes Optional.empty().
     */
    override fun lookup(x: Any?): Any? {
        val key = x as LookupKey
        return Optional.ofNullable((this.extra as ValueLookup).lookup(key))
    }

    override fun onMenuItemSelected(fl: FragmentListener, item: MenuItem): Boolean {
        when (this.tag) {
            7 -> {
                val navigationBar = this.extra as NavigationBarView
                // Tapping the item that is already selected, while a reselect listener exists,
                // navigates again and records no analytics event.
                if (navigationBar.reselectedListener != null && item.itemId == navigationBar.selectedItemId) {
                    val activity = (navigationBar.reselectedListener as HomeNavigationListener).activity
                    activity.navigate(activity.primaryNavigator, activity.secondaryNavigator, item.itemId, null)
                } else {
                    // Without a selected listener the method returns false.
                    val selectedListener = navigationBar.selectedListener ?: return false
                    val activity = (selectedListener as HomeNavigationListener).activity
                    val viewModel = activity.homeViewModel()
                    val itemId = item.itemId
                    val tracker = viewModel.analytics
                    // Maps the known destination ids to analytics labels; any other id is tracked
                    // with an empty option.
                    val option = when (itemId) {
                        R.id.navigation_explore -> "explore"
                        R.id.navigation_search -> "search"
                        R.id.navigation_my_recipes -> "my_recipes"
                        R.id.navigation_my_week -> "my_week"
                        R.id.navigation_shopping_list -> "shopping"
                        else -> ""
                    }
                    (tracker as AnalyticsTrackerImpl).trackEvent("navigation_bar", Pair("option", option))
                    // Returns false when navigate reports true, and true in every other case of
                    // this branch.
                    if (activity.navigate(activity.primaryNavigator, activity.secondaryNavigator, item.itemId, null)) {
                        return false
                    }
                }
                return true
            }
            else -> {
                // Tags other than 7 always return false.
                this.extra as NavigationView
                return false
            }
        }
    }

    override fun scaledScrollFactor(): Float {
        // Returns the view's vertical scroll factor with its sign flipped.
        return -(this.extra as NestedScrollView).verticalScrollFactorCompat
    }

    override fun stopFling() {
        (this.extra as NestedScrollView).mScroller.abortAnimation()
    }

    override fun onStart(fl: FragmentListener) {
    }

    /**
     * The result code is stored for every type; types 6 to 8 also cast data to a nullable
     * Throwable first.
     */
    override fun onReceiveResult(type: Int, data: Any?) {
        if (type == 6 || type == 7 || type == 8) {
            data as Throwable?
        }
        (this.extra as ProfileInstallReceiver).resultCode = type
    }
}
