package a_plugin

/**
 * Holds the HttpClientProvider it is given and adds no behavior.
 */
class CookingActivitiesHolder(val cookingActivitiesRepository: HttpClientProvider)
