package a_plugin

import kotlinx.coroutines.flow.MutableStateFlow

/**
 * The view model of the data protection screen's analytics consent: the stored tracking choice
 * ([analyticsConsent], loaded by loadTrackingState) and its change (toggleTracking).
 */
class TrackingPreferenceHandler(
    val getTrackingUseCase: LoadTrackingPreferenceUseCase,
    val setTrackingUseCase: SetTrackingPreferenceUseCase,
) : BaseViewModel() {

    /** False until the stored choice is loaded. */
    val analyticsConsent = MutableStateFlow(false)
}
