/*
 * Accessory subtype that wraps one LazyItemsProvider3 scene with data-class equality.
 */
package a_plugin

data class SceneInfo(val scene: LazyItemsProvider3) : Accessory()
