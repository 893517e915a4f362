/*
 * Loads a program's onboarding from the repository once and keeps the result in one state flow
 * that every caller receives. The first invoke while the state is Loading fetches, then stores
 * either the mapped onboarding as Success or a Failure message. Later calls return that same flow
 * without fetching. invalidate puts the state back to Loading, so the next invoke fetches again.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getOnboardingChaptersUseCase

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import a_plugin.Outcome
import kotlinx.coroutines.flow.update

import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.repository.OnboardingRepository

class GetOnboardingChaptersUseCaseImpl(
    private val onboardingRepository: OnboardingRepository,
) : GetOnboardingChaptersUseCase {
    /**
     * Loading is the only value that makes invoke fetch; Success or Failure stays until invalidate
     * runs.
     */
    private val _state =
        MutableStateFlow<GetOnboardingUseCaseState>(GetOnboardingUseCaseState.Loading)

    /**
     * This does not fetch by itself: collectors of an earlier returned flow see Loading until some
     * later invoke fills the state again.
     */
    override fun invalidate() {
        _state.value = GetOnboardingUseCaseState.Loading
    }

    override suspend operator fun invoke(programId: String): Flow<GetOnboardingUseCaseState> {
        // Already loaded (or failed): hand out the cached state until invalidated
        if (_state.value !is GetOnboardingUseCaseState.Loading) {
            return _state
        }
        // The fetch uses this call's programId, and the stored result then answers every later
        // call, whatever id it passes, until invalidate.
        val getOnboardingQuestionnaire = onboardingRepository.getOnboarding(programId)
        when (getOnboardingQuestionnaire) {
            is Outcome.Success -> {
                _state.update {
                    GetOnboardingUseCaseState.Success(getOnboardingQuestionnaire.value.toUseCaseProgramOnboarding())
                }
            }
            is Outcome.Failure.ExceptionFailure -> {
                _state.update {
                    // A fixed text stands in when the exception has no message.
                    GetOnboardingUseCaseState.Failure(getOnboardingQuestionnaire.exception.message ?: "Something went wrong")
                }
            }
            is Outcome.Failure.MappedFailure -> {
                _state.update {
                    // The mapped failure's details are not read, so this case always yields the
                    // same fixed text.
                    GetOnboardingUseCaseState.Failure("Link couldn't resolve")
                }
            }
        }


        // Returns the MutableStateFlow itself, typed as Flow, so collectors see later changes such
        // as an invalidate reset.
        return _state
    }
}
