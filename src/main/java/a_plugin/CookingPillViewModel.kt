package a_plugin

import kotlinx.coroutines.flow.MutableStateFlow

class CookingPillViewModel(
    private val loadCookingPillDataUseCase: LoadCookingPillDataUseCase
) : BaseViewModel() {

    /**
     * Starts false, so a new instance reports not loading.
     */
    private val isLoading = MutableStateFlow(false)
}
