/*
 * Dispatches clicks by mode. In mode 0 it flips an IngredientItem's checked flag, stamps the
 * current time, mirrors the flag on the row checkbox and notifies the adapter's onItemChecked
 * callback. Other modes do nothing.
 */
package a_plugin

import android.view.HapticFeedbackConstants
import android.view.View
import android.widget.CheckBox

/**
 * Mode 0 toggles a shopping list item: it casts target, view, owner and extra, so a mismatched
 * argument throws ClassCastException.
 */
class MultiActionClickListener(val mode: Int, val target: Any, val view: Any, val owner: Any?, val extra: Any?) : View.OnClickListener {
  override fun onClick(v: View?) {
    when(mode) {
      0 -> {
        val selectedCheckbox: BaseShoppingListAdapter.ItemViewHolder = target as BaseShoppingListAdapter.ItemViewHolder 
        view as CheckBox
        owner as BaseShoppingListAdapter
        extra as IngredientItem

        // The checkbox is disabled before the toggle and is not re-enabled in this method.
        selectedCheckbox.checkBox.isEnabled = false
      
        val disabledFeedbackConstants: Int = HapticFeedbackConstants.VIRTUAL_KEY 
        view.performHapticFeedback(disabledFeedbackConstants)
      
        extra.checked = !extra.checked
        val checked: Boolean = extra.checked
        extra.timestamp = System.currentTimeMillis()
      
        selectedCheckbox.checkBox.isChecked = checked
      
        // A null callback skips the notification.
        owner.onItemChecked?.invoke(extra)
      }
    }
  }
}
