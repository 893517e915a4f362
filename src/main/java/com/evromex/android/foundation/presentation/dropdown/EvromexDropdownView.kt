package com.evromex.android.foundation.presentation.dropdown

import android.content.Context
import android.util.AttributeSet
import android.widget.ArrayAdapter
import android.widget.Spinner

/**
 * A drop-down list of texts. A selected position can be set before the items are there: it is
 * kept (-1 for none) and selected once they are.
 */
class EvromexDropdownView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : Spinner(context, attrs) {

    private var pendingPosition = -1

    fun setItems(items: List<String>) {
        adapter = ArrayAdapter(context, android.R.layout.simple_spinner_dropdown_item, items)
        if (pendingPosition in items.indices) setSelection(pendingPosition)
    }

    fun setSelectedItemPosition(position: Int) {
        pendingPosition = position
        if (position in 0 until count) setSelection(position)
    }

    override fun getSelectedItemPosition(): Int = if (count == 0) pendingPosition else super.getSelectedItemPosition()
}
