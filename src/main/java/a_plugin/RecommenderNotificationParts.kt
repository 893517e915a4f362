package a_plugin

import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import com.bumptech.glide.RequestBuilder
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.evromex.android.foundation.data.home.foryou.RecommendationHomeLinksDto
import com.evromex.android.foundation.data.recommender.RecommendationDto
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function
import java.util.Calendar
import java.util.Date

/*
 * The recommender notification's parts (RecommenderNotificationLifecycleObserver, which schedules it at the app's start,
 * and RecommenderNotificationWorker, which posts it) that their callers name and no file declares, written from those
 * callers with only what they call. The remote config names are the twin RecommenderPushNotificationSettings'.
 */

/** Work that can be called off (the observer's scheduled notifications). */
interface Cancelable {
    fun cancel(): Completable
}

/** Whether the market gets recommender pushes: the remote config's toggle, off when not set. */
class CheckRecommenderPushesFeatureEnabledUseCase(private val remoteConfigRepository: RemoteConfigRepository) {
    fun check(): Single<Boolean> = FeatureToggleStore(remoteConfigRepository).isFeatureEnabled("featureToggleRecommenderPushesMarkets")
}

/** Days until the next recommender push (the remote config's daysToNextPushRecommendation; none set or unreadable: 0). */
class LoadDaysToNextPushRecommendationUseCase(private val remoteConfigRepository: RemoteConfigRepository) {
    fun load(): Single<Double> = remoteConfigRepository.configValue("daysToNextPushRecommendation", 0.0) { it.toDouble() }
}

/** How many recommender pushes are scheduled (the remote config's repeatPushRecommendation; none set or unreadable: 0). */
class LoadRepeatPushRecommendationUseCase(private val remoteConfigRepository: RemoteConfigRepository) {
    fun load(): Single<Int> = remoteConfigRepository.configValue("repeatPushRecommendation", 0) { it.toInt() }
}

private fun <T : Any> RemoteConfigRepository.configValue(key: String, fallback: T, parse: (String) -> T): Single<T> =
    observeValue(key).map(parse).mergeWith(Observable.just(fallback)).first(fallback).onErrorReturnItem(fallback)

/** Completes with a usable session stored, else fails. */
fun ValidateTokenUseCase.validate(): Completable = invoke()

/** A calendar at the present time, set up by [block]. */
fun calendar(block: Calendar.() -> Unit): Calendar = Calendar.getInstance().apply(block)

/** The time [days] whole days (a fraction is dropped) after [calendar]'s. */
fun plusDays(calendar: Calendar, days: Double): Date =
    calendar.apply { add(Calendar.DATE, days.toInt()) }.time

/** The delay in days of the push of repetition [index]: each one [daysToNextPushRecommendation] after the one before. */
fun pushDelayInDays(daysToNextPushRecommendation: Double, index: Int): Double = daysToNextPushRecommendation * (index + 1)

/** The recommender's recommendations: those of its home document's recommender:stripe_position link. */
class RecommendationsRepository(private val api: RecipeRecommendationApi, private val homeRepository: ScsHomeLoader) {
    fun fetch(): Single<List<RecommendationDto>> = homeRepository.observeHome()
        .flatMap { home -> api.getRecommendationsForStripe((home.links as RecommendationHomeLinksDto).recommenderStripePosition!!.href) }
        .map { response -> (response.body() ?: throw retrofit2.HttpException(response)).recommendations.orEmpty() }
}

/** The worker's step after the notification check: with the recommender's notifications on, the recommendations, else none. */
class RecommendationsStep(private val holder: RecommenderNotificationHolder) :
    Function<Boolean, SingleSource<List<RecommendationDto>>> {
    override fun apply(enabled: Boolean): SingleSource<List<RecommendationDto>> =
        if (enabled) holder.recommendations.fetch() else Single.just(emptyList())
}

/**
 * Picks the recipe to recommend: the first not recommended before (all seen: the first), remembered as seen
 * ("key seen recommendations").
 */
class RecommenderService(private val keyValueRepository: KeyValueRepository) {
    fun recommend(ids: List<String>): Single<String> = Single.fromCallable {
        val seen = keyValueRepository.getValue(KEY, "").split(',').filter { it.isNotEmpty() }
        val id = ids.firstOrNull { it !in seen } ?: ids.first()
        keyValueRepository.setValue(KEY, (seen - id + id).joinToString(",")).blockingAwait()
        id
    }

    private companion object {
        const val KEY = "key seen recommendations"
    }
}

/** Reads a recipe's details from the server ahead of its opening. */
class RecipeFetcher(private val recipes: RecipeImageRepository) {
    fun fetch(recipeId: String): RecipePrefetch = RecipePrefetch(recipes(recipeId))
}

/** A recipe's details read once; a failed read only goes to the log. */
class RecipePrefetch(private val details: Flowable<RecipeDetails>) {
    fun prefetch() {
        details.ignoreElements().doOnError { AppLogger.warn("recipe prefetch failed", throwable = it) }.onErrorComplete().blockingAwait()
    }
}

/** Loads the image, handing the bitmap to [onResourceReady], or telling [onLoadFailed] it failed. */
fun RequestBuilder<Bitmap>.into(onResourceReady: (Bitmap) -> Unit, onLoadFailed: () -> Unit) {
    into(object : CustomTarget<Bitmap>() {
        override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) = onResourceReady(resource)
        override fun onLoadFailed(errorDrawable: Drawable?) = onLoadFailed()
        override fun onLoadCleared(placeholder: Drawable?) {}
    })
}

/** The link with [query] added to its query. */
fun String.appendQuery(query: String): String = this + (if ('?' in this) "&" else "?") + query

/** Opens the app's [deeplink] (the deep link entry); [requestCode] keeps the intents of different notifications apart. */
fun createDeeplinkPendingIntent(context: Context, requestCode: Int, recipeId: String, deeplink: String): PendingIntent =
    PendingIntent.getActivity(
        context, requestCode,
        Intent(Intent.ACTION_VIEW, Uri.parse(deeplink)).setPackage(context.packageName).putExtra("recipe id", recipeId),
        PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
    )
