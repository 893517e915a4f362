package com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase

import a_plugin.Flow
import a_plugin.LinkResult
import a_plugin.Outcome
import a_plugin.SafeFlow

import com.garrorio.mobile.plugin.mg.mygoals.data.dashboard.repository.DashboardRepository
import com.garrorio.mobile.plugin.mg.mygoals.domain.getDashboardUseCase.model.toDashboard

class GetDashboardUseCaseImpl(
    private val dashboardRepository: DashboardRepository
) : GetDashboardUseCase {
    override suspend operator fun invoke(): Flow<GetDashboardUseCaseState> {
        return SafeFlow {
            // Loading is emitted before the repository call, so collectors see it before any
            // result.
            emit(GetDashboardUseCaseState.Loading)
            when (val outcome = dashboardRepository.getDashboard()) {
                is Outcome.Success -> {
                    // The repository value is converted with toDashboard before it is emitted.
                    val dashboard = outcome.value.toDashboard()
                    emit(GetDashboardUseCaseState.Success(dashboard))
                }

                is Outcome.Failure.Expected -> {
                    // This when is used as an expression, so it must cover every error type. A new
                    // error kind needs its own message here.
                    val message = when (outcome.error) {
                        is LinkResult -> "Link couldn't resolve"
                    }
                    emit(GetDashboardUseCaseState.Failure(message))
                }

                is Outcome.Failure.Unexpected ->  emit(
                    GetDashboardUseCaseState.Failure(
                        outcome.throwable.message ?: "Get Dashboard went wrong."
                    )
                )
            }
        }
    }
}
