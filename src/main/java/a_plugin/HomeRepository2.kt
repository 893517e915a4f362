/*
 * Holds the collaborators of a home-devices repository and a helper that parses comma-separated
 * device names.
 */
package a_plugin

class HomeRepository2(
    val api: CustomerDevicesApi,
    val homeRepository: AccountWebHomeRepository,
    val keyValueRepository: KeyValueRepository,
    val marketCodeRepository: MarketCodeRepository,
    val observeKeyValue: Analytics,
    val dbDataSource: DeviceDbDataSource,
    val mapper: DeviceMapper,
    val onDevicesChangedListener: DevicesChangedListener

    ): HomeDevicesRepository {

    companion object {
        const val DEFAULT_FLAGS = 0
        /**
         * An empty value returns an empty list instead of one empty name; "a,b" gives two
         * DeviceName entries.
         */
        fun parseNameList(value: String) = if (value.isEmpty()) emptyList() else value.split(",").map(::DeviceName)
    }


}
