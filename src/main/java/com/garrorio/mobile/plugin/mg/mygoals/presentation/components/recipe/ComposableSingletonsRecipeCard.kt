/*
 * Holds a composable lambda that draws the ic_menu_context icon with the content description
 * "Info". Keeping it in an object gives callers one shared lambda instance.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.recipe

import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.painterResource

import com.garrorio.evromex.R

internal object ComposableSingletonsRecipeCard {
    val infoIcon: @Composable () -> Unit = {
        Icon(
            painter = painterResource(R.drawable.ic_menu_context),
            contentDescription = "Info",
        )
    }
}
