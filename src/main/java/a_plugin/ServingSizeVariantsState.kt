/*
 * Immutable UI state that pairs the serving size variants with the XPress bowl cluster flag.
 */
package a_plugin

data class ServingSizeVariantsState(
    val variantList: List<ServingSizeVariantViewModel>,
    val isXPressBowlCluster: Boolean
)
