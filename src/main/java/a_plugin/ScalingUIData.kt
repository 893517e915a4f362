/*
 * Bundles serving-size variants, a ServingSize and the isXPressBowlCluster flag as one value.
 */
package a_plugin

data class ScalingUIData(
    val variants: List<ServingSizeVariant>,
    val servingSizeViewModel: ServingSize,
    val isXPressBowlCluster: Boolean,
)
