package com.evromex.android.koin

import io.realm.DynamicRealm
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

    /**
     * The fields of [table] once the app's migration has opened a store of [version], whose tables [tables] creates.
     * The stand-in keeps a store for the process by its modules' class: each test names its own [module].
     */
    private fun fieldsAfterTheAppsMigration(module: Any, version: Long, table: String, tables: (DynamicRealm) -> Unit): Set<String> {
        val app = GlobalContext.get().get<RealmConfiguration>()
        Realm.getInstance(RealmConfiguration.Builder().schemaVersion(version - 1).modules(module).build()).close()
        Realm.getInstance(RealmConfiguration.Builder().schemaVersion(version).modules(module).migration { realm, _, _ -> tables(realm) }.build()).close()
        var fields: Set<String> = emptySet()
        Realm.getInstance(RealmConfiguration.Builder().schemaVersion(app.schemaVersion).modules(module).migration(app.migration!!).build()).close()
        Realm.getInstance(
            RealmConfiguration.Builder().schemaVersion(app.schemaVersion + 1).modules(module).migration { realm, _, _ ->
                fields = realm.schema[table]!!.getFieldNames()
            }.build()
        ).close()
        return fields
    }

    @Test
    fun theAppsMigrationBuildsTheShoppingListTablesOnAStoreOfVersion17() {
        // A store of version 17 holds the recipe tables of the first versions.
        val fields = fieldsAfterTheAppsMigration(object {}, 17, "ShoppingListIngredientDb") { realm ->
            val clusters = realm.schema.create("VariantClusterDb").addField("uid", String::class.java).addField("clusterType", String::class.java)
            realm.schema.create("RecipeDetailsDb").addRealmListField("variantCluster", clusters)
        }

        assertEquals(
            setOf("localId", "id", "ingredientNotation", "quantity", "unitNotation", "shoppingCategoryRef", "isOwned", "isSyncedIsOwned",
                "localRecipeId", "recipeId", "isSyncedAdd", "ingredientRef", "unitRef", "icon"),
            fields,
        )
    }

    // The last release's store (version 66) trades its recipes' variant clusters for the cluster link as the app opens it.
    @Test
    fun theAppsMigrationGivesAStoreOfVersion66TheRecipeClusters() {
        val fields = fieldsAfterTheAppsMigration(object {}, 66, "RecipeDetailsDb") { realm ->
            val clusters = realm.schema.create("VariantClusterDb").addField("uid", String::class.java)
            realm.schema.create("RecipeDetailsDb").addRealmListField("variantCluster", clusters)
        }

        assertEquals(setOf("cluster"), fields)
    }
}
