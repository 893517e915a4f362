/*
 * Builds and posts an ongoing notification that mirrors the state of a remote cooking activity.
 * showNotification creates the channel, checks the POST_NOTIFICATIONS permission and, only if it
 * is granted, fills the shared builder. It uses two layouts from buildRemoteViews: a collapsed one
 * with minimal height and an expanded one. It then posts the result under the info's id, so each
 * later call for the same id replaces the earlier notification. The builder is one field reused
 * across calls, so every setting it relies on is set again on each call. cancelNotifications
 * removes the active notifications on the same channel id.
 */
package a_plugin

import android.Manifest
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.ContentResolver
import android.content.Context
import android.content.pm.PackageManager
import android.net.Uri
import android.os.SystemClock
import android.view.View
import android.widget.RemoteViews
import androidx.annotation.RawRes
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.garrorio.evromex.R

class CookingNotifier(
    private val context: Context,
    val notificationManagerProvider: NotificationManagerProvider
) : NotificationPresenter {

    /**
     * Held for the object's lifetime and mutated by every showNotification call. The channel id
     * must match the one created in showNotification and the one filtered in cancelNotifications.
     */
    private val foregroundNotificationBuilder =
        NotificationCompat.Builder(
            context,
            "FOREGROUND_CHANNEL_ID"
        )
    private val notificationManager = NotificationManagerCompat.from(context)

    /**
     * Builds one copy of the layout. useMinimalHeight true gives the collapsed variant, which adds
     * top padding and shows the info text line. With false, that line stays hidden, and an ERROR
     * message moves to the critical error panel instead.
     */
    fun buildRemoteViews(
        remoteMonitoringInfo: RemoteMonitoringInfo,
        useMinimalHeight: Boolean
    ): RemoteViews =
        RemoteViews(context.packageName, R.layout.rmi_notification).apply {
            val state = remoteMonitoringInfo.state
            setViewPadding(
                R.id.rootView,
                0,
                if (useMinimalHeight) {
                    context.resources.getDimensionPixelSize(R.dimen.rmi_padding_top_extended)
                } else {
                    0
                },
                0,
                0
            )

            // With no end time, the timer views are hidden, and primaryInfoSpacer is hidden
            // further down.
            val timerEnd = remoteMonitoringInfo.endTimestamp
            if (timerEnd == null) {
                // Hide timer
                setViewVisibility(R.id.isEstimated, View.GONE)
                setViewVisibility(R.id.timerCompletedText, View.GONE)
                setViewVisibility(R.id.timerChronometer, View.GONE)
            } else {
                setViewVisibility(R.id.isEstimated, remoteMonitoringInfo.isTimeEstimated.toViewVisibility())

                // While paused the remaining time is measured against the info's timestamp
                val timerRemaining = if (state == CookingActivityState.PAUSED) {
                    // Example: an end at 10:05:00 and a state received at 10:02:00 give a fixed
                    // 180000 ms, no matter when the view is rebuilt.
                    timerEnd.time - remoteMonitoringInfo.stateReceivedTimestamp.time
                } else {
                    // Becomes negative once the end time has passed.
                    timerEnd.time - System.currentTimeMillis()
                }
                val timerRunning = state.isTimerRunning
                val timerCompleted = state.isTimerCompleted
                // The remaining wall-clock time is moved onto the elapsedRealtime clock that
                // Chronometer uses: 180000 ms remaining gives a base 180000 ms after now. The
                // chronometer ticks only when the state reports a running timer.
                setChronometer(
                    R.id.timerChronometer,
                    SystemClock.elapsedRealtime() + timerRemaining,
                    null,
                    timerRunning
                )
                // The completed text and the chronometer are always shown as opposites.
                setViewVisibility(R.id.timerCompletedText, timerCompleted.toViewVisibility())
                setViewVisibility(R.id.timerChronometer, (!timerCompleted).toViewVisibility())
            }

            val primaryInfo = remoteMonitoringInfo.primaryInfo
            if (primaryInfo != null) {
                setTextViewText(R.id.primaryInfo, primaryInfo)
            }
            setViewVisibility(R.id.primaryInfoSpacer, (timerEnd != null).toViewVisibility())
            setViewVisibility(R.id.primaryInfo, (primaryInfo != null).toViewVisibility())

            val secondaryInfo = remoteMonitoringInfo.secondaryInfo
            if (secondaryInfo != null) {
                setTextViewText(R.id.secondaryInfo, secondaryInfo)
            }
            setViewVisibility(R.id.secondaryInfo, (secondaryInfo != null).toViewVisibility())

            val separator = remoteMonitoringInfo.separator
            if (separator != null) {
                setTextViewText(R.id.separator, separator)
            }
            setViewVisibility(R.id.separator, (separator != null).toViewVisibility())

            val messageTint = remoteMonitoringInfo.messageTint
            val messageCriticality = remoteMonitoringInfo.messageCriticality
            // && binds tighter than ||, so this reads as (PAUSED with no criticality) or STALE
            // with any criticality. Each listed text view is then greyed.
            if (state == CookingActivityState.PAUSED && messageCriticality == null || state == CookingActivityState.STALE) {
                listOf(
                    R.id.isEstimated,
                    R.id.timerChronometer,
                    R.id.timerCompletedText,
                    R.id.primaryInfo,
                    R.id.separator,
                    R.id.secondaryInfo,
                    R.id.infoText,
                    R.id.infoTextBold,
                    R.id.criticalErrorText
                ).forEach {
                    setTextColor(it, context.getColor(R.color.contentDisabledSubtle))
                }
                setInt(R.id.icon, "setColorFilter", context.getColor(R.color.contentDisabledSubtle))
            }

            // Branch order matters: any criticality outranks PAUSED. INFO with DEFAULT or NONE
            // yields no icon and never falls through to the paused icon.
            val statusIcon = when {
                messageCriticality == CookingActivityOrigin.WARNING -> StatusIcon.WARNING
                messageCriticality == CookingActivityOrigin.INFO -> when (messageTint) {
                    MessageTint.PROMINENT -> StatusIcon.INFO
                    MessageTint.DEFAULT -> null
                    MessageTint.NONE -> null
                }
                messageCriticality == CookingActivityOrigin.ERROR -> StatusIcon.ERROR
                state == CookingActivityState.PAUSED -> StatusIcon.PAUSED
                else -> null
            }
            // GONE rather than INVISIBLE, so the view takes no space when there is no status icon.
            if (statusIcon == null) {
                setViewVisibility(R.id.statusIcon, View.GONE)
            } else {
                setImageViewResource(R.id.statusIcon, statusIcon.iconResId)
                setInt(R.id.statusIcon, "setColorFilter", context.getColor(statusIcon.colorResId))
                setViewVisibility(R.id.statusIcon, View.VISIBLE)
            }
            // The done check mark appears only for DONE with no message criticality.
            setViewVisibility(
                R.id.doneIcon,
                (state == CookingActivityState.DONE && messageCriticality == null)
                    .toViewVisibility()
            )
            // When icon is null, no resource is set and the layout's own drawable stays.
            remoteMonitoringInfo.icon?.let {
                setImageViewResource(R.id.icon, it.drawableResId)
            }
            // Uses the same condition as iconPauseCritical below, negated, so exactly one of the
            // two is visible. Example: PAUSED with ERROR hides the icon and shows
            // iconPauseCritical. PAUSED with INFO and PROMINENT keeps the icon.
            setViewVisibility(
                R.id.icon,
                (
                    !(
                        state == CookingActivityState.PAUSED &&
                            messageCriticality != null && (
                                messageCriticality != CookingActivityOrigin.INFO ||
                                    (
                                        messageTint != MessageTint.PROMINENT &&
                                            messageTint != MessageTint.NONE
                                        )
                                )
                        )
                    ).toViewVisibility()
            )
            // INFO with PROMINENT or NONE tints the icon primary. Any other case, including no
            // criticality, tints it tertiary.
            setInt(
                R.id.icon,
                "setColorFilter",
                context.getColor(
                    if (messageCriticality == CookingActivityOrigin.INFO &&
                        (messageTint == MessageTint.PROMINENT || messageTint == MessageTint.NONE)
                    ) {
                        R.color.contentPrimary
                    } else {
                        R.color.contentTertiary
                    }
                )
            )
            setViewVisibility(
                R.id.iconPauseCritical,
                (
                    state == CookingActivityState.PAUSED &&
                        messageCriticality != null && (
                            messageCriticality != CookingActivityOrigin.INFO ||
                                (
                                    messageTint != MessageTint.PROMINENT &&
                                        messageTint != MessageTint.NONE
                                    )
                            )
                    ).toViewVisibility()
            )

            // A message without criticality uses the regular info text view. Any criticality
            // switches to the bold variant.
            if (messageCriticality == null) {
                setInfoText(this, remoteMonitoringInfo.resolveMessage(context), useMinimalHeight, false)
            } else {
                val infoText = remoteMonitoringInfo.resolveMessage(context)
                setInfoText(this, infoText, useMinimalHeight, true)
                // The critical panel is used only in the expanded view, for ERROR with text. It
                // replaces the normal content area.
                val criticalError = infoText != null &&
                    !useMinimalHeight &&
                    messageCriticality == CookingActivityOrigin.ERROR

                if (criticalError) {
                    setTextViewText(R.id.criticalErrorText, infoText)
                }
                setViewVisibility(R.id.content, (!criticalError).toViewVisibility())
                setViewVisibility(R.id.criticalErrorContent, criticalError.toViewVisibility())
                // The warning icon and its error tint are set for every criticality, even when the
                // panel stays hidden.
                setImageViewResource(R.id.criticalErrorIcon, R.drawable.ic_warning)
                setInt(R.id.criticalErrorIcon, "setColorFilter", context.getColor(R.color.contentError))
            }
        }

    /**
     * The channel is created on each call. For an existing id, the system keeps the sound and
     * importance it was first created with.
     */
    override fun showNotification(remoteMonitoringInfo: RemoteMonitoringInfo) {
        val state = remoteMonitoringInfo.state
        val notificationId = remoteMonitoringInfo.id

        val channel = NotificationChannel(
            "FOREGROUND_CHANNEL_ID",
            context.getString(R.string.tmde_profile_subheadline_activities),
            NotificationManager.IMPORTANCE_DEFAULT
        ).also {
            it.setSound(getAlertSoundUri(context), Notification.AUDIO_ATTRIBUTES_DEFAULT)
        }
        notificationManager.createNotificationChannel(channel)

        // Without the permission, nothing is posted and no error is raised. The channel still
        // exists.
        if (ContextCompat.checkSelfPermission(
                context,
                Manifest.permission.POST_NOTIFICATIONS
            ) == PackageManager.PERMISSION_GRANTED
        ) {
            val notification = foregroundNotificationBuilder.apply {
                setSmallIcon(R.drawable.ic_thermomix_tm7)
                // Builds a back stack with home on the For You tab below the cooking center. The
                // PendingIntent uses notificationId as its request code, so each activity gets its
                // own intent. FLAG_UPDATE_CURRENT refreshes the extras on every update.
                setContentIntent(
                    TaskStackBuilder.create(context)
                        .addNextIntent(
                            ActionIntents.createIntent(
                                context,
                                "com.garrorio.evromex.ACTION_START_HOME",
                                HomeDetailInfo(selectedTab = R.id.navigation_for_you),
                                null
                            )
                        )
                        .addNextIntent(
                            ActionIntents.createIntent(
                                context, "com.garrorio.evromex.ACTION_START_COOKING_CENTER", null, null
                            ).apply {
                                val deviceId = remoteMonitoringInfo.deviceId
                                putExtra(
                                    "action data",
                                    if (state == CookingActivityState.DONE && deviceId != null) {
                                        CookingCenterCommandDetailInfo(
                                            deviceId,
                                            remoteMonitoringInfo.cookingActivityId
                                        )
                                    } else {
                                        null
                                    }
                                )
                            }
                        )
                        .getPendingIntent(
                            notificationId,
                            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
                        )
                )
                setColor(context.getColor(R.color.contentAccent))
                setStyle(NotificationCompat.DecoratedCustomViewStyle())
                // The collapsed view uses the minimal-height layout and the expanded view uses the
                // full one.
                setCustomContentView(buildRemoteViews(remoteMonitoringInfo, true))
                setCustomBigContentView(buildRemoteViews(remoteMonitoringInfo, false))
                // Ongoing notifications cannot be swiped away by the user. They stay until
                // cancelNotifications removes them or they are replaced.
                setOngoing(true)
                setSilent(state != CookingActivityState.DONE) // Do not play sound / vibrate upon update
                // The builder sound matters only below Android 8. From Android 8 on, the channel's
                // sound set above applies.
                setSound(if (state == CookingActivityState.DONE) getAlertSoundUri(context) else null)
            }.build()

            // Reusing the id updates the existing notification in place instead of adding a new
            // one.
            notificationManager.notify(notificationId, notification)
        }
    }

    override fun cancelNotifications() {
        // Cancels with a null tag, which matches the untagged notify call in showNotification.
        notificationManager.activeNotifications
            .filter {
                it.notification.channelId == "FOREGROUND_CHANNEL_ID"
            }.forEach {
                notificationManager.cancel(null, it.id)
            }
    }

    companion object {
        @RawRes
        val alertSoundResId = R.raw.rmi_notification_sound_alerting

        /**
         * Produces an android.resource URI of the form scheme, package, resource type and entry
         * name, as the channel and builder sound APIs expect.
         */
        fun getAlertSoundUri(context: Context): Uri = Uri.Builder().apply {
            scheme(ContentResolver.SCHEME_ANDROID_RESOURCE)
            authority(context.packageName)
            appendPath(context.resources.getResourceTypeName(alertSoundResId))
            appendPath(context.resources.getResourceEntryName(alertSoundResId))
        }.build()

        private fun Boolean.toViewVisibility(): Int = if (this) View.VISIBLE else View.GONE

        /**
         * Shows the chosen info view and the divider only in the collapsed layout when text is
         * present. It always hides the other variant, so at most one of infoText and infoTextBold
         * is visible. Example: bold with text in the expanded layout hides both views and the
         * divider.
         */
        private fun setInfoText(
            remoteView: RemoteViews,
            text: String?,
            useMinimalHeight: Boolean,
            boldText: Boolean
        ) {
            with(remoteView) {
                val infoTextViewId: Int = if (boldText) R.id.infoTextBold else R.id.infoText
                val otherInfoTextViewId: Int = if (boldText) R.id.infoText else R.id.infoTextBold
                val visibility: Int = if (text != null && useMinimalHeight) {
                    setTextViewText(infoTextViewId, text)
                    View.VISIBLE
                } else {
                    View.GONE
                }
                setViewVisibility(R.id.divider, visibility)
                setViewVisibility(infoTextViewId, visibility)
                setViewVisibility(otherInfoTextViewId, View.GONE)
            }
        }
    }
}
