/*
 * Provides menu creation and item handling for one of three hosts chosen by kind, casting the
 * target again on each call. Kind 0 may show a share menu and handles home and share, kind 1
 * handles a debug item and environment choices, and other kinds handle only home. Each handler
 * returns true only for items it consumed.
 */
package a_plugin

import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import androidx.core.view.MenuProvider
import com.evromex.android.accountweb.presentation.login.LoginActivity
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.garrorio.evromex.R

/**
 * The kind value picks the target type. Kind 0 expects EvromexServedActivity, 1 expects
 * LoginActivity, and any other value expects PlannerCalendarFragment. A mismatch throws
 * ClassCastException.
 */
class MenuItemHandler(
    private val target: Any,
    private val kind: Int,
) : MenuProvider {

    override fun onCreateMenu(menu: Menu, menuInflater: MenuInflater) {
        when (kind) {
            0 -> {
                val activity = target as EvromexServedActivity
                // The share menu is inflated only while isPageLoading is true; otherwise the menu
                // stays empty.
                if (activity.isPageLoading) {
                    menuInflater.inflate(R.menu.share_menu, menu)
                }
            }
            // Kind 1 and all other kinds add no menu items here.
            1 -> Unit
            else -> Unit
        }
    }

    override fun onMenuItemSelected(menuItem: MenuItem): Boolean {
        when (kind) {
            0 -> {
                val activity = target as EvromexServedActivity
                return when (menuItem.itemId) {
                    android.R.id.home -> {
                        activity.finish()
                        true
                    }
                    R.id.share -> {
                        activity.shareCurrentPage()
                        true
                    }
                    else -> false
                }
            }
            1 -> {
                val activity = target as LoginActivity
                // The debug item is checked before the environment lookup and hands an action
                // string to the presenter.
                if (menuItem.itemId == R.id.tmde_system_menu_debug) {
                    activity.getPresenter().runActionWithText("com.garrorio.evromex.ACTION_START_DEBUG_MENU")
                    return true
                }
                val environmentOption = EnvironmentOption.entries.firstOrNull { it.menuId == menuItem.itemId }
                // When no EnvironmentOption has this menu id, the elvis returns false so the item
                // is left to other handlers.
                val labelRes = environmentOption?.labelRes ?: return false
                val presenter = activity.getPresenter()
                // The presenter receives the resolved label text, not the resource id.
                presenter.onEnvironmentChosen(activity.getString(labelRes))
                return true
            }
            else -> {
                val fragment = target as PlannerCalendarFragment
                return if (menuItem.itemId == android.R.id.home) {
                    // This returns true even when the activity is null and nothing is
                    // dispatched.
                    fragment.activity?.onBackPressedDispatcher?.onBackPressed()
                    true
                } else {
                    false
                }
            }
        }
    }
}
