/*
 * Acts as a one-argument function whose branch is picked by mode, with value as the only int each
 * branch uses. Modes 0 to 9 build a view, log an error, derive a number or copy a state object,
 * and every other mode runs a query on the workspec table of the given SqlConnection. Each call
 * casts its argument to the type its branch needs, so a mismatched argument throws
 * ClassCastException before any work is done. Nothing is kept between calls, so one instance can
 * be invoked any number of times in any order.
 */
package a_plugin

import android.content.Context
import android.widget.Chronometer
import android.widget.ProgressBar
import android.widget.TextView
import androidx.work.Data
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketDeflateExtension
import timber.log.Timber

// Several small functions bound to one int value; `mode` picks which one runs.
class ActionFunction(val value: Int, val mode: Int) : Function1<Any?, Any?> {

    /**
     * Dispatches on mode only, and the result type differs per branch (a view, Unit, an Int, a
     * copied object or a list), so callers must know which mode they built the instance with.
     */
    override fun invoke(o: Any?): Any? {
        return when (mode) {
            0 -> {
                val context = o as Context
                ProgressBar(context).apply {
                    // value is handed to progressBarDrawable on the same context, and the result
                    // becomes the bar's indeterminate drawable.
                    indeterminateDrawable = context.progressBarDrawable(value)
                }
            }
            1 -> {
                val context = o as Context
                // value is passed as the fourth constructor argument, the default style resource,
                // with no attribute set; isCountDown makes the timer count toward its base instead
                // of away from it.
                Chronometer(context, null, 0, value).apply {
                    isCountDown = true
                }
            }
            2 -> {
                val throwable = o as Throwable
                // value only appears in the message as the id; Unit is returned so the call still
                // yields a non-null result.
                Timber.e(throwable, "Error while removing cooking activity with id $value")
                Unit
            }
            3 -> {
                // The cast only checks that the argument is an Int; its value is ignored and the
                // bound value is always returned.
                o as Int
                value
            }
            4 -> {
                val receiver = o as SemanticsScope
                // The receiver and value go to the call below unchanged, and Unit is returned
                // rather than that call's result.
                androidx.compose.ui.semantics.b.l(value, receiver)
                Unit
            }
            5 -> {
                val info = o as HomeDetailInfo
                // value goes in as copy's first positional argument.
                info.copy(value)
            }
            6 -> {
                val context = o as Context
                // As in mode 1, value is the default style resource and no attribute set is given.
                TextView(context, null, 0, value)
            }
            // Gives how far the item's position lies past value: position 7 with value 3 gives 4,
            // and a position below value gives a negative number.
            7 -> (o as MeasuredListItem).position - value
            8 -> {
                val state = o as RecipeUiState
                // Only selectedIndex changes in the content state; the outer copy also puts
                // viewMode back to INITIAL, so selecting an index leaves any other view mode.
                val content = state.contentState.copy(selectedIndex = value)
                state.copy(viewMode = RecipeViewMode.INITIAL, contentState = content)
            }
            // Both value and the frame go to Config.b, and its result is returned as is.
            9 -> WebSocketDeflateExtension.Config.b(value, o as Frame)
            else -> {
                // Reached for every mode outside 0 to 9, negative ones included; value then caps
                // how many rows the query may return.
                val connection = o as SqlConnection
                // The LIMIT is value minus the count of rows matching the inner filter, floored at
                // zero: value 20 with 15 such rows returns at most 5 rows, and value 20 with 25
                // such rows returns none. The selected rows have state 0 and schedule_requested_at
                // -1, with the oldest last_enqueue_time first.
                val statement = connection.prepare("SELECT * FROM workspec WHERE state=0 AND schedule_requested_at=-1 ORDER BY last_enqueue_time LIMIT (SELECT MAX(?-COUNT(*), 0) FROM workspec WHERE schedule_requested_at<>-1 AND LENGTH(content_uri_triggers)=0 AND state NOT IN (2, 3, 5))")
                val limit: Long = value.toLong()
                val list: ArrayList<WorkSpecRecord>
                try {
                    // Binds the single ? in the LIMIT subquery; parameter indexes start at 1.
                    statement.bindLong(1, limit)
                    // Every column index is looked up by name once, before stepping, so each row
                    // is then read by index alone.
                    val idColumn = ColumnLookup.indexOrThrow(statement, "id")
                    val stateColumn = ColumnLookup.indexOrThrow(statement, "state")
                    val workerClassNameColumn = ColumnLookup.indexOrThrow(statement, "worker_class_name")
                    val inputMergerClassNameColumn = ColumnLookup.indexOrThrow(statement, "input_merger_class_name")
                    val inputColumn = ColumnLookup.indexOrThrow(statement, "input")
                    val outputColumn = ColumnLookup.indexOrThrow(statement, "output")
                    val initialDelayColumn = ColumnLookup.indexOrThrow(statement, "initial_delay")
                    val intervalDurationColumn = ColumnLookup.indexOrThrow(statement, "interval_duration")
                    val flexDurationColumn = ColumnLookup.indexOrThrow(statement, "flex_duration")
                    val runAttemptCountColumn = ColumnLookup.indexOrThrow(statement, "run_attempt_count")
                    val backoffPolicyColumn = ColumnLookup.indexOrThrow(statement, "backoff_policy")
                    val backoffDelayDurationColumn = ColumnLookup.indexOrThrow(statement, "backoff_delay_duration")
                    val lastEnqueueTimeColumn = ColumnLookup.indexOrThrow(statement, "last_enqueue_time")
                    val minimumRetentionDurationColumn = ColumnLookup.indexOrThrow(statement, "minimum_retention_duration")
                    val scheduleRequestedAtColumn = ColumnLookup.indexOrThrow(statement, "schedule_requested_at")
                    val runInForegroundColumn = ColumnLookup.indexOrThrow(statement, "run_in_foreground")
                    val outOfQuotaPolicyColumn = ColumnLookup.indexOrThrow(statement, "out_of_quota_policy")
                    val periodCountColumn = ColumnLookup.indexOrThrow(statement, "period_count")
                    val generationColumn = ColumnLookup.indexOrThrow(statement, "generation")
                    val nextScheduleTimeOverrideColumn = ColumnLookup.indexOrThrow(statement, "next_schedule_time_override")
                    val nextScheduleTimeOverrideGenerationColumn = ColumnLookup.indexOrThrow(statement, "next_schedule_time_override_generation")
                    val stopReasonColumn = ColumnLookup.indexOrThrow(statement, "stop_reason")
                    val traceTagColumn = ColumnLookup.indexOrThrow(statement, "trace_tag")
                    val backoffOnSystemInterruptionsColumn = ColumnLookup.indexOrThrow(statement, "backoff_on_system_interruptions")
                    val requiredNetworkTypeColumn = ColumnLookup.indexOrThrow(statement, "required_network_type")
                    val requiredNetworkRequestColumn = ColumnLookup.indexOrThrow(statement, "required_network_request")
                    val requiresChargingColumn = ColumnLookup.indexOrThrow(statement, "requires_charging")
                    val requiresDeviceIdleColumn = ColumnLookup.indexOrThrow(statement, "requires_device_idle")
                    val requiresBatteryNotLowColumn = ColumnLookup.indexOrThrow(statement, "requires_battery_not_low")
                    val requiresStorageNotLowColumn = ColumnLookup.indexOrThrow(statement, "requires_storage_not_low")
                    val triggerContentUpdateDelayColumn = ColumnLookup.indexOrThrow(statement, "trigger_content_update_delay")
                    val triggerMaxContentDelayColumn = ColumnLookup.indexOrThrow(statement, "trigger_max_content_delay")
                    val contentUriTriggersColumn = ColumnLookup.indexOrThrow(statement, "content_uri_triggers")
                    list = ArrayList()
                    // step advances one row per pass; with no matching rows the loop never runs
                    // and an empty list is returned.
                    while (statement.step()) {
                        val id = statement.getText(idColumn)
                        // Integer columns such as state, backoff policy and out-of-quota policy
                        // are read as Long, narrowed to Int and mapped through WorkConverters.
                        val state = WorkConverters.intToState(statement.getLong(stateColumn).toInt())
                        val workerClassName = statement.getText(workerClassNameColumn)
                        val inputMergerClassName = statement.getText(inputMergerClassNameColumn)
                        val inputBlob = statement.getBlob(inputColumn)
                        // The input and output blobs are turned into Data objects by
                        // Data.fromByteArray.
                        val input = Data.fromByteArray(inputBlob)
                        val output = Data.fromByteArray(statement.getBlob(outputColumn))
                        val initialDelay = statement.getLong(initialDelayColumn)
                        val intervalDuration = statement.getLong(intervalDurationColumn)
                        val flexDuration = statement.getLong(flexDurationColumn)
                        val runAttemptCount = statement.getLong(runAttemptCountColumn).toInt()
                        val backoffPolicy = WorkConverters.intToBackoffPolicy(statement.getLong(backoffPolicyColumn).toInt())
                        val backoffDelayDuration = statement.getLong(backoffDelayDurationColumn)
                        val lastEnqueueTime = statement.getLong(lastEnqueueTimeColumn)
                        val minimumRetentionDuration = statement.getLong(minimumRetentionDurationColumn)
                        val scheduleRequestedAt = statement.getLong(scheduleRequestedAtColumn)
                        // Flags are stored as integers, and any nonzero value reads as true.
                        val runInForeground = statement.getLong(runInForegroundColumn).toInt() != 0
                        val outOfQuotaPolicy = WorkConverters.intToOutOfQuotaPolicy(statement.getLong(outOfQuotaPolicyColumn).toInt())
                        val periodCount = statement.getLong(periodCountColumn).toInt()
                        val generation = statement.getLong(generationColumn).toInt()
                        val nextScheduleTimeOverride = statement.getLong(nextScheduleTimeOverrideColumn)
                        val nextScheduleTimeOverrideGeneration = statement.getLong(nextScheduleTimeOverrideGenerationColumn).toInt()
                        val stopReason = statement.getLong(stopReasonColumn).toInt()
                        // trace_tag is the only text column checked for null first; a null column
                        // gives a null tag.
                        val traceTag: String? = if (statement.isNull(traceTagColumn)) null else statement.getText(traceTagColumn)
                        val backoffFlag: Int? = if (statement.isNull(backoffOnSystemInterruptionsColumn)) {
                            null
                        } else {
                            statement.getLong(backoffOnSystemInterruptionsColumn).toInt()
                        }
                        // Tri-state: a null column stays null, 0 gives false and any other value
                        // gives true.
                        val backoffOnSystemInterruptions: Boolean? = if (backoffFlag != null) backoffFlag != 0 else null
                        val requiredNetworkType = WorkConverters.intToNetworkType(statement.getLong(requiredNetworkTypeColumn).toInt())
                        val requiredNetworkRequest = WorkConverters.toNetworkRequest(statement.getBlob(requiredNetworkRequestColumn))
                        val requiresCharging = statement.getLong(requiresChargingColumn).toInt() != 0
                        val requiresDeviceIdle = statement.getLong(requiresDeviceIdleColumn).toInt() != 0
                        val requiresBatteryNotLow = statement.getLong(requiresBatteryNotLowColumn).toInt() != 0
                        val requiresStorageNotLow = statement.getLong(requiresStorageNotLowColumn).toInt() != 0
                        val triggerContentUpdateDelay = statement.getLong(triggerContentUpdateDelayColumn)
                        val triggerMaxContentDelay = statement.getLong(triggerMaxContentDelayColumn)
                        val contentUriTriggers = WorkConverters.byteArrayToSetOfTriggers(statement.getBlob(contentUriTriggersColumn))
                        // The requirement and trigger columns are grouped into one WorkConstraints
                        // per row, which is then passed into the record alongside the other
                        // fields.
                        val constraints = WorkConstraints(
                            requiredNetworkRequest, requiredNetworkType, requiresCharging, requiresDeviceIdle,
                            requiresBatteryNotLow, requiresStorageNotLow, triggerContentUpdateDelay,
                            triggerMaxContentDelay, contentUriTriggers
                        )
                        list.add(
                            WorkSpecRecord(
                                id, state, workerClassName, inputMergerClassName, input, output, initialDelay,
                                intervalDuration, flexDuration, constraints, runAttemptCount, backoffPolicy,
                                backoffDelayDuration, lastEnqueueTime, minimumRetentionDuration, scheduleRequestedAt,
                                runInForeground, outOfQuotaPolicy, periodCount, generation, nextScheduleTimeOverride,
                                nextScheduleTimeOverrideGeneration, stopReason, traceTag, backoffOnSystemInterruptions
                            )
                        )
                    }
                } finally {
                    // Runs on success and on failure alike, so the statement is closed even when
                    // binding or reading a row throws; the exception then still propagates and no
                    // list is returned.
                    statement.close()
                }
                list
            }
        }
    }
}
