package a_plugin

import android.view.HapticFeedbackConstants
import android.view.View

/**
 * Kind 0 casts first, second and third to the row's view, adapter and item; mismatched types
 * throw ClassCastException.
 */
class ClickActionListener(
    private val first: Any?,
    private val second: Any?,
    private val third: Any?,
    private val kind: Int
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when(kind){

            0 -> (first as View).let { view ->
                (second as BaseShoppingListAdapter).let { adapter ->
                    (third as IngredientItem).let { item ->
                        view.performHapticFeedback(HapticFeedbackConstants.VIRTUAL_KEY)
                        // An unset callback makes the click only give haptic feedback.
                        adapter.onItemEdited?.invoke(item)
                    }
                }
            }

        }
    }
}
