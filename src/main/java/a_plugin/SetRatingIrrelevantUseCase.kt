package a_plugin

import io.reactivex.rxjava3.core.Completable

/**
 * Plain class, not a data class, so two holders are equal only if they are the same instance.
 * Sets the app-rating prompt as irrelevant once the user went on to rate the app: the stored
 * count of positive events goes past every count of the rating series, so [PositiveEventsCounter]
 * never asks again.
 */
class SetRatingIrrelevantUseCase(
    val repository: RatingRepository
) {
    fun execute(): Completable =
        (repository as RatingRepositoryImpl).storage.putString("POSITIVE_EVENTS_COUNT_KEY", Int.MAX_VALUE.toString())
}
