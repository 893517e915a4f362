/*
 * Emits the legal update URL while the toggle is on and an empty string while it is off.
 */
package a_plugin

import io.reactivex.rxjava3.core.Observable

class TermsOfServiceUpdateChecker(
    private val profileRepository: ProfileRepository2,
    private val featureToggleRepository: FeatureToggleRepository,
) : ObserveLegalUpdateUseCase {

    /**
     * A read error counts as off, and repeated equal values trigger no new load.
     */
    override fun observe(): Observable<String> {
        return featureToggleRepository
            .observeValue("featureToggleEnableTosUpdates").map(String::toBoolean)
            .onErrorReturnItem(false)
            .distinctUntilChanged()
            .flatMap { enabled -> if (enabled) profileRepository.loadLegalUpdateUrl().toObservable() else Observable.just("") }
    }
}
