/*
 * Keeps one base URL per server environment plus the repositories used to choose among them;
 * resolveBaseUrl runs its callable only on subscription, and changes exposes the subject's URL
 * emissions without letting subscribers push values.
 */
package a_plugin

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.subjects.PublishSubject

class ServerUrlProvider(
    val keyValueRepository: KeyValueRepository,
    val marketCountryRepository: MarketCountryRepository,
    val baseUrlProd: String,
    val baseUrlDemo: String,
    val baseUrlIntegration: String,
    val baseUrlDefault: String,
) {
    val changeSubject: PublishSubject<String> = PublishSubject.create()

    val changes: Observable<String> = changeSubject.hide()

    fun resolveBaseUrl() = Single.fromCallable(BaseUrlCallable(this, 0))

    companion object
}
