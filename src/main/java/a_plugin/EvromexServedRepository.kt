package a_plugin

import com.evromex.android.foundation.data.served.ServedItemMapper

/**
 * The served story's items: [api] finds and reads them, [mapper] maps them to cards.
 */
class EvromexServedRepository(
    val api: EvromexServedApi,
    val mapper: ServedItemMapper
)
