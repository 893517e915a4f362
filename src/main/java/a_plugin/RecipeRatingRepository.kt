package a_plugin

/** Saves a user's recipe rating (RatingRepositoryHolder); none of its members is called yet. */
class RecipeRatingRepository
