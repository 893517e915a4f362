/*
 * Shows the profile screen: a collapsing header with the picture and name, a toolbar whose title
 * and edit icon react to scrolling, and a menu list whose items open other pages through the
 * injected navigator. render copies the latest state into fields, and the click listeners read
 * those fields at tap time, so an edit request carries the values of the last render. Header and
 * menu listeners are attached in onResume and removed in onPause, so taps only act while the
 * screen is resumed. App bar offset changes drive two separate flags, one for the title and one
 * for the header state.
 */
package com.evromex.android.profile.presentation.mainprofile

import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.os.Bundle
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.ViewCompat
import com.bumptech.glide.Glide
import com.bumptech.glide.request.RequestOptions
import com.evromex.android.profile.presentation.mainprofile.common.ProfileEditIntentData
import base.BaseActivity
import a_plugin.ProfileMainView
import a_plugin.ProfileMainViewState
import a_plugin.ProfileMenuAdapter
import a_plugin.ProfileMenuItem
import a_plugin.ProfileNavigator
import a_plugin.ProfileMainBinding
import com.garrorio.evromex.R
import a_plugin.isMostlyVisible
import a_plugin.isPartlyVisible
import a_plugin.setSupportActionBar
import a_plugin.setVisibleOrGone
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

internal class ProfileMainActivity : BaseActivity(), ProfileMainView {

    private lateinit var binding: ProfileMainBinding

    /**
     * Lazy because binding is lateinit until onCreate inflates it; the list is first read in
     * onResume, after inflation.
     */
    private val headerViews by lazy {
        listOf(
            binding.profileAddIcon,
            binding.profileNameLayout,
            binding.editIcon
        )
    }

    /**
     * Starts true to match the applyToolbarTint(true) call in onCreate; updateHeaderState acts
     * only when this flag and the measured visibility disagree.
     */
    private var headerExpanded: Boolean = true

    /**
     * Starts false to match setTitleVisible(false) in onCreate.
     */
    private var titleVisible: Boolean = false

    /**
     * This and the next three fields hold the values from the last render (null or false before
     * the first one) and are sent with the edit navigation.
     */
    private var profileName: String? = null

    private var profileImageUrl: String? = null

    private var isOwner: Boolean = false

    private var isAdmin: Boolean = false

    private val menuAdapter by lazy {
        ProfileMenuAdapter()
    }

    /**
     * JvmName renames the generated getter so it does not clash with the getNavigator override;
     * parametersOf(this) passes this activity to the Koin definition.
     */
    @get:JvmName("profileNavigator") private val navigator: ProfileNavigator by inject { parametersOf(this) }

    override fun getNavigator(): ProfileNavigator = navigator

    /**
     * Up closes this activity rather than navigating to a parent screen.
     */
    override fun onSupportNavigateUp(): Boolean {
        finish()
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileMainBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setSupportActionBar(binding.toolbar, true)
        binding.toolbar.setTitleTextColor(getColor(android.R.color.white))
        // The initial state is an expanded header, so the edit icon starts visible.
        applyToolbarTint(shouldTint = true)
        setTitleVisible(false)
        // Runs on every offset change, but both updates compare against their flags, so offsets
        // that cross no threshold change nothing.
        binding.appBarLayout.addOnOffsetChangedListener { _, _ ->
            updateTitleState()
            updateHeaderState()
        }

        // A plain white image is shown until render binds a picture or placeholder.
        binding.profileImage.setImageResource(android.R.color.white)
        binding.profileMenuList.adapter = menuAdapter
    }

    override fun render(profileMainViewModel: ProfileMainViewState) {
        profileName = profileMainViewModel.name
        profileImageUrl = profileMainViewModel.imageUrl
        isOwner = profileMainViewModel.isOwner
        isAdmin = profileMainViewModel.isAdmin
        // True only for a non-null blank name; a null name makes the comparison false.
        binding.profileNameLayout.isClickable = profileName?.isBlank() == true
        // resolveTitle gives the default string for a blank name, the name itself otherwise, and
        // null for a null name, in which case the text is left unchanged.
        resolveTitle(R.string.profile_name_default)?.let { binding.profileNameText.text = it }

        bindProfileImage(profileMainViewModel)
        menuAdapter.setItems(profileMainViewModel.menuItems)
    }

    override fun setProgressVisible(isVisible: Boolean) {
        // Shows or hides the progress indicator inside the progress layout.
        binding.progressLayout.progressIndicator.setVisibleOrGone(isVisible)
    }

    override fun onPause() {
        super.onPause()

        // Removing listeners here pairs with attaching them in onResume, so no navigation starts
        // while the activity is paused.
        headerViews.forEach { view ->
            view.setOnClickListener(null)
        }

        menuAdapter.setOnItemClickListener(null)
    }

