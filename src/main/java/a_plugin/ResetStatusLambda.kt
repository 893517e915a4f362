/*
 * Waits 500 ms, sets the button state to Success, waits 700 ms more, then clears the grocery item
 * name through the presenter.
 */
package a_plugin

import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.delay

internal class ResetStatusLambda(private val viewModel: Presenter) {
    suspend operator fun invoke() {
        val successDelay = 500.toDuration(DurationUnit.MILLISECONDS)
        delay(successDelay)
        viewModel.buttonState.value = ButtonState.Success
        val resetDelay = 700.toDuration(DurationUnit.MILLISECONDS)
        delay(resetDelay)
        viewModel.onGroceryItemNameChanged("")
    }
}
