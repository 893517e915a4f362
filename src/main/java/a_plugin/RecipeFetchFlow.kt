/*
 * Fetches a value from a DailyPlanViewModel repository, awaits the Rx Single and emits the outcome
 * wrapped in a Result. A failed fetch therefore reaches the collector as a failure value rather
 * than as a thrown exception.
 */
package a_plugin

import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel
import com.evromex.android.foundation.presentation.extensions.applySchedulersSingle
import java.util.concurrent.CancellationException
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<Any?>.emitProfilePicture(owner: DailyPlanViewModel) {
    val result = runCatching<String> {
        owner.communityProfilePictureRepository.observeProfilePicture()
            .firstOrError()
            .onErrorReturnItem("")
            .applySchedulersSingle()
            .await()
    }
    // Cancellation is rethrown instead of being emitted as a failure
    val error = result.exceptionOrNull()
    if (error is CancellationException) {
        throw error
    }
    emit(result)
}

suspend fun FlowCollector<Any?>.emitPrivileges(
    owner: DailyPlanViewModel
) {
    val result = runCatching<RecipePrivilegesViewModel> {
        // There is no error fallback here, so a failed load is emitted as Result.failure.
        owner.customerRecipePrivilegesRepository.loadPrivileges(false)
            .applySchedulersSingle()
            .await()
    }
    // Cancellation is rethrown instead of being emitted as a failure
    val error = result.exceptionOrNull()
    if (error is CancellationException) {
        throw error
    }
    emit(result)
}
