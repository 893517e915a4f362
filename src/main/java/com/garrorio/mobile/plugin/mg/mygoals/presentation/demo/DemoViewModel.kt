/*
 * Backs the demo screen with a single view state and a separate event stream. The state starts as
 * Loading and is rebuilt by resolving one API link. It is rebuilt again on every emission of the
 * token repository's auth flow. At creation, the device time zone is stored in the provider and
 * posted to the profile endpoint. resetProgram waits for the delete use case to settle and turns
 * that into a Kotlin Result.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.demo

import androidx.lifecycle.ViewModel
import a_plugin.Outcome
import a_plugin.RequestClient
import a_plugin.TokenRepository

import androidx.lifecycle.viewModelScope

import com.garrorio.mobile.plugin.mg.mygoals.common.environment.HomeDocHeadersProvider
import com.garrorio.mobile.plugin.mg.mygoals.common.environment.TimeZoneProvider
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.DeleteProgramUseCase
import com.garrorio.mobile.plugin.mg.mygoals.domain.deleteProgramUseCase.models.ProgramUpdateState
import com.garrorio.mobile.plugin.mg.mygoals.domain.postProfileUseCase.PostProfileUseCase

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

import java.util.TimeZone

internal class DemoViewModel(
    private val apiLinksService: RequestClient,
    private val authenticationService: TokenRepository,
    private val postProfileUseCase: PostProfileUseCase,
    private val deleteProgramUseCase: DeleteProgramUseCase,
    private val homeDocHeadersProvider: HomeDocHeadersProvider,
    timeZoneProvider: TimeZoneProvider,
) : ViewModel() {
    /**
     * Each refresh sets Loading again before its request, so the screen shows Loading during every
     * reload.
     */
    private val _viewState: MutableStateFlow<DemoViewState> = MutableStateFlow(DemoViewState.Loading)
    val viewState: StateFlow<DemoViewState> = _viewState

    /**
     * With replay 0, a new collector gets no past events. The single extra buffer slot with
     * DROP_OLDEST keeps emits from suspending, but an uncollected event is replaced by the next
     * one.
     */
    private val _events: MutableSharedFlow<DemoEvent> = MutableSharedFlow(
        replay = 0,
        extraBufferCapacity = 1,
        onBufferOverflow = BufferOverflow.DROP_OLDEST,
    )
    internal val events = _events.asSharedFlow()

    init {
        refreshViewState()

        // refreshViewState launches its own coroutine, so collectLatest never cancels a request
        // already in flight. Each auth emission simply starts another refresh.
        viewModelScope.launch {
            authenticationService.authFlow
                .collectLatest {
                    refreshViewState()
                }
        }


        // Send time zone to the backend
        val deviceTimeZone = TimeZone.getDefault().id
        timeZoneProvider.setTimeZone(deviceTimeZone)
        viewModelScope.launch {
            postProfileUseCase.invoke(deviceTimeZone)
        }

    }

    internal fun refreshViewState() {
        viewModelScope.launch {
            _viewState.value = DemoViewState.Loading

            // The block just wraps the resolved URL in Success. The outcome therefore only
            // reflects whether link resolution succeeded, and the URL itself is discarded.
            val state = apiLinksService.request(
                link = "mg:mg-programs-lang",
                pathParams = mapOf("lang" to "en-US"),
            ) { url -> Outcome.Success(url) }

            _viewState.value = when (state) {
                is Outcome.Success -> {
                    // Default arguments: no onboarding reset is loading and there is no reset
                    // error.
                    DemoViewState.Success()
                }

                is Outcome.Failure -> DemoViewState.Error
            }
        }
    }

    /**
     * Suspends until the use case flow emits its first state that is not Loading. If the flow
     * completes without one, first throws NoSuchElementException.
     */
    suspend fun resetProgram(programId: String): Result<Unit> {
        val state = deleteProgramUseCase(programId)
            .first { it !is ProgramUpdateState.Loading }

        return when (state) {
            is ProgramUpdateState.Success -> Result.success(Unit)
            is ProgramUpdateState.Error -> Result.failure(IllegalStateException(state.errorMessage))
            // The first filter excludes this case, but the branch keeps the when exhaustive.
            ProgramUpdateState.Loading -> Result.failure(IllegalStateException("Program reset still loading"))
        }
    }
}
