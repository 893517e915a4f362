package a_plugin

/**
 * A recipe's aggregated rating and the number of ratings it rests on.
 */
data class DomainRecipeRating(val averageRating: Float, val votes: Int)
