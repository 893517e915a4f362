/*
 * Holds only a feature toggle repository and has no behaviour of its own.
 */
package a_plugin

public class LoadDefaultTabExploreUseCase(
  public val featureToggleRepository: FeatureToggleRepository,
)
