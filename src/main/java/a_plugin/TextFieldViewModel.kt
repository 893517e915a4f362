package a_plugin

import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.State
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

class TextFieldViewModel(pin: String? = null): BaseViewModel() {
    private val _text        =   mutableStateOf("")
    val text                 =   _text
    private val _visibleFlow =   MutableStateFlow(false)
    val visibleFlow          =   _visibleFlow.asStateFlow()

    init {
        // text starts empty, so pin is copied only when it is non-null and non-empty.
        if (pin != null && text.value.isEmpty() && text.value != pin)
            text.value = pin
    }

    /** The note being written in the notes sheet: the one it opened with, then each edit. */
    val note: State<String> get() = text

    /** While true, the notes sheet is not dismissed by a swipe or the back key. */
    val preventDismiss: StateFlow<Boolean> get() = visibleFlow

    fun onNoteChanged(note: String) {
        text.value = note
    }

    /** The sheet is dismissed: it holds on no more. */
    fun onDismiss() {
        _visibleFlow.value = false
    }

    /**
     * The delete dialog's confirm: the dialog closes, the delete of [recipeId]'s note runs between the two loading
     * states, and the note held is cleared (as OnDeleteConfirmed does).
     */
    suspend fun deleteNote(
        recipeId: String,
        showDialog: suspend (Boolean) -> Unit,
        buttonLoadingState: suspend (Boolean) -> Unit,
        onDeleteButtonClick: suspend (String) -> Unit,
    ) {
        showDialog(false)
        buttonLoadingState(true)
        onDeleteButtonClick(recipeId)
        buttonLoadingState(false)
        text.value = ""
    }
}
