/*
 * A touch listener with two behaviours chosen by variant. With 0, lifting a touch over an
 * EditText's trailing padding runs a callback. With any other value, touches over a LinearLayout's
 * star children set the sheet's selected rating.
 */
package a_plugin

import android.graphics.Rect
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.LinearLayout
import com.evromex.android.recipe.presentation.reciperating.RecipeRatingActionSheetLayout
import com.garrorio.evromex.R

internal class MultiTouchListener(
    val target: Any?,
    val anchorView: View,
    val variant: Int
) : View.OnTouchListener {

    @Suppress("UNCHECKED_CAST")
    override fun onTouch(view: View, event: MotionEvent): Boolean {
        return when (variant) {
            0 -> { // Taps on the trailing drawable of an EditText
                val function = target as (EditText) -> Any?
                val editText = anchorView as EditText
                var handled = false
                if (view is EditText) {
                    // A touch counts when x is at or past width minus totalPaddingRight; for
                    // example, width 300 and padding 48 accept x from 252.
                    if (event.x >= view.width - view.totalPaddingRight) {
                        if (event.action == MotionEvent.ACTION_UP) {
                            function.invoke(editText)
                        }
                        // Every event in that zone is reported as handled, but the callback runs
                        // only on ACTION_UP.
                        handled = true
                    }
                }
                handled
            }
            else -> { // Selects the rating of the star under the touch point
                val starsView: ViewGroup = target as LinearLayout
                val layout = anchorView as RecipeRatingActionSheetLayout
                val starCount = starsView.childCount
                for (i in 0 until starCount) {
                    val starView = starsView.getChildAt(i)
                    val starRect = Rect(starView.left, starView.top, starView.right, starView.bottom)
                    // Child bounds are taken from left, top, right and bottom and tested against
                    // the event point truncated to Int.
                    if (starRect.contains(event.x.toInt(), event.y.toInt())) {
                        val starIndex = starView.getTag(R.id.star_view_index_tag) as Int
                        // Tags are zero-based, so the star tagged 2 gives rating 3.
                        layout.selectedRating = starIndex + 1
                    }
                }
                // This branch reports every event as handled, even when no star was hit.
                true
            }
        }
    }
}
