package a_plugin

class ResetPasswordViewModel(
    private val resetPasswordUseCase: ProfileRepository2,
    private val loadProfileUseCase: ProfileSource,
    private val isEnabled: Boolean
) : BaseViewModel() {

    /**
     * Initial state is a default ChangePasswordUIState.
     */
    private val stateMutable = StateFlowFactory.create(ChangePasswordUIState())
    val state = kotlinx.coroutines.flow.a.c(stateMutable)

}
