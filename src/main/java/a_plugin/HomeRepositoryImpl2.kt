package a_plugin

import com.evromex.android.foundation.data.served.ServedItemMapper

/**
 * The served story's items: [api] finds and reads them, [mapper] maps them to cards.
 */
class HomeRepositoryImpl2(
    val api: HomeApi2,
    val mapper: ServedItemMapper
)
