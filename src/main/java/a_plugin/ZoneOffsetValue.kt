/*
 * Wraps a ZoneOffset for kotlinx serialization through ZoneOffsetSerializer and for Java
 * serialization. Equality, hash code and text all delegate to the offset.
 */
package a_plugin

import java.time.ZoneOffset
import kotlinx.serialization.Serializable

@Serializable(with = ZoneOffsetSerializer::class)
public class ZoneOffsetValue(
    val zoneOffset: ZoneOffset
) : java.io.Serializable {
    companion object {
        val UTC = ZoneOffsetValue(ZoneOffset.UTC)
    }

    override fun equals(other: Any?): Boolean {
        return other is ZoneOffsetValue && zoneOffset == other.zoneOffset
    }

    override fun hashCode(): Int {
        return zoneOffset.hashCode()
    }

    /**
     * Gives the offset ID, such as +02:00, or Z for UTC.
     */
    override fun toString(): String {
        return this.zoneOffset.toString()
    }

}
