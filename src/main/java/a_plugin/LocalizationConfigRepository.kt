package a_plugin

import io.reactivex.rxjava3.core.Single

/** The markets the app can be used in. */
interface LocalizationConfigRepository {
    fun loadMarkets(): Single<List<Market>>
}
