/*
 * A settings sheet with a title, two sort-order radio buttons and a save button. The caller sets
 * the title and preselects a preference. Tapping save maps the checked radio back to a
 * SortPreference and passes it to onSaveSortCollectionPreference. Each view is looked up by id on
 * every call, so these methods need the layout's children to be inflated.
 */
package com.evromex.android.myrecipes.presentation.sort

import a_plugin.SortPreference
import android.content.Context
import android.util.AttributeSet
import android.widget.RadioButton
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

class SortCollectionActionSheetLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * While this is null, save taps do nothing.
     */
    var onSaveSortCollectionPreference: ((SortPreference) -> Unit)? = null

    private val selectedSortPreference: SortPreference
        get() = when {
            // Any other state, including no radio checked, maps to CREATION_DATE.
            requireViewById<RadioButton>(R.id.alphanumericRadioButton).isChecked -> SortPreference.A_Z
            else -> SortPreference.CREATION_DATE
        }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // Set here because the children exist only after inflation; requireViewById throws if the
        // id is missing.
        requireViewById<GarrorioButton>(R.id.actionSheetSaveButton).setOnClickListener {
            onSaveSortCollectionPreference?.invoke(selectedSortPreference)
        }
    }

    fun setTitle(title: String) {
        requireViewById<TextView>(R.id.itemTitle).text = title
    }

    fun setSelectedSortPreference(sortPreference: SortPreference) {
        // The when is an exhaustive expression, so a new SortPreference value must get a radio id
        // here.
        val radioButtonId = when (sortPreference) {
            SortPreference.A_Z -> R.id.alphanumericRadioButton
            SortPreference.CREATION_DATE -> R.id.creationDateRadioButton
        }

        requireViewById<RadioButton>(radioButtonId).isChecked = true
    }
}
