/*
 * Runs one of two database operations on a SqliteConnection, and kind decides how input and
 * delegate are cast. Kind 0 loads every work spec row whose id is linked to a given work name and
 * turns each one into a WorkSpec.WorkInfoRow with its tags and progress attached. Any other kind
 * inserts one WorkEntity through the dao's insert adapter and returns Unit.
 */
package a_plugin

import java.util.ArrayList

class WorkSpecLoader(val kind: Int, val input: Any?, val delegate: Any?) : Function1<SqliteConnection, Any> {
    override fun invoke(connection: SqliteConnection): Any {
        when (kind) {
            0 -> {
                val name = this.input as String
                val store = this.delegate as WorkSpecStore2
                val companion = WorkSpecStore2.companion
                // The subquery picks ids from workname matching the bound name. The column order
                // of this select sets every index read below, from id at 0 to stop_reason at 22.
                val statement = connection.prepare("SELECT id, state, output, run_attempt_count, generation, required_network_type, required_network_request, requires_charging, requires_device_idle, requires_battery_not_low, requires_storage_not_low, trigger_content_update_delay, trigger_max_content_delay, content_uri_triggers, initial_delay, interval_duration, flex_duration, backoff_policy, backoff_delay_duration, last_enqueue_time, period_count, next_schedule_time_override, stop_reason FROM workspec WHERE id IN (SELECT work_spec_id FROM workname WHERE name=?)")
                try {
                    statement.bindText(1, name)
                    // Both maps are keyed by the id in column 0 and start with an empty list for
                    // each id; an id seen more than once keeps a single entry.
                    val tagsById = ArrayMap2<String, ArrayList<Any?>>()
                    val progressById = ArrayMap2<String, ArrayList<Any?>>()
                    while (statement.step()) {
                        val tagKey = statement.getText(0)
                        if (!tagsById.containsKey(tagKey)) {
                            tagsById.put(tagKey, ArrayList())
                        }
                        val progressKey = statement.getText(0)
                        if (!progressById.containsKey(progressKey)) {
                            progressById.put(progressKey, ArrayList())
                        }
                    }
                    // reset rewinds the statement so the second loop reads the rows again, after
                    // the maps have been passed to loadTags and loadProgress.
                    statement.reset()
                    store.loadTags(connection, tagsById)
                    store.loadProgress(connection, progressById)
                    val list = mutableListOf<WorkSpec.WorkInfoRow>()
                    while (statement.step()) {
                        // Columns 3 and 4 are run_attempt_count and generation; they are read
                        // first but passed as the 8th and 13th constructor arguments.
                        val index = statement.getLong(3).toInt()
                        val index2 = statement.getLong(4).toInt()
                        val id = statement.getText(0)
                        val state = ColorUtils.intToState(statement.getLong(1).toInt())
                        val blob = statement.getBlob(2)
                        val output = androidx.work.b.b_2.a(blob)
                        val long = statement.getLong(14)
                        val long2 = statement.getLong(15)
                        val long3 = statement.getLong(16)
                        val index3 = statement.getLong(17).toInt()
                        val schedulePolicy = ColorUtils.intToBackoffPolicy(index3)
                        val long4 = statement.getLong(18)
                        val long5 = statement.getLong(19)
                        val index4 = statement.getLong(20).toInt()
                        val long6 = statement.getLong(21)
                        val index5 = statement.getLong(22).toInt()
                        val index6 = statement.getLong(5).toInt()
                        val networkType = ColorUtils.intToNetworkType(index6)
                        val networkRequest = ColorUtils.byteArrayToNetworkRequest(statement.getBlob(6))
                        val index7 = statement.getLong(7).toInt()
                        // Flag columns 7 to 10 become true for any non-zero value, so 2 counts as
                        // true and only 0 as false.
                        val requiresCharging = index7 != 0
                        val index8 = statement.getLong(8).toInt()
                        val requiresDeviceIdle = index8 != 0
                        val index9 = statement.getLong(9).toInt()
                        val requiresBatteryNotLow = index9 != 0
                        val index10 = statement.getLong(10).toInt()
                        val requiresStorageNotLow = index10 != 0
                        val long7 = statement.getLong(11)
                        val long8 = statement.getLong(12)
                        // Constraints2 takes the network request before the network type, so
                        // column 6 comes before column 5, and it takes the content URI triggers
                        // from the blob in column 13.
                        val constraints = Constraints2(networkRequest, networkType, requiresCharging, requiresDeviceIdle, requiresBatteryNotLow, requiresStorageNotLow, long7, long8, ColorUtils.byteArrayToContentUriTriggers(statement.getBlob(13)))
                        // The first pass put every id it read into both maps, so getValue finds
                        // each id that the second pass returns again.
                        val value = tagsById.getValue(statement.getText(0))
                        val tags = value as List<String>
                        val value1 = progressById.getValue(statement.getText(0))
                        val progress = value1 as List<androidx.work.b>
                        val workSpec = WorkSpec.WorkInfoRow(
                            id,
                            state,
                            output,
                            long,
                            long2,
                            long3,
                            constraints,
                            index,
                            schedulePolicy,
                            long4,
                            long5,
                            index4,
                            index2,
                            long6,
                            index5,
                            tags,
                            progress
                        )
                        list.add(workSpec)
                    }
                    return list
                } finally {
                    // The finally block closes the statement whether the rows are returned or a
                    // read throws.
                    statement.close()
                }
            }
            else -> {
                val dao = this.input as WorkEntityDao
                val entity = this.delegate as WorkEntity
                val companion = WorkEntityDao.companion
                dao.insertAdapter.insert(connection, entity)
                return Unit
            }
        }
    }
}
