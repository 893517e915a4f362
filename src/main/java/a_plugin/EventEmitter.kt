package a_plugin

import android.util.Log
import java.io.IOException
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * Stores each event and posts the stored ones, in batches, to the collector at endpoint. Events a
 * failed post could not deliver stay stored and go with the next post.
 */
class EventEmitter(
    endpoint: String,
    private val client: OkHttpClient = OkHttpClient(),
) {
    val eventStore = EventStore()

    private val collectorUrl = endpoint.trimEnd('/') + "/com.snowplowanalytics.snowplow/tp2"

    private val executor: ExecutorService = Executors.newSingleThreadExecutor()

    val isShutdown: Boolean
        get() = executor.isShutdown

    fun add(payload: EventPayload) {
        eventStore.insertEvent(payload)
        executor.execute { attemptEmit() }
    }

    /**
     * Posts up to SEND_LIMIT stored events; they are removed only when the collector answers with
     * success.
     */
    fun attemptEmit() {
        val batch = eventStore.getEmittableEvents(SEND_LIMIT)
        if (batch.isEmpty()) {
            return
        }
        val body = SelfDescribingJson(PAYLOAD_DATA_SCHEMA, batch.values.map { it.values }).toString()
        val request = Request.Builder()
            .url(collectorUrl)
            .post(body.toRequestBody("application/json; charset=utf-8".toMediaType()))
            .build()
        try {
            client.newCall(request).execute().use { response ->
                if (response.isSuccessful) {
                    eventStore.removeEvents(batch.keys)
                } else {
                    Log.w(TAG, "Collector answered ${response.code}; ${batch.size} events kept")
                }
            }
        } catch (e: IOException) {
            Log.w(TAG, "Collector not reached; ${batch.size} events kept", e)
        }
    }

    fun shutdown() {
        executor.shutdown()
    }

    companion object {
        const val TAG = "EventEmitter"
        const val SEND_LIMIT = 25
        const val PAYLOAD_DATA_SCHEMA = "iglu:com.snowplowanalytics.snowplow/payload_data/jsonschema/1-0-4"
    }
}
