package a_plugin

/** Where the count of positive events behind the app-rating prompt is kept. */
interface RatingRepository

/** Keeps the count in the app's key-value storage. */
class RatingRepositoryImpl(val storage: KeyValueStorage) : RatingRepository
