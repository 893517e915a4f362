/*
 * Checks EmptyStringRfc3339DateJsonAdapter: an empty JSON string reads as null, RFC 3339 text
 * reads as a Date, and any other text throws JsonDataException.
 */
package com.evromex.android.foundation.data

import com.squareup.moshi.JsonDataException
import okio.Buffer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Test
import java.util.Date

// Server dates come as RFC 3339 text, and some services send "" for no date.
class EmptyStringRfc3339DateJsonAdapterTest {
    private val adapter = EmptyStringRfc3339DateJsonAdapter()

    @Test
    fun anEmptyStringIsNoDateAndIsConsumed() {
        // Both values sit in one array on one reader, so the second read only works if the empty
        // string was consumed. One second after the epoch is Date(1000) in milliseconds.
        val reader = com.squareup.moshi.JsonReader.of(Buffer().writeUtf8("""["", "1970-01-01T00:00:01Z"]"""))
        reader.beginArray()
        assertNull(adapter.fromJson(reader))
        assertEquals(Date(1000), adapter.fromJson(reader))
    }

    @Test
    fun otherTextStillFails() {
        // The String overload of fromJson takes JSON, so the text is passed inside quotes.
        assertThrows(JsonDataException::class.java) { adapter.fromJson("\"yesterday\"") }
    }
}
