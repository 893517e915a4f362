/*
 * Registers the Realm stack as Koin singletons. A single RealmConfiguration fixes the schema
 * version, the eight schema modules and the migration. RealmFactory, RealmWorkerStore (bound as
 * RealmProvider) and RealmKeyValueStore (bound as KeyValueStore) take their constructor arguments
 * from the container by type. The migration is handed the Koin scope itself, not a resolved step
 * list, and the ordered steps are kept apart under the "realm migrations" qualifier. Koin builds
 * each single once per container, on its first lookup, and shares that instance afterwards.
 */
package com.evromex.android.koin

import a_plugin.AccessoryNameMigration
import a_plugin.AccessoryRealmMigration
import a_plugin.AppRealmMigration
import a_plugin.CampaignDbMigration
import a_plugin.CampaignEndDateMigration
import a_plugin.CampaignMigration
import a_plugin.CookingActivityDbMigration
import a_plugin.CookingActivityMigration
import a_plugin.CookingActivityRecipeImageUrlMigration
import a_plugin.CookingActivityRecipeTypeMigration
import a_plugin.CookingActivityMigration4
import a_plugin.CookingActivityMigration5
import a_plugin.CookingActivityStateReceivedTimestampMigration
import a_plugin.CookingHistoryMigration
import a_plugin.CustomerRecipeMigration
import a_plugin.CustomerRecipeMigration2
import a_plugin.CustomerRecipeMigration3
import a_plugin.DeviceAgnosticPreparationMigration
import a_plugin.DevicesAndAccessoriesMigration
import a_plugin.ImageUrlMigration
import a_plugin.KeyValueRealmMigration
import a_plugin.KeyValueStore
import a_plugin.NotificationCenterMigration
import a_plugin.NotificationCenterMigration2
import a_plugin.NotificationCenterMigration3
import a_plugin.NotificationCenterMigration4
import a_plugin.NutritionQuantityMigration
import a_plugin.PlannerRecipeMigration
import a_plugin.PlannerRecipeMigration2
import a_plugin.ProductDbMigration
import a_plugin.RealmFactory
import a_plugin.RealmKeyValueStore
import a_plugin.RealmNotificationMigration
import a_plugin.RealmProvider
import a_plugin.RealmSchemaMigration
import a_plugin.RealmWorkerStore
import a_plugin.RecipeClusterMigration
import a_plugin.RecipeDbMigration
import a_plugin.RecipeDbMigration2
import a_plugin.RecipeDetailsMigration
import a_plugin.RecipeDetailsMigration2
import a_plugin.RecipeDetailsMigration3
import a_plugin.RecipeInCollectionsMigration
import a_plugin.RecipeSchemaMigration
import a_plugin.RecipeTotalTimeMigration
import a_plugin.ScopeAwareMigration
import a_plugin.SegmentDbMigration
import a_plugin.SharedPrefsStore
import a_plugin.ShoppingListIngredientMigration
import a_plugin.ShoppingListMigration
import a_plugin.ShoppingListMigration2
import a_plugin.ShoppingListMigration3
import a_plugin.ShoppingListRecipeMigration
import a_plugin.ValidUntilMigration
import a_plugin.WorkStatusMigration
import com.evromex.android.customerrecipes.data.datasource.CustomerRecipesRealmModule
import com.evromex.android.foryou.data.datasource.ForYouRealmModule
import com.evromex.android.foundation.data.FoundationRealmModule
import com.evromex.android.myrecipes.data.MyRecipeRealmModule
import com.evromex.android.myweek.data.MyWeekRealmModule
import com.evromex.android.profile.data.ProfileRealmModule
import com.evromex.android.recipe.data.RecipeRealmModule
import com.evromex.android.shoppinglist.data.datasource.ShoppingListRealmModule
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import org.koin.android.ext.koin.androidContext
import org.koin.core.qualifier.named
import org.koin.dsl.module

/**
 * The app's Realm (the Realm singletons of `DiDispatchLambda` 28, built as `DefinitionsFactory` 2 to 7
 * build them): the configuration with its schema version, modules and migration, the factory, the
 * provider, the key-value store kept in Realm and the "realm migrations" list the migration runs.
 */
val realmModule = module {
    // Realm runs the migration only when the stored schema version is below this number, so
    // any schema change in these modules needs it raised.
    single {
        // modules() limits the schema to the classes of these eight Realm modules, so a new
        // persisted class must belong to one of them. The builder gets ScopeAwareMigration(this),
        // where this is the Koin definition scope. Opening a file whose stored version is higher
        // than 67 makes Realm throw; it does not run a migration.
        RealmConfiguration.Builder().schemaVersion(67).modules(RecipeRealmModule(), MyRecipeRealmModule(), FoundationRealmModule(), MyWeekRealmModule(), CustomerRecipesRealmModule(), ShoppingListRealmModule(), ProfileRealmModule(), ForYouRealmModule()).migration(ScopeAwareMigration(this)).build()
    }
    // The argument is filled by the type of RealmFactory's constructor parameter, and the instance
    // is shared for the app's lifetime.
    single { RealmFactory(get()) }
    // The instance is registered only under RealmProvider, so a lookup by that interface returns
    // it and a lookup by RealmWorkerStore finds nothing.
    single<RealmProvider> { RealmWorkerStore(get()) }
    // Registered only as KeyValueStore, and both arguments are resolved by type from this
    // container.
    single<KeyValueStore> { RealmKeyValueStore(get(), get()) }
    // The steps in the order of the versions they migrate to; those of versions 6, 8, 9, 10, 13, 23,
    // 24, 27, 28, 29, 36, 49, 51, 53, 57, 61, 64 and 66 are not in the build (see the README).
    single<List<RealmMigration>>(named("realm migrations")) {
        // The list holds 48 steps, built once when first resolved. Their order must follow their
        // target versions, so a step for a version above 67 comes last. The first step gets its
        // own SharedPrefsStore, built on the application context here and not taken from Koin.
        listOf(KeyValueRealmMigration(SharedPrefsStore(androidContext())), RecipeSchemaMigration(), RecipeDbMigration(), RecipeDetailsMigration3(), RecipeInCollectionsMigration(), NutritionQuantityMigration(), CustomerRecipeMigration3(), CustomerRecipeMigration(), PlannerRecipeMigration(), RecipeDbMigration2(), RealmSchemaMigration(), ShoppingListMigration3(), AppRealmMigration(), ShoppingListIngredientMigration(), ShoppingListRecipeMigration(), ShoppingListMigration(), NotificationCenterMigration3(), RecipeDetailsMigration(), ValidUntilMigration(), CookingHistoryMigration(), WorkStatusMigration(), NotificationCenterMigration2(), CookingActivityDbMigration(), CookingActivityMigration(), CookingActivityRecipeImageUrlMigration(), RecipeTotalTimeMigration(), CustomerRecipeMigration2(), CookingActivityMigration4(), ProductDbMigration(), CookingActivityStateReceivedTimestampMigration(), RecipeDetailsMigration2(), DevicesAndAccessoriesMigration(), ShoppingListMigration2(), NotificationCenterMigration4(), SegmentDbMigration(), PlannerRecipeMigration2(), CookingActivityRecipeTypeMigration(), AccessoryRealmMigration(), AccessoryNameMigration(), CampaignDbMigration(), CampaignEndDateMigration(), CookingActivityMigration5(), CampaignMigration(), ImageUrlMigration(), RealmNotificationMigration(), NotificationCenterMigration(), DeviceAgnosticPreparationMigration(), RecipeClusterMigration())
    }
}
