package a_plugin

/**
 * Holds the CookingActivitiesRepository it is given and adds no behavior.
 */
class CookingActivitiesHolder(val cookingActivitiesRepository: CookingActivitiesRepository)
