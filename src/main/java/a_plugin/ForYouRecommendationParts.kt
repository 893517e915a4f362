package a_plugin

import androidx.core.app.NotificationCompat
import androidx.work.ForegroundInfo
import androidx.work.ListenableWorker
import com.evromex.android.foundation.data.home.foryou.ForYouRecommendationStripesDto
import com.squareup.moshi.Moshi
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleSource
import io.reactivex.rxjava3.functions.Function

/*
 * The For You recommender's parts declared nowhere in the tree, written from their callers (ForYouPersySyncWorker,
 * ForYouRecommendationHolder, HomeFeedRepository, ForYouRecommendationsMapper) with only what they call.
 */

/** The For You recommendations repository (HomeFeedRepository): the sync of the recommender's stripes. */
interface ResourceProvider {
    fun getForYouRecommendations(): Completable
}

/**
 * The recommender's For You stripes as the last sync stored them (the recommender's answer, kept in the key-value
 * store under "for you recommendations"). None stored reads as an answer without stripes.
 */
class PersyDbDataSource(private val keyValueRepository: KeyValueRepository) {

    private val adapter = Moshi.Builder().build().adapter(ForYouRecommendationStripesDto::class.java)

    fun save(stripes: ForYouRecommendationStripesDto): Completable =
        keyValueRepository.setValue(KEY, adapter.toJson(stripes))

    fun load(): Single<ForYouRecommendationStripesDto> = Single.fromCallable {
        keyValueRepository.getValue(KEY, "").takeIf { it.isNotEmpty() }?.let { adapter.fromJson(it) }
            ?: ForYouRecommendationStripesDto(consent = false, stripes = null)
    }

    private companion object {
        const val KEY = "for you recommendations"
    }
}

/**
 * ForYouRecommendationsMapper's step: kind 1 maps the stored stripes to For You's; an answer without stripes is
 * [ForYouStripes.NotLoaded] (For You shows its page alone).
 */
class HomeFeedFunction(private val repository: HomeFeedRepository, private val kind: Int) :
    Function<ForYouRecommendationStripesDto, SingleSource<ForYouStripes>> {
    override fun apply(stored: ForYouRecommendationStripesDto): SingleSource<ForYouStripes> =
        Single.just(if (stored.stripes.isNullOrEmpty()) ForYouStripes.NotLoaded() else repository.stripes(stored))
}

/** What a sync worker shows while WorkManager runs it in the foreground: a notification on the app's foreground channel. */
fun ListenableWorker.getEvromexWorkerForegroundInfo(): ForegroundInfo = ForegroundInfo(
    id.hashCode(),
    NotificationCompat.Builder(applicationContext, "FOREGROUND_CHANNEL_ID")
        .setSmallIcon(android.R.drawable.stat_notify_sync)
        .build(),
)
