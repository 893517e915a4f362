package a_plugin

import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.setValue
import java.time.LocalDate
import kotlinx.coroutines.delay

/**
 * The My week tabs' animation of a move: the day the recipe was moved to is highlighted for a
 * moment.
 */
class TabAnimation {

    var highlightedDate: LocalDate? by mutableStateOf(null)
        private set

    /** Opens a recipe of the week calendar (WeekCalendarTab): the screen's recipe opener. */
    var onRecipeClick: (String) -> Unit = {}

    suspend fun play(date: LocalDate) {
        highlightedDate = date
        try {
            delay(HIGHLIGHT_MILLIS)
        } finally {
            highlightedDate = null
        }
    }

    companion object {
        const val HIGHLIGHT_MILLIS = 1500L
    }
}

/** The toasts of one state, as the key of the effect that shows them. */
data class ToastList(val messages: List<ToastMessage>)
