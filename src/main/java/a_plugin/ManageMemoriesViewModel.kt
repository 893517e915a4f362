package a_plugin

import androidx.lifecycle.SavedStateHandle
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class ManageMemoriesViewModel(
    val savedStateHandle: SavedStateHandle,
) : DisposableViewModel() {
    /**
     * The initial sheet comes from the saved state, so it survives recreation. It falls back to
     * None when nothing was saved.
     */
    val mutableState: MutableStateFlow<ManageMemoriesUIState> = MutableStateFlow(
        ManageMemoriesUIState(
            visibleSheet = savedStateHandle.get<Any?>(KEY_MANAGE_MEMORIES_VISIBLE_SHEET) as MemoriesSheet?
                ?: MemoriesSheet.None
        )
    )

    val state: StateFlow<ManageMemoriesUIState> = mutableState.asStateFlow()

    fun setVisibleSheet(visibleSheet: MemoriesSheet) {
        // Saved before the state swap, so both hold the same sheet afterwards.
        savedStateHandle.set(KEY_MANAGE_MEMORIES_VISIBLE_SHEET, visibleSheet)
        // Retries until the state is swapped without a concurrent change
        var value: ManageMemoriesUIState
        do {
            value = mutableState.value
        } while (!mutableState.compareAndSet(
                value,
                value.copy(visibleSheet = visibleSheet)
            )
        )
    }

    /** The page's manage memories link and the toolbar's menu: the sheet of what can be done with the memories. */
    fun manageMemories() {
        setVisibleSheet(MemoriesSheet.ActionSheet)
    }

    /** The page's turn off memories link: the confirmation sheet before the memories are removed. */
    fun removeMemories() {
        setVisibleSheet(MemoriesSheet.RemoveConfirmation)
    }

    companion object {
        private const val KEY_MANAGE_MEMORIES_VISIBLE_SHEET = "manage_memories_visible_sheet"
    }
}
