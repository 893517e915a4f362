package a_plugin

/** A recipe's device or accessory as the recipe details model holds it: the same class as DevicesAccessoriesViewModel. */
typealias DeviceOrAccessory = DevicesAccessoriesViewModel

/** The accessories of [this] that the user lacks for the recipe: required, not owned and in the accessory catalog. */
fun List<DevicesAccessoriesViewModel>.filterMissingAccessories(catalog: List<AccessoryCatalogItem>): List<DevicesAccessoriesViewModel> =
    filter { !it.isOptional && !it.isOwned && catalog.any { item -> item.accessoryId == it.catalogId } }
