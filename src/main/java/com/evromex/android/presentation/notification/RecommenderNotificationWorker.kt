/*
 * Runs as a synchronous WorkManager job that picks one recipe recommendation and posts a
 * notification for it. doWork blocks on the RxJava chains, lets recommenderService choose one id
 * from the loaded list, then either hands an image URL to loadImage or calls showNotification
 * directly; both paths end in showNotification, which builds and posts the notification and logs
 * an analytics event. Dependencies come lazily from Koin on first access. An empty list, a caught
 * error or an interruption yields Failure rather than retry.
 */
package com.evromex.android.presentation.notification

import a_plugin.AnalyticsTrackerHolder
import a_plugin.RemoteMonitoringLog
import org.koin.core.component.KoinComponent
import a_plugin.NotificationCategory
import a_plugin.NotificationHolder
import a_plugin.RecipeFetcher
import androidx.core.app.NotificationCompat
import com.evromex.android.foundation.data.recommender.RecommendationDto
import a_plugin.RecommendationsStep
import a_plugin.RecommenderNotificationHolder
import a_plugin.RecommenderNotifier
import a_plugin.RecommenderService
import a_plugin.RepositoryNameProvider
import androidx.work.ListenableWorker
import a_plugin.appendQuery
import a_plugin.buildAnalyticsTag
import a_plugin.createDeeplinkPendingIntent
import a_plugin.createLocalizedContext
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import org.koin.core.component.inject
import a_plugin.into
import org.koin.core.qualifier.named

import android.content.Context
import android.graphics.Bitmap

import androidx.work.Worker
import androidx.work.WorkerParameters

import com.bumptech.glide.Glide
import com.garrorio.evromex.R

class RecommenderNotificationWorker(
    private val appContext: Context,
    workerParams: WorkerParameters
) : Worker(appContext, workerParams),
    KoinComponent {

    private val recipeRepository: NotificationHolder by inject()
    private val settings: RecommenderNotificationHolder by inject()
    private val recommenderService: RecommenderService by inject()
    private val recipeFetcher: RecipeFetcher by inject()
    private val localeConfig: RepositoryNameProvider by inject()
    /**
     * Koin qualifier "imageSize" selects this string, which becomes the third argument to
     * buildAnalyticsTag when the image request is built.
     */
    private val imageSize: String by inject(named("imageSize"))
    private val notificationManager: RecommenderNotifier by inject()
    private val analyticsTracker: AnalyticsTrackerHolder by inject()

    override fun doWork(): ListenableWorker.Result {
        try {

            // Loads the stored recommendations and post-processes them with the worker's own step
            val recommendations = SingleFlatMap(
                recipeRepository.notificationRepository.isChannelEnabled(NotificationCategory.GENERAL),
                RecommendationsStep(settings)
            ).blockingGet()

            // Logged before the empty check, so runs that end in Failure still record a size of 0.
            RemoteMonitoringLog.debug("loaded ${recommendations.size} recommendations")
            if (recommendations.isEmpty()) {
                return ListenableWorker.Result.Failure()
            }

            // The chosen id must be one of the loaded ids; otherwise first throws
            // NoSuchElementException, a RuntimeException, which the catch below turns into
            // Failure.
            return recommenderService.recommend(recommendations.map { it.id })
                .blockingGet()
                .let { recommendedId ->
                    recommendations.first { it.id == recommendedId }
                        .let { recommendation ->
                            recommendation.images.firstOrNull { it.square.isNotBlank() }
                                ?.let { loadImage(recommendation, it.square) }
                                ?: showNotification(recommendation, null)

                            // Runs after the notification is posted or the image load is started.
                            // The prefetch result is ignored, and the final let maps any completed
                            // path to Success.
                            recipeFetcher.fetch(recommendation.id).prefetch()
                        }
                }
                .let { ListenableWorker.Result.Success() }

        } catch (e: RuntimeException) {
            // The error is only logged, and control falls through to the Failure below.
            RemoteMonitoringLog.error(e, "recommender notification worker failed")
        } catch (e: InterruptedException) {
            RemoteMonitoringLog.error(e, "recommender notification worker interrupted")
        }

        return ListenableWorker.Result.Failure()
    }

    /**
     * Every outcome posts the notification: a loaded bitmap becomes the large icon, and a failed
     * load posts it without one.
     */
    private fun loadImage(item: RecommendationDto, url: String) {
        Glide.with(appContext)
            .asBitmap()
            .load(buildAnalyticsTag(url, "400x333", imageSize))
            .into(
                onResourceReady = { bitmap -> showNotification(item, bitmap) },
                onLoadFailed = { showNotification(item, null) }
            )
    }

    /**
     * The body string, formatted with item.title, serves as both the expanded big text and the
     * collapsed content text.
     */
    private fun showNotification(item: RecommendationDto, bitmap: Bitmap?) {
        val localizedContext = appContext.createLocalizedContext(localeConfig)
        // Notification ids of this worker start at 100, offset by the index passed in the input data
        val notificationId = inputData.getInt("key input data notification id index", 0) + 100
        val category = NotificationCategory.GENERAL
        // With index 3 in the input data, notificationId is 103, which is used both for
        // postNotification and as the argument to createDeeplinkPendingIntent. Visibility 0 is
        // NotificationCompat.VISIBILITY_PRIVATE, and auto-cancel dismisses the notification when
        // tapped.
        NotificationCompat.Builder(appContext, "Recommender")
            .setSmallIcon(R.drawable.ic_thermomix_tm7)
            .setColor(appContext.getColor(R.color.contentAccent))
            .setLargeIcon(bitmap)
            .setStyle(
                NotificationCompat.BigTextStyle()
                    .bigText(
                        localizedContext.getString(
                            R.string.tmde_mobile_pushnotification_message_recommender_body,
                            item.title
                        )
                    )
            )
            .setContentTitle(
                localizedContext.getString(
                    R.string.tmde_mobile_pushnotification_message_recommender_title
                )
            )
            .setContentText(
                localizedContext.getString(
                    R.string.tmde_mobile_pushnotification_message_recommender_body,
                    item.title
                )
            )
            .setVisibility(0)
            .setAutoCancel(true)
            .setContentIntent(
                createDeeplinkPendingIntent(
                    appContext,
                    notificationId,
                    item.id,
                    appContext.getString(
                        R.string.recipe_details_from_widget_deeplink_path,
                        item.id
                    )
                        .appendQuery("recommenderNotificationRecipeTitle=%s".format(item.title))
                )
            )
            .run { notificationManager.postNotification(notificationId, build()) }
        // Logged once per showNotification call, after postNotification returns.
        analyticsTracker.logEvent("notification_recommendation_send")
    }

    companion object {
        /**
         * Matches the default passed to getInt, so a run with no index in its input data posts
         * notification id 100.
         */
        const val DEFAULT_NOTIFICATION_ID_INDEX = 0
    }
}
