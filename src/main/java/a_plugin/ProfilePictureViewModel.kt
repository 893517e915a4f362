package a_plugin

class ProfilePictureViewModel(
    private val observeProfilePictureUrlUseCase: ObserveProfilePictureUrlUseCase,
    private val isDebugRemoteConfigEnabledUseCase: IsDebugRemoteConfigEnabledUseCase,
) : BaseDisposableViewModel() {

    /**
     * Starts at ProfilePictureState.Initial until a new value is set.
     */
    private val _state = MutableStateFlow(ProfilePictureState.Initial)
}
