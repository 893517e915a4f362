/*
 * Shows a membership screen: the lazily resolved view model is asked to load on every resume, and
 * the state it passes back through render fills the title, the subtitle and an optional banner.
 * setProgressVisible toggles the progress overlay. The toolbar's navigation listener exists only
 * between onResume and onPause, so the up arrow closes the screen only while it is resumed.
 * binding is assigned in onCreate, so render and setProgressVisible must not run before it.
 */
package com.evromex.android.profile.presentation.membership

import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import cc.setVisible
import base.BaseActivity
import m8.ProfileMembershipBinding
import r8.ProfileMembershipState
import r8.ProfileMembershipView
import r8.ProfileMembershipViewModel

internal class ProfileMembershipActivity : BaseActivity(), ProfileMembershipView {
    private lateinit var binding: ProfileMembershipBinding
    // Resolved from the DI scope, with this activity passed as parameter
    override val viewModel: ProfileMembershipViewModel by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        Nd.a_2.a(this).b(ProfileMembershipViewModel::class, null) { de.b_2.b(this@ProfileMembershipActivity) }
    }

    override fun setProgressVisible(visible: Boolean) {
        binding.progressLayout.progressView.setVisible(visible)
    }

    /**
     * When banner is null nothing below runs, so the banner views keep whatever an earlier render
     * put there.
     */
    override fun render(viewModel: ProfileMembershipState) {
        with(binding) {
            title.setText(viewModel.title)
            subtitle.setText(viewModel.subtitle)
            subtitle.setVisible(viewModel.subtitleVisible)
            viewModel.banner
                ?.let { banner ->
                    bannerIcon.setImageResource(banner.iconRes)
                    bannerTitle.setText(banner.title)
                    bannerSubtitle.setText(banner.subtitle)
                    // colorRes is a colour resource id, and ContextCompat.getColor turns it into
                    // the colour value setTextColor expects.
                    bannerSubtitle.setTextColor(ContextCompat.getColor(this@ProfileMembershipActivity, banner.colorRes))
                    bannerDescription.setText(banner.description)
                    // The container is hidden when there is no action; the icon and label below
                    // are only set when there is one, so with a null action they keep old values
                    // but stay hidden.
                    bannerActionContainer.setVisible(banner.action != null)
                    banner.action?.let {
                        bannerActionIcon.setImageResource(it.iconRes)
                        bannerActionLabel.setText(it.label)
                    }
                }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ProfileMembershipBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar)
        supportActionBar!!.t(true)
    }

    override fun onPause() {
        super.onPause()
        binding.toolbar.setNavigationOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so coming back to this screen reloads the state.
        viewModel.load()
        binding.toolbar.setNavigationOnClickListener(this::closeOnClick)
    }

    private fun closeOnClick(view: View) {
        finish()
    }
}
