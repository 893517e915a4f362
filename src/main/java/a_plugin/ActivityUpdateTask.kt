/*
 * One object serves as a Realm transaction, a listener event, a value mapper and a result
 * consumer. It carries an id and a kind that selects how apply and invoke behave. The playback
 * constructor keeps only the reason, stored as the id, and fixes kind to 1.
 */
package a_plugin

import com.evromex.android.foundation.data.notificationcenter.cookingactivities.model.CookingActivityDb
import io.realm.Realm

class ActivityUpdateTask(
    val activityId: Int,
    // Selects which operation apply and invoke perform
    val kind: Int,
) : Realm.Transaction, ListenerEvent, ValueMapper, ResultConsumer {

    constructor(
        eventTime: PlaybackEventTime,
        reason: Int,
        oldPosition: PlaybackPosition,
        newPosition: PlaybackPosition,
    ) : this(reason, 1)

    /**
     * Both branches return activityId unchanged. The casts fail only when the input has the wrong
     * type, and in the other branch also when it is null.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        4 -> {
            val value = o as Int?
            activityId
        }
        else -> {
            val error = o as Throwable
            activityId
        }
    }

    override fun execute(realm: Realm) {
        // Changes the status of the first stored cooking activity whose id matches. It does
        // nothing when no record matches.
        realm.where(CookingActivityDb::class.java)
            .equalTo("id", activityId)
            .findFirst()
            ?.let { cookingActivity ->
                CookingActivityRepository.changeStatusOfCookingActivity(cookingActivity)
            }
    }

    override fun invoke(o: Any?) {
        when (kind) {
            1 -> {
                val listener = o as AnalyticsEventListener
                val metricsListener = listener as PlaybackMetricsListener
                // With the playback constructor, activityId holds the reason, so a reason of 1
                // marks the listener as seeking before the reason is recorded.
                if (activityId == 1) {
                    metricsListener.isSeeking = true
                }
                metricsListener.discontinuityReason = activityId
            }
            2 -> {
                val listener = o as PlaybackListener
                listener.onRepeatModeChanged(activityId)
            }
            else -> {
                val listener = o as PlaybackListener
                listener.onAudioSessionIdChanged(activityId)
            }
        }
    }
}
