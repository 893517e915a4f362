/*
 * Qualifier compared by region string, so equal regions give equal instances and equal hashes.
 */
package a_plugin

class RegionQualifier(
    val region: String
) : Qualifier {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // The exact class check means subclass instances never equal this one.
        if (other == null || javaClass != other.javaClass) return false
        other as RegionQualifier
        return region == other.region
    }

    override fun hashCode(): Int = region.hashCode()

    override fun toString(): String = "RegionQualifier(region='$region')"
}
