/*
 * Maps a list of subscription DTOs to one SubscriptionInfo, preferring the first active entry and
 * otherwise the first entry. An empty list yields an inactive info. A missing source or level
 * becomes UNKNOWN or NONE, and timeStamp is the time of mapping. valueOf throws on an unrecognised
 * type, status or level string.
 */
package a_plugin

import com.evromex.android.foundation.data.ownership.SubscriptionDto
import java.util.Date

class SubscriptionStateMapper2 : Mapper<List<SubscriptionDto>, SubscriptionInfo> {

    override fun map(dataModel: List<SubscriptionDto>): SubscriptionInfo {
        val dto = dataModel.firstOrNull { it.subscriptionActive } ?: dataModel.firstOrNull()
        return if (dto != null) {
            SubscriptionInfo(
                active = dto.subscriptionActive,
                endDate = dto.endDate,
                type = SubscriptionType.valueOf(dto.type),
                status = SubscriptionStatus.valueOf(dto.status),
                source = dto.source?.let { subscriptionSourceOf(it) } ?: SubscriptionSource.UNKNOWN,
                level = dto.level?.let { SubscriptionLevel.valueOf(it) } ?: SubscriptionLevel.NONE,
                timeStamp = Date()
            )
        } else {
            SubscriptionInfo(active = false)
        }
    }
}
