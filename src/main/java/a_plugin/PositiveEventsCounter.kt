package a_plugin

import io.reactivex.rxjava3.core.Single

class PositiveEventsCounter(
    val repository: RatingRepository,
    val ratingSeries: List<Int>,
) {
    /**
     * A missing key counts as 0. A non-numeric stored value makes toInt throw here, before any
     * Single exists.
     */
    fun loadPositiveEventsCount() =
        Single.just(
            ((repository as RatingRepositoryImpl).storage as KeyValueStorage)
                .getString("POSITIVE_EVENTS_COUNT_KEY", "0")
                .toInt()
        ).flatMap(::incrementPositiveEventsCount)

    /**
     * Stores one more positive event and emits true when the new count is one of [ratingSeries],
     * the counts at which the app-rating prompt shows.
     */
    fun incrementPositiveEventsCount(count: Int): Single<Boolean> {
        val maxCount = ratingSeries.maxOrNull()
        // With an empty rating series the limit is 0, so no count is ever stored.
        return if (count >= (maxCount ?: 0)) {
            Single.just(false)
        } else {
            // The count is stored as text, one higher than the value received.
            val nextCount = count + 1
            (repository as RatingRepositoryImpl).storage
                .putString("POSITIVE_EVENTS_COUNT_KEY", nextCount.toString())
                .toSingle { nextCount in ratingSeries }
        }
    }
}
