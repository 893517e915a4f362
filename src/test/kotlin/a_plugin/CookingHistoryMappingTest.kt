/*
 * Robolectric tests for the cooking history mappers. One writes history rows to a Realm and reads
 * them back through CookingHistoryDbMapper. The other feeds server DTOs to
 * CookingHistoryEntryDtoMapper and checks the type fallback, the image default and the timestamp
 * rule.
 */
package a_plugin

import com.evromex.android.customerrecipes.data.datasource.CustomerRecipesRealmModule
import com.evromex.android.foundation.data.FoundationRealmModule
import com.evromex.android.myrecipes.data.MyRecipeRealmModule
import com.evromex.android.myrecipes.data.models.CookingHistoryDb
import com.evromex.android.myrecipes.data.models.CookingHistoryDetailsDb
import com.evromex.android.myrecipes.data.models.CookingHistoryEntryDto
import com.evromex.android.myrecipes.data.models.DetailsDto
import com.evromex.android.myrecipes.data.models.RecipeDto
import com.evromex.android.recipe.data.RecipeRealmModule
import io.realm.Realm
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.util.Date

@RunWith(RobolectricTestRunner::class)
class CookingHistoryMappingTest {

    @Test
    fun theStoredHistoryIsReadBackAsEntriesAndRowsWithoutDetailsAreSkipped() {
        // The configuration registers four Realm modules at schema version 67; both the write
        // through realm() and the read through realmFlowable() go through this provider.
        val provider: RealmProvider = RealmWorkerStore(RealmFactory(
            RealmConfiguration.Builder().schemaVersion(67)
                .modules(RecipeRealmModule(), MyRecipeRealmModule(), FoundationRealmModule(), CustomerRecipesRealmModule())
                .build()
        ))
        // blockingGet waits for the insert transaction to finish, so the later query sees both
        // rows.
        provider.realm().map { realm ->
            realm.executeTransaction {
                // Only r1 is expected back: r2, which lacks details, image and duration, must map
                // to null so that mapNotNull drops it.
                it.insertOrUpdate(listOf(
                    CookingHistoryDb("r1", "Soup", "soup.jpg", "GARRORIO", CookingHistoryDetailsDb(Date(5000)), "PT10M"),
                    CookingHistoryDb("r2", "Stew", null, "CUSTOMER", null, null),
                ))
            }
        }.blockingGet()

        // blockingFirst takes only the first emission, a snapshot of the stored rows.
        val entries = provider.realmFlowable().map { realm: Realm ->
            realm.where(CookingHistoryDb::class.java).findAll().mapNotNull { CookingHistoryDbMapper().map(it) }
        }.blockingFirst()

        // The stored type string "GARRORIO" must come back as RecipeType3.GARRORIO, with the
        // details date of 5000 ms and the duration carried over unchanged.
        assertEquals(
            listOf(RecipeHistoryEntry("r1", "Soup", "soup.jpg", RecipeType3.GARRORIO, CookingHistoryDetails(Date(5000)), "PT10M")),
            entries
        )
    }

    @Test
    fun aServerEntryNeedsATimestampAndAnUnknownTypeBecomesUnknown() {
        val mapper = CookingHistoryEntryDtoMapper()
        // The type string matches no RecipeType3 constant, and the image is null.
        val recipe = RecipeDto("r1", "Soup", null, "SOMETHING_NEW", null)
        assertEquals(RecipeType3.UNKNOWN, mapper.map(CookingHistoryEntryDto(DetailsDto(Date(1)), recipe))!!.type)
        // A null image comes back as an empty string rather than null.
        assertEquals("", mapper.map(CookingHistoryEntryDto(DetailsDto(Date(1)), recipe))!!.imageUrl)
        // With a null timestamp in the details, the mapper returns null for the whole entry.
        assertNull(mapper.map(CookingHistoryEntryDto(DetailsDto(null), recipe)))
    }
}
