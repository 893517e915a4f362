package a_plugin

/**
 * Only carries the feature toggle repository and adds no behaviour.
 */
public class FeatureToggleHolder8(
  public val featureToggleRepository: FeatureToggleRepository,
)
