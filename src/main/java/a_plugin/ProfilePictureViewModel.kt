package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow

class ProfilePictureViewModel(
    private val observeProfilePictureUrlUseCase: ObserveProfilePictureUrlUseCase,
    private val isDebugRemoteConfigEnabledUseCase: RemoteConfigHolder,
) : DisposableViewModel() {

    /**
     * Starts at ProfilePictureState.Initial until a new value is set.
     */
    private val _state = MutableStateFlow<ProfilePictureState>(ProfilePictureState.Initial)

    /** What the For You header shows as the user's picture. */
    val content = _state.asStateFlow()

    /** Follows the stored picture address (the community profile's). */
    fun loadProfilePicture() {
        disposables.clear()
        disposables.add(
            (observeProfilePictureUrlUseCase as ObserveProfilePictureUrlUseCaseImpl).observeProfilePicture().applySchedulers()
                .subscribeBy(onError = { AppLogger.error("Could not read the profile picture", throwable = it) }) {
                    _state.value = it.value?.let { url -> ProfilePictureState.Picture(url) } ?: ProfilePictureState.Initial
                }
        )
    }
}

/** The user's picture: none yet, or its address (declared nowhere; written from the view model). */
sealed interface ProfilePictureState {
    object Initial : ProfilePictureState

    data class Picture(val url: String) : ProfilePictureState
}
