/*
 * Fetches the dashboard from the repository and streams Loading, followed by a single Success or
 * Failure. On success the repository value is converted with toDashboard before it is emitted, so
 * collectors receive the domain model. Nothing runs until the flow is collected, and each
 * collection fetches again.
 */
package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase

import a_plugin.LinkResult
import a_plugin.Outcome
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.repository.DashboardRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model.toDashboard

class GetDashboardUseCaseImpl(
    private val dashboardRepository: DashboardRepository
) : GetDashboardUseCase {
    override suspend operator fun invoke(): Flow<GetDashboardUseCaseState> {
        return flow {
            emit(GetDashboardUseCaseState.Loading)
            when (val outcome = dashboardRepository.getDashboard()) {
                is Outcome.Success -> {
                    val dashboard = outcome.value.toDashboard()
                    emit(GetDashboardUseCaseState.Success(dashboard))
                }

                is Outcome.Failure.MappedFailure -> {
                    // Mapped failures get a fixed message rather than details taken from the
                    // error.
                    val message = when (outcome.error as LinkResult) {
                        is LinkResult -> "Link couldn't resolve"
                    }
                    emit(GetDashboardUseCaseState.Failure(message))
                }

                is Outcome.Failure.ExceptionFailure ->  emit(
                    GetDashboardUseCaseState.Failure(
                        outcome.exception.message ?: "Get Dashboard went wrong."
                    )
                )
            }
        }
    }
}
