package a_plugin

class ManageMemoriesViewModel(
    val savedStateHandle: SavedStateStore,
) : DisposableViewModel() {
    /**
     * The initial sheet comes from the saved state, so it survives recreation. It falls back to
     * None when nothing was saved.
     */
    val mutableState: MutableStateStore = MutableStateFlowFactory.create(
        ManageMemoriesUiState(
            visibleSheet = savedStateHandle.get(KEY_MANAGE_MEMORIES_VISIBLE_SHEET) as ManageMemoriesSheet?
                ?: ManageMemoriesSheet.None
        )
    )

    val state: StateStore = kotlinx.coroutines.flow.a.c(mutableState)

    fun setVisibleSheet(visibleSheet: ManageMemoriesSheet) {
        // Saved before the state swap, so both hold the same sheet afterwards.
        savedStateHandle.set(KEY_MANAGE_MEMORIES_VISIBLE_SHEET, visibleSheet)
        // Retries until the state is swapped without a concurrent change
        var value: Any?
        do {
            value = mutableState.value
        } while (!mutableState.compareAndSet(
                value,
                (value as ManageMemoriesUiState).copy(visibleSheet = visibleSheet)
            )
        )
    }

    companion object {
        private const val KEY_MANAGE_MEMORIES_VISIBLE_SHEET = "manage_memories_visible_sheet"
    }
}
