/*
 * Applies a settings event to the view model's uiState, with kind choosing the payload: kind 0
 * takes a pair of flags, and any other kind takes a list of id/enabled pairs plus the same two
 * flags. Both paths replace the state through a compare-and-set loop; kind 0 keeps the current
 * items and the other kinds rebuild them.
 */
package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulersCompletable
import io.reactivex.rxjava3.kotlin.subscribeBy
import kotlin.jvm.functions.Function1

public class NotificationStateUpdater2(
    public val viewModel: SettingsViewModel,
    public val kind: Int,
) : Function1<Any?, Any?> {
    public override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val state = viewModel.uiState
                val (z1, z2) = p1 as Pair<Boolean, Boolean>
                // A sync is started only when both flags are true and the current state is
                // blocked; its disposable is kept in the view model's disposables.
                if (z1 && z2 && (state.value as NotificationSettingsState).isBlocked) {
                    val disposable = applySchedulersCompletable(viewModel.syncUseCase.execute())
                        .subscribeBy(ProfileModuleLambda(28), CampaignSettingsTask(viewModel, 0))
                    viewModel.disposables.add(disposable)
                }
                // Retries until the state update wins the compare-and-set.
                do {
                    val obj = state.value
                    val notificationSettingsState = obj as NotificationSettingsState
                    // The new flag is false only for (true, true); any pair containing false gives
                    // true.
                    val z: Boolean = !z1 || !z2
                } while (!state.compareAndSet(obj, NotificationSettingsState(notificationSettingsState.items, z)))
                return Unit
            }
            else -> {
                val (items, z1, z2) = p1 as Triple<List<Pair<*, *>>, Boolean, Boolean>
                val state = viewModel.uiState
                do {
                    val obj = state.value
                    val notificationSettingsState = obj as NotificationSettingsState
                    // The mapping is repeated on each retry; an id with no matching category
                    // throws IllegalArgumentException before any write, leaving the state
                    // unchanged.
                    val list = items.map { pair ->
                        val id = (pair.first as Number).toInt()
                        val category = NotificationCategoryRepresentation.entries.firstOrNull { it.id == id }
                            ?: throw IllegalArgumentException("No NotificationCategoryRepresentation found for id: $id")
                        Pair(category, pair.second as Boolean)
                    }
                    val z: Boolean = !z1 || !z2
                } while (!state.compareAndSet(obj, NotificationSettingsState(list, z)))
                return Unit
            }
        }
    }
}
