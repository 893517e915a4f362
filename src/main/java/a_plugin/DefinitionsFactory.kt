/*
 * Builds one dependency or value per instance, choosing the branch by the integer kind fixed at
 * construction. Most branches cast p1 to a Koin Scope and resolve what they need from it,
 * sometimes with p2 as a ParametersHolder passed to a factory function. Branches 8 and 10 instead
 * read fields from a state object in p2 and return them as a list, and branch 18 takes a String
 * and photo data. Callers must pass arguments of the exact types the chosen branch casts to, or
 * the cast throws ClassCastException.
 */
package a_plugin

import androidx.compose.material3.e0
import com.evromex.android.customerrecipes.data.datasource.CustomerRecipesRealmModule
import com.evromex.android.foryou.data.datasource.ForYouRealmModule
import com.evromex.android.foundation.data.FoundationRealmModule
import com.evromex.android.myrecipes.data.MyRecipeRealmModule
import com.evromex.android.myweek.data.MyWeekRealmModule
import com.evromex.android.profile.data.ProfileRealmModule
import com.evromex.android.recipe.data.RecipeRealmModule
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRealmModule
import com.garrorio.mobile.plugin.mg.mygoals.data.entrystatus.di.createRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.deactivateProgramUseCase.di.provideDeactivateProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteMealUseCase.di.createDeleteMealUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteModuleUseCase.di.createDeleteModuleUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase.di.createUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.di.createDeleteProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.recipeplanning.deletePlannedRecipe.di.createDeletePlannedRecipeUseCase
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.di.createMealsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.di.createUiThresholdsCalculator
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.di.createDemoViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.analysis.state.MealAnalysisPhotoData
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.composables.invokePreviewPhotoCallback
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.di.createViewModel
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import org.koin.core.parameter.ParametersHolder
import org.koin.core.scope.Scope

