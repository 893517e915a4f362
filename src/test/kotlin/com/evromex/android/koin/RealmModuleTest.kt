package com.evromex.android.koin

import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.RobolectricTestRunner

// The app's Realm as the Application starts it: its migration.
@RunWith(RobolectricTestRunner::class)
class RealmModuleTest {

    @Test
    fun theAppsMigrationBuildsTheShoppingListTablesOnAStoreOfVersion17() {
        val migration = GlobalContext.get().get<RealmConfiguration>().migration!!
        val module = object {}
        // A store of version 17 holds the recipe tables of the first versions.
        Realm.getInstance(RealmConfiguration.Builder().schemaVersion(16).modules(module).build()).close()
        Realm.getInstance(
            RealmConfiguration.Builder().schemaVersion(17).modules(module).migration { realm, _, _ ->
                val clusters = realm.schema.create("VariantClusterDb").addField("uid", String::class.java).addField("clusterType", String::class.java)
                realm.schema.create("RecipeDetailsDb").addRealmListField("variantCluster", clusters)
            }.build()
        ).close()
        var fields: Set<String> = emptySet()
        Realm.getInstance(RealmConfiguration.Builder().schemaVersion(67).modules(module).migration(migration).build()).close()
        Realm.getInstance(
            RealmConfiguration.Builder().schemaVersion(68).modules(module).migration { realm, _, _ ->
                fields = realm.schema["ShoppingListIngredientDb"]!!.getFieldNames()
            }.build()
        ).close()

        assertEquals(
            setOf("localId", "id", "ingredientNotation", "quantity", "unitNotation", "shoppingCategoryRef", "isOwned", "isSyncedIsOwned",
                "localRecipeId", "recipeId", "isSyncedAdd", "ingredientRef", "unitRef", "icon"),
            fields,
        )
    }

    // The last release's store (version 66) trades its recipes' variant clusters for the cluster link as the app opens it.
    @Test
    fun theAppsMigrationGivesAStoreOfVersion66TheRecipeClusters() {
        val app = GlobalContext.get().get<RealmConfiguration>()
        val module = object {}
        Realm.getInstance(RealmConfiguration.Builder().schemaVersion(65).modules(module).build()).close()
        Realm.getInstance(
            RealmConfiguration.Builder().schemaVersion(66).modules(module).migration { realm, _, _ ->
                val clusters = realm.schema.create("VariantClusterDb").addField("uid", String::class.java)
                realm.schema.create("RecipeDetailsDb").addRealmListField("variantCluster", clusters)
            }.build()
        ).close()
        var fields: Set<String> = emptySet()
        Realm.getInstance(RealmConfiguration.Builder().schemaVersion(app.schemaVersion).modules(module).migration(app.migration!!).build()).close()
        Realm.getInstance(
            RealmConfiguration.Builder().schemaVersion(app.schemaVersion + 1).modules(module).migration { realm, _, _ ->
                fields = realm.schema["RecipeDetailsDb"]!!.getFieldNames()
            }.build()
        ).close()

        assertEquals(setOf("cluster"), fields)
    }
}
