package a_plugin

import android.content.Context
import android.content.Intent
import android.graphics.Rect
import android.view.View
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.garrorio.evromex.R

/** The main profile screen as its navigator (the screen's presenter) sees it. */
interface ProfileMainView : ErrorDisplay {
    fun render(profileMainViewModel: ProfileMainViewState)

    fun setProgressVisible(isVisible: Boolean)

    fun startActivity(intent: Intent)

    fun getApplicationContext(): Context
}

/** What the main profile screen shows: the user's name and picture, and its menu. */
data class ProfileMainViewState(
    val name: String?,
    val imageUrl: String?,
    val isOwner: Boolean,
    val isAdmin: Boolean,
    @DrawableRes val placeholderImageRes: Int,
    @DrawableRes val addIconRes: Int,
    val menuItems: List<ProfileMenuItem>,
)

/**
 * The main profile screen's menu, in the order shown. [pageArgument] is the area of the app's server
 * whose home document links the item's page (the pages the screen opens by their link).
 */
enum class ProfileMenuItem(@StringRes val titleRes: Int, val pageArgument: String? = null) {
    PREFERENCES(R.string.profile_menu_preferences, "community-profile"),
    DEVICES(R.string.profile_menu_devices, "profile"),
    MORE(R.string.profile_more_title),
    MEMBERSHIP(R.string.profile_menu_membership),
    TUTORIALS(R.string.profile_menu_tutorials),
    FOOTER(R.string.profile_menu_delete_account),
}

/** More than half of the view is on screen. */
fun View.isMostlyVisible(): Boolean {
    val visible = Rect()
    return getGlobalVisibleRect(visible) && visible.height() * 2 > height
}

/** Some of the view is on screen. */
fun View.isPartlyVisible(): Boolean = getGlobalVisibleRect(Rect())
