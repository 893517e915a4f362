/*
 * Zone-based type serialized by ZonedOffsetTimeSerializer, which the companion's serializer()
 * returns directly.
 */
package a_plugin

import java.time.ZoneId

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable

/**
 * A time zone with a fixed offset.
 */
@Serializable(with = ZonedOffsetTimeSerializer::class)
class ZonedOffsetTime(offset: ZoneOffsetValue, zoneId: ZoneId) : ZonedDateTimeBase(zoneId) {
  /**
   * Takes the zone from the offset's own zoneOffset.
   */
  constructor(offset: ZoneOffsetValue) : this(offset, offset.zoneOffset)

  companion object {
    fun serializer(): KSerializer<ZonedOffsetTime> {
      return ZonedOffsetTimeSerializer
    }
  }
}
