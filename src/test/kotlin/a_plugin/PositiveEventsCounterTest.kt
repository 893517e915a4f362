package a_plugin

import com.evromex.android.foundation.data.FoundationRealmModule
import io.realm.RealmConfiguration
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

// Each positive event is counted in the app's key-value store; the rating prompt shows when the
// count reaches a value of the series, and counting stops at the series' largest value.
@RunWith(RobolectricTestRunner::class)
class PositiveEventsCounterTest {

    @Test
    fun countsPositiveEventsAndAsksForARatingAtEachValueOfTheSeries() {
        val realmFactory = RealmFactory(RealmConfiguration.Builder().schemaVersion(0).modules(FoundationRealmModule()).build())
        val keyValueRepository = KeyValueRepositoryImpl(
            RealmKeyValueStore(RealmWorkerStore(realmFactory), realmFactory),
            SharedPrefsStore(RuntimeEnvironment.getApplication()),
        )
        val counter = PositiveEventsCounter(RatingRepositoryImpl(KeyValueStorage(keyValueRepository)), listOf(2, 4))

        val prompts = List(5) { counter.loadPositiveEventsCount().blockingGet() }

        assertEquals(listOf(false, true, false, true, false), prompts)
        assertEquals("4", keyValueRepository.getValue("POSITIVE_EVENTS_COUNT_KEY", "0"))
    }
}
