/*
 * Deletes a program's onboarding through the repository and turns the outcome into a flow of
 * states. Loading is emitted first, then Success or Failure. On success, a program-state refresh
 * event is dispatched before Success is emitted. A missing exception message falls back to a
 * generic text.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.deleteOnboardingUseCase

import a_plugin.Outcome
import a_plugin.LinkResult

import com.garrorio.mobile.plugin.mg.mygoals.data.onboarding.repository.OnboardingRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEvent
import com.garrorio.mobile.plugin.mg.mygoals.domain.refreshevent.RefreshEventDispatcher

import kotlinx.coroutines.flow.flow

internal class DeleteOnboardingUseCaseImpl(
    private val onboardingRepository: OnboardingRepository,
    private val refreshEventDispatcher: RefreshEventDispatcher,
) : DeleteOnboardingUseCase {

    /**
     * The flow is cold, so the repository call runs again on every collection and not when invoke
     * is called.
     */
    override suspend operator fun invoke(programId: String) = flow {
        emit(DeleteOnboardingUseCaseState.Loading)

        when (val result = onboardingRepository.deleteOnboarding(programId)) {
            is Outcome.Success -> {
                // Only a successful delete triggers the refresh, so failures leave listeners
                // untouched.
                refreshEventDispatcher.dispatch(RefreshEvent.ProgramStateChanged)
                emit(DeleteOnboardingUseCaseState.Success)
            }

            is Outcome.Failure.MappedFailure -> {
                // All three link errors map to the same fixed message, and the error's own detail
                // is dropped.
                when (result.error as LinkResult) {
                    is LinkResult.NotFound,
                    is LinkResult.TemplatedLinkError,
                    is LinkResult.Error,
                    ->
                        emit(DeleteOnboardingUseCaseState.Failure("Link couldn't resolve"))
                }
            }

            is Outcome.Failure.ExceptionFailure ->
                emit(
                    DeleteOnboardingUseCaseState.Failure(
                        result.exception.message ?: "Something went wrong",
                    ),
                )
        }
    }
}
