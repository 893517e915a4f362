/*
 * Routes toolbar menu selection to a callback: only the Up/home item (android.R.id.home) runs
 * onItemSelect and is reported as handled, and the provider never adds menu items.
 */
package com.evromex.android.foundation.presentation

import androidx.core.view.MenuProvider
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem

class DefaultMenuProvider(
    private val onItemSelect: () -> Unit
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) = Unit
    override fun onPrepareMenu(menu: Menu) = Unit
    override fun onMenuItemSelected(menuItem: MenuItem): Boolean = when (menuItem.itemId) {
        android.R.id.home -> {
            onItemSelect()

            true
        }

        else -> false
    }

    override fun onMenuClosed(menu: Menu) = Unit
}
