package a_plugin

import com.evromex.android.foundation.data.served.ServedItemMapper

/**
 * Only keeps its three dependencies and adds no members of its own.
 */
class HomeRepositoryImpl2(
    val api: HomeApi2,
    val homeRepository: ScsHomeLoader,
    val mapper: ServedItemMapper
) : HomeRepositoryContract {

}