    override fun onResume() {
        super.onResume()

        headerViews.forEach { view ->
            view.setOnClickListener {
                navigator.navigateWithData(
                    "com.garrorio.evromex.ACTION_START_PROFILE_EDIT",
                    // The picture can be changed by an owner or admin only (as the add icon).
                    ProfileEditIntentData(
                        profileName.orEmpty(),
                        profileImageUrl.orEmpty(),
                        isOwner || isAdmin
                    )
                )
            }
        }
        // Setting a listener makes a view clickable, so the add icon's owner/admin rule is applied again.
        binding.profileAddIcon.isClickable = isOwner || isAdmin

        // Each menu item maps to one destination: pages opened by route with the item's page
        // argument, activity actions, a page opened by key, or a confirmation dialog.
        menuAdapter.setOnItemClickListener { menuItem ->
            when (menuItem) {
                ProfileMenuItem.PREFERENCES -> navigator.openPage(
                    "community-profile:user-preferences-partial",
                    menuItem.pageArgument
                )
                ProfileMenuItem.DEVICES -> navigator.openPage(
                    "profile:my-devices-page-mobile",
                    menuItem.pageArgument
                )
                ProfileMenuItem.MORE -> navigator.navigate(
                    "com.garrorio.evromex.ACTION_START_PROFILE_MORE",
                    titleRes = R.string.profile_more_title
                )
                ProfileMenuItem.MEMBERSHIP -> navigator.navigate("com.garrorio.evromex.ACTION_START_PROFILE_MEMBERSHIP")
                ProfileMenuItem.TUTORIALS -> navigator.openPageByKey("foundation-tutorials:main-page")
                // Account deletion needs confirmation; only the positive button opens it, and the
                // negative button with a null listener just dismisses the dialog.
                ProfileMenuItem.FOOTER -> {
                    AlertDialog
                        .Builder(this, R.style.profile_dialog_theme)
                        .setTitle(R.string.footer_dialog_title)
                        .setMessage(R.string.footer_dialog_message)
                        .setPositiveButton(R.string.footer_dialog_confirm) { _, _ ->
                            navigator.openDeleteAccount()
                        }
                        .setNegativeButton(R.string.footer_dialog_cancel, null)
                        .create()
                        .show()
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Registering in onStart replaces any listener set by an earlier start rather than adding
        // another.
        bindRootInsets()
        navigator.onViewStarted()
    }

    private fun bindRootInsets() {
        // System bar insets go to three places: top to the toolbar margin, bottom to the menu list
        // margin, and sides to the root padding while its own top and bottom padding are kept. For
        // example, a 24px status bar and 48px navigation bar give the toolbar a 24px top margin
        // and the list a 48px bottom margin.
        ViewCompat.setOnApplyWindowInsetsListener(binding.rootLayout) { _, windowInsets ->
            val insets = windowInsets.getInsets(WindowInsetsCompat.Type.systemBars())
            (binding.toolbar.layoutParams as ViewGroup.MarginLayoutParams).topMargin = insets.top
            (binding.profileMenuList.layoutParams as ViewGroup.MarginLayoutParams).bottomMargin = insets.bottom
            binding.rootLayout.setPadding(
                insets.left,
                binding.rootLayout.paddingTop,
                insets.right,
                binding.rootLayout.paddingBottom
            )
            // Returning the insets unconsumed lets child views receive them too.
            windowInsets
        }
    }

    private fun bindProfileImage(profileMainViewModel: ProfileMainViewState) {
        // With a URL, Glide loads it and the add icon is hidden; without one, the state's
        // placeholder is shown and the add icon appears, clickable only for an owner or admin.
        if (!profileMainViewModel.imageUrl.isNullOrBlank()) {
            Glide.with(applicationContext)
                .load(profileMainViewModel.imageUrl)
                .apply(
                    RequestOptions().fallback(
                        ContextCompat.getDrawable(applicationContext, R.color.profile_image_placeholder)
                    )
                )
                .into(binding.profileImage)
            binding.profileAddIcon.setVisibleOrGone(false)
        } else {
            binding.profileImage.setImageDrawable(
                ContextCompat.getDrawable(applicationContext, profileMainViewModel.placeholderImageRes)
            )
            binding.profileAddIcon.setImageResource(profileMainViewModel.addIconRes)
            binding.profileAddIcon.isClickable = profileMainViewModel.isOwner || profileMainViewModel.isAdmin
            binding.profileAddIcon.setVisibleOrGone(true)
        }
    }

    // Switches the toolbar tint whenever the header image crosses its visibility threshold.
    private fun updateHeaderState() {
        when {
            // Expanded means the header image is mostly visible, a separate check from the partly
            // visible one used for the title.
            !headerExpanded && binding.profileHeaderImage.isMostlyVisible() -> {
                headerExpanded = true
                applyToolbarTint(shouldTint = true)
            }
            headerExpanded && !binding.profileHeaderImage.isMostlyVisible() -> {
                headerExpanded = false
                applyToolbarTint(shouldTint = false)
            }
        }
    }

    // Shows the toolbar title only once the header image has scrolled out of view.
    private fun updateTitleState() {
        when {
            titleVisible && binding.profileHeaderImage.isPartlyVisible() -> {
                titleVisible = false
                setTitleVisible(visible = false)
            }
            !titleVisible && !binding.profileHeaderImage.isPartlyVisible() -> {
                titleVisible = true
                setTitleVisible(visible = true)
            }
        }
    }

    /**
     * The edit icon is shown only when shouldTint is true; the navigation icon, if any, gets the
     * toolbar_icon_tint colour with SRC_IN, which keeps the icon's shape and alpha but paints it
     * in that colour.
     */
    private fun applyToolbarTint(shouldTint: Boolean) {
        val tintColor = PorterDuffColorFilter(
            ContextCompat.getColor(baseContext, R.color.toolbar_icon_tint),
            PorterDuff.Mode.SRC_IN
        )
        binding.editIcon.setVisibleOrGone(shouldTint)
        binding.toolbar.navigationIcon?.colorFilter = tintColor
    }

    private fun setTitleVisible(visible: Boolean) {
        // Hiding only turns title display off; the text is set just when showing, from
        // resolveTitle.
        supportActionBar?.setDisplayShowTitleEnabled(visible)
        if (visible) {
            binding.toolbar.title = resolveTitle(R.string.profile_title_default)
        }
    }

    /**
     * Only a non-null blank name falls back to the default, so before the first render this
     * returns null and a shown title is empty.
     */
    private fun resolveTitle(@StringRes defaultStringRes: Int): String? {
        return if (profileName?.isBlank() == true) {
            getString(defaultStringRes)
        } else {
            profileName
        }
    }
}
