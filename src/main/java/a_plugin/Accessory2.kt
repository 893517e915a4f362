/*
 * Holds one accessory record as an immutable value; toString lists every field by name.
 */
package a_plugin

data class Accessory2 (
    val id: String,
    val utensilCatalogUids: List<String>,
    val compatibleDevices: List<String>,
    val hasSerialNumber: Boolean,
    val icon: String,
    val thumbnail: String,
    val isOwned: Boolean,
    val name: String,
) {
    /**
     * The printed label is Accessory, not Accessory2.
     */
    override fun toString(): String =
        "Accessory(id=$id, utensilCatalogUids=$utensilCatalogUids, compatibleDevices=$compatibleDevices, " +
            "hasSerialNumber=$hasSerialNumber, icon=$icon, thumbnail=$thumbnail, isOwned=$isOwned, name=$name)"
}
