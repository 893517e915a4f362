/*
 * Reads NotificationCenterItemDto through a plain Moshi adapter and compares whole DTOs, covering
 * a full item and an empty object.
 */
package com.evromex.android.foundation.data.notificationcenter

import com.squareup.moshi.Moshi
import org.junit.Assert.assertEquals
import org.junit.Test

// The notification center's items arrive as JSON, read by the generated adapter.
class NotificationCenterItemDtoTest {
    private val adapter = Moshi.Builder().build().adapter(NotificationCenterItemDto::class.java)

    @Test
    fun readsAnItemAndSkipsUnknownNames() {
        // "image-uri" is the hyphenated key of the sixth field. lifespanInSeconds compares as the
        // Long 3600L, and "extra", absent from the DTO, is skipped without an error.
        val item = adapter.fromJson(
            """{"id":"n1","title":"T","message":"M","link":"app://x","topic":"news","image-uri":"http://127.0.0.1/i.png","lifespanInSeconds":3600,"extra":{"a":1}}"""
        )
        assertEquals(NotificationCenterItemDto("n1", "T", "M", "app://x", "news", "http://127.0.0.1/i.png", 3600L), item)
    }

    @Test
    fun everyFieldIsOptional() {
        // All seven fields come out null from an empty object.
        assertEquals(NotificationCenterItemDto(null, null, null, null, null, null, null), adapter.fromJson("{}"))
    }
}
