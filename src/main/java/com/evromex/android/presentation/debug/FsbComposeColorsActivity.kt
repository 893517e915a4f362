/*
 * Lists every member property of ColorsBase as a color entry: onCreate reads each property by
 * reflection into (Color, name) pairs, and ColorList shows them in a Scaffold that passes system
 * bar insets to ColorListItems.
 */
package com.evromex.android.presentation.debug

import a_plugin.ColorListItems
import a_plugin.ColorsBase
import a_plugin.setupTransparentStatusBar

import android.os.Bundle

import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.systemBars
import androidx.compose.material3.Scaffold
import androidx.compose.runtime.Composable

import androidx.compose.ui.graphics.Color
import kotlin.reflect.KProperty1
import kotlin.reflect.full.memberProperties

class FsbComposeColorsActivity : ComponentActivity() {

    @Composable
    fun ColorList(colors: ArrayList<Pair<Color, String>>) {
        // The insets value from the Scaffold is passed on so the list can pad itself clear of the
        // system bars.
        Scaffold(contentWindowInsets = WindowInsets.systemBars) { insets -> ColorListItems(colors, insets) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)

        val nameToColorList = ArrayList<Pair<Color, String>>()
        // Every member property of ColorsBase must hold a Color. Any other type makes the
        // cast throw ClassCastException.
        for (kProperty1 in ColorsBase::class.memberProperties) {
            @Suppress("UNCHECKED_CAST")
            val color = (kProperty1 as KProperty1<in ColorsBase, *>).getter.invoke(ColorsBase) as Color
            // Each pair keeps the color first and the property name second.
            nameToColorList.add(color to kProperty1.name)
        }

        setContent { ColorList(nameToColorList) }
    }
}
