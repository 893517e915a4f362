package a_plugin

/** The kind of a recipe's device or accessory, by the "type" the server gives; one it does not know is UNKNOWN. */
enum class AccessoryType(val value: String) {
    THERMOMIX_VERSION("ThermomixVersion"),
    TM_FRIEND("ThermomixFriend"),
    GARRORIO_ACCESSORY("Accessory"),
    UNKNOWN(""),
}
