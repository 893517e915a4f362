/*
 * Switches a shopping list row between view and edit controls as its EditText gains or loses
 * focus. When the field loses focus, a changed name is sent to the adapter and anything else
 * restores the label.
 */
package a_plugin

import android.view.View
import android.widget.CheckBox
import android.widget.EditText

class EditTextFocusListener(
    private val dropdownField: BaseShoppingListAdapter.ItemViewHolder,
    private val editText: EditText,
    private val fieldOption: IngredientItem,
    private val dropdownHost: BaseShoppingListAdapter,
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        val viewHolder = dropdownField
        val checkBox: CheckBox = viewHolder.checkBox
        setVisibleOrGone(checkBox, !hasFocus)
        setVisibleOrGone(viewHolder.deleteButton, !hasFocus)
        setVisibleOrGone(viewHolder.editCheckmark, hasFocus)
        if (!hasFocus) {
            val editedName = editText.text.toString().trim()
            val originalItem = fieldOption
            // Only a trimmed, non-empty name that differs from ingredientName goes to
            // onItemDeleted, if it is set, together with the original item. Blank or unchanged
            // input resets the text from buildLabelText.
            if (editedName.isNotEmpty() && editedName != originalItem.ingredientName) {
                dropdownHost.onItemDeleted?.invoke(originalItem, editedName)
            } else {
                editText.setText(viewHolder.buildLabelText(originalItem))
            }
        }
    }
}
