/*
 * Holds an activities-observing use case and a feature toggle repository together as one object.
 */
package a_plugin

class CookingActivitiesDependencies(
    val observeCookingActivitiesUseCase: ObserveCookingActivitiesUseCase,
    val featureToggleRepository: FeatureToggleRepository
)
