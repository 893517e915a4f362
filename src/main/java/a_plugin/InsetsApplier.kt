package a_plugin

/**
 * Insetter block that configures the inset types of mask 647 with an [InsetTypeConfigurer].
 */
class InsetsApplier : (InsetsAppliable) -> Unit {
  override fun invoke(scope: InsetsAppliable) {
    // Each call passes a new InsetTypeConfigurer for the same mask.
    scope.type(647, InsetTypeConfigurer())
  }
}