class DefinitionsFactory(@JvmField val kind: Int) : Function2<Any?, Any?, Any?> {
    /**
     * The when covers 0 to 28 explicitly; every other kind, including negative ones, falls through
     * to the else branch.
     */
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> createUiThresholdsCalculator(p1 as Scope, p2 as ParametersHolder)
        1 -> createMealsViewModel(p1 as Scope, p2 as ParametersHolder)
        // Registers the eight Realm modules under a fixed schema version and hands the same scope
        // to ScopeAwareMigration.
        2 -> RealmConfiguration.Builder().schemaVersion(67).modules(RecipeRealmModule(), MyRecipeRealmModule(), FoundationRealmModule(), MyWeekRealmModule(), CustomerRecipesRealmModule(), ShoppingListRealmModule(), ProfileRealmModule(), ForYouRealmModule()).migration(ScopeAwareMigration(p1 as Scope)).build()
        // Expects a RealmConfiguration to be resolvable from this scope, such as the one branch 2
        // builds.
        3 -> RealmFactory((p1 as Scope).get(RealmConfiguration::class, null, null))
        4 -> RealmWorkerStore((p1 as Scope).get(RealmFactory::class, null, null))
        // After the first cast, p1 is smart-cast to Scope, so the second get needs no cast.
        5 -> RealmKeyValueStore((p1 as Scope).get(RealmProvider::class, null, null), (p1).get(RealmFactory::class, null, null))
        6 -> AppContextHolder(BundleWriter.contextOf(p1 as Scope))
        7 -> {
            val androidCtx = BundleWriter.contextOf(p1 as Scope)
            val sharedPrefs = SharedPrefsStore(androidCtx)
            // Most migrations take no arguments; NotificationTypeMigration and
            // MyWeekEnhancedMigration resolve their collaborators from the scope, so those types
            // must be defined there.
            listOf<RealmMigration>(KeyValueRealmMigration(sharedPrefs), RecipeSchemaMigration(), RecipeDbMigration(), RecipeDetailsMigration3(), ArchiveMigration(), RecipeInCollectionsMigration(), AdditionalDevicesMigration(), ExtraDataMigration(), RecipeImageMigration(), NutritionQuantityMigration(), CustomerRecipeMigration3(), CustomerCollectionMigration(), CustomerRecipeMigration(), PlannerRecipeMigration(), RecipeDbMigration2(), RealmSchemaMigration(), ShoppingListMigration3(), AppRealmMigration(), ShoppingListIngredientMigration(), ShoppingListRecipeMigration(), ShoppingListMigration(), ShoppingListItemMigration(), ProfileMigration(), NotificationCenterMigration3(), RecipeDetailsMigration(), NotificationPreferenceMigration(), ShoppingListMigration4(), NotificationChannelMigration(), ValidUntilMigration(), CookingHistoryMigration(), WorkStatusMigration(), NotificationCenterMigration2(), CookingActivityDbMigration(), CookingActivityMigration(), NutritionMigration(), CookingActivityRecipeImageUrlMigration(), RecipeTotalTimeMigration(), CustomerRecipeMigration2(), CookingActivityMigration4(), ProductDbMigration(), CookingActivityStateReceivedTimestampMigration(), RecipeDetailsMigration2(), DevicesAndAccessoriesMigration(), ShoppingListMigration2(), NotificationCenterMigration4(), SegmentDbMigration(), PlannerRecipeMigration2(), AccessoryMigration(), CookingActivityRecipeTypeMigration(), RecipeCollectionMigration(), AccessoryRealmMigration(), NotificationTypeMigration((p1).get(PermanentKeyValueStore::class, null, null), (p1).get(NotificationFactory::class, null, null)), AccessoryNameMigration(), CampaignDbMigration(), CampaignEndDateMigration(), CampaignStatusMigration(), CookingActivityMigration5(), CampaignMigration(), ImageUrlMigration(), CommunityMigration(), RealmNotificationMigration(), NotificationCenterMigration(), WorkStatusMigration2(), DeviceAgnosticPreparationMigration(), MyWeekEnhancedMigration((p1).get(IsoDateFormatter::class, null, null), (p1).get(DateKeyMapper::class, null, null), (p1).get(FirebaseTracker::class, null, null)), RecipeClusterMigration())
        }
        8 -> {
            val state = p2 as e0
            // Returns five values in a fixed order; e.value must hold a CalendarPeriod, otherwise
            // the cast throws.
            listOf<Any?>(state.b(), (state.e.value as CalendarPeriod).startMillis, state.a_4.first, state.a_4.last, state.a())
        }
        9 -> provideDeactivateProgramUseCase(p1 as Scope, p2 as ParametersHolder)
        10 -> {
            // Returns index, clamped fraction and count in that order; for example a fraction of
            // 0.8 is saved as 0.5 and -0.7 as -0.5.
            val state = p2 as ValueHolderState
            // the fractional offset is saved clamped to half a step either way
            listOf<Any?>(state.position.index.readInt(), state.position.offsetFraction.readFloat().coerceIn(-0.5f, 0.5f), state.count())
        }
        11 -> createDeleteMealUseCase(p1 as Scope, p2 as ParametersHolder)
        12 -> createDeleteModuleUseCase(p1 as Scope, p2 as ParametersHolder)
        13 -> createUseCase(p1 as Scope, p2 as ParametersHolder)
        14 -> createDeletePlannedRecipeUseCase(p1 as Scope, p2 as ParametersHolder)
        15 -> createDeleteProgramUseCase(p1 as Scope, p2 as ParametersHolder)
        16 -> createDemoViewModel(p1 as Scope, p2 as ParametersHolder)
        17 -> createViewModel(p1 as Scope, p2 as ParametersHolder)
        // The only branch that takes no scope: p1 must be a String and p2 MealAnalysisPhotoData.
        18 -> invokePreviewPhotoCallback(p1 as String, p2 as MealAnalysisPhotoData)
        // Kinds 19 and 20 ignore both arguments and return Unit.
        19 -> Unit
        20 -> Unit
        21 -> createRepository(p1 as Scope, p2 as ParametersHolder)
        22 -> CoreStorageHolder((p1 as Scope).get(DefaultSpaceStorage::class, null, null))
        23 -> {
            val store = EnvironmentStateStore((p1 as Scope).get(CoreStorageHolder::class, null, null))
            // The sync coroutine is started on the application scope before the store is returned,
            // so syncing begins as soon as the store is first created.
            Coroutines.launch(AppScopes.application, null, null, SyncDataCoroutine(store, null), 3)
            store
        }
        24 -> EnvironmentFlowLoader((p1 as Scope).get(EnvironmentStateStore::class, null, null))
        // HomeLinkHandler receives the same scope, so it can resolve its own dependencies from it.
        25 -> ScsHomeLoader((p1 as Scope).get(CustomerRecipeApi::class, null, null), HomeLinkHandler(p1, 4))
        // Resolves the RestClient registered under this named qualifier and creates a
        // FoundationService from it; the name must match the registration exactly or resolution
        // fails.
        26 -> (p1 as Scope).get<RestClient>(RestClient::class, qualifierNamed("non auth client"), null).create(FoundationService::class.java)
        // The ScsHomeLoader is looked up by its named qualifier, not by type alone.
        27 -> HomeRepositoryWrapper((p1 as Scope).get(ScsHomeLoader::class, qualifierNamed("explore scs repository"), null))
        // Wraps whatever ExploreRepository the scope provides.
        28 -> ProductRepositoryHolder((p1 as Scope).get(ExploreRepository::class, null, null))
        else -> FeatureToggleHolder((p1 as Scope).get(FeatureToggleRepository::class, null, null))
    }
}
