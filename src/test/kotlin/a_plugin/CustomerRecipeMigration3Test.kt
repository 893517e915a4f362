package a_plugin

import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.RealmMigration
import io.realm.RealmObjectSchema
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

// Realm runs a configuration's migration when it opens a store kept under an older schema version.
class CustomerRecipeMigration3Test {

    private fun open(module: Any, version: Long, migration: RealmMigration) = Realm.getInstance(
        RealmConfiguration.Builder().schemaVersion(version).modules(module).migration(migration).build()
    ).close()

    /** Opens the store one version up and returns its CustomerRecipeDb class as the next migration sees it. */
    private fun customerRecipeClass(module: Any, version: Long): RealmObjectSchema? {
        var found: RealmObjectSchema? = null
        open(module, version + 1) { realm, _, _ -> found = realm.schema["CustomerRecipeDb"] }
        return found
    }

    @Test
    fun aStoreBelowVersion12GainsTheCustomerRecipeTable() {
        val module = object {}
        open(module, 11, CustomerRecipeMigration3())
        open(module, 12, CustomerRecipeMigration3())
        val recipe = customerRecipeClass(module, 12)!!
        assertEquals(setOf("id", "title", "imageUrl"), recipe.getFieldNames())
        assertTrue(recipe.isPrimaryKey("id") && recipe.isRequired("title") && recipe.isRequired("imageUrl"))
    }

    @Test
    fun aStoreAtVersion12IsLeftAsItIs() {
        val module = object {}
        open(module, 12, CustomerRecipeMigration3())
        open(module, 13, CustomerRecipeMigration3())
        assertNull(customerRecipeClass(module, 13))
    }
}
