package a_plugin

/** A time or amount shown on the recipe details (a value or a range): the same class as Duration2. */
typealias RecipeDuration = Duration2
