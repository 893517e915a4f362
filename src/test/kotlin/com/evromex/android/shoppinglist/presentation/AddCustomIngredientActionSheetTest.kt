/*
 * Inflates the add-item layout in a bare Activity, casts its root to
 * AddCustomIngredientActionSheet, and records every name the sheet passes to
 * onAddIngredientClickListener. It tries a blank input and then a filled one, each first by the
 * keyboard's Done action and then by the add icon, so the recorded list shows how many submissions
 * both paths produced together.
 */
package com.evromex.android.shoppinglist.presentation

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.garrorio.evromex.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The shopping list's add-item sheet refuses an empty item, by Done as by its add icon, and submits a filled one once.
@RunWith(RobolectricTestRunner::class)
class AddCustomIngredientActionSheetTest {

    @Test
    fun aBlankItemIsRefusedAndAFilledOneIsAddedOnce() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val sheet = LayoutInflater.from(activity).inflate(R.layout.add_additional_item, null) as AddCustomIngredientActionSheet
        val added = mutableListOf<String>()
        sheet.onAddIngredientClickListener = { added += it }
        val input = sheet.requireViewById<EditText>(R.id.itemEditText)
        val addIcon = sheet.requireViewById<View>(R.id.addCustomIngredientIconView)
        // Three spaces are whitespace only, so neither Done nor the icon should submit anything.
        input.setText("   ")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        addIcon.performClick()
        assertEquals(emptyList<String>(), added)
        input.setText("Milk")
        input.onEditorAction(EditorInfo.IME_ACTION_DONE)
        addIcon.performClick()
        // Milk appears exactly once, although Done and the icon were both used on the same text.
        assertEquals(listOf("Milk"), added)
    }
}
