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
        ).flatMap(DispatchingFlatMapper(this, 3))
}
