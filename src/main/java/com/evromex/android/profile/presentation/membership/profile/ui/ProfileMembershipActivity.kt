/*
 * Shows the user's membership: name, mail, subscription status, type and expiry, a subscription
 * button and a restore-purchase card. The presenter loads the data on every onResume and passes a
 * ProfileMembershipViewModel to render, while setLoading switches the full-screen loading view.
 * Purchases go through purchaseFlowLauncher, whose result sets restoreRequested, so the next
 * onResume load passes true once. Click listeners exist only between onResume and onPause, and
 * binding must be set in onCreate before render or updateLoadingView run.
 */
package com.evromex.android.profile.presentation.membership.profile.ui

import a_plugin.CombinedListener
import a_plugin.ManageSubscriptionViewModel
import a_plugin.PassThroughIntentContract
import a_plugin.PopUpButton
import dev.chrisbanes.insetter.applyInsetter
import a_plugin.PopUpConfiguration
import a_plugin.ProfileMembershipActivityBinding
import a_plugin.ProfileMembershipViewModel
import a_plugin.applyAppBarLayoutCombinedListener
import a_plugin.disableFontScale
import a_plugin.setSupportActionBar
import a_plugin.setVisibleOrGone

import android.os.Bundle
import android.os.Parcelable

import com.evromex.android.foundation.presentation.detailinfo.ProfileMembershipDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.fsb.legacy.popup.PopUp

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class ProfileMembershipActivity :
    MvpActivity(), CombinedListener {
    private lateinit var binding: ProfileMembershipActivityBinding

    // Passed to the next load in onResume to refresh the membership data.
    private var restoreRequested = false

    /**
     * Koin's inject is lazy, so the view model is built on first use, with this activity as its
     * parameter. getPresenter returns that same instance to MvpActivity.
     */
    private val viewModel: ManageSubscriptionViewModel by inject { parametersOf(this) }

    override fun getPresenter(): ManageSubscriptionViewModel = viewModel
    /**
     * Registering in a property initializer puts the contract in place before the activity starts,
     * as registerForActivityResult requires. The callback runs before the onResume that follows,
     * so that onResume sees restoreRequested.
     */
    val purchaseFlowLauncher =
        registerForActivityResult(PassThroughIntentContract()) { result ->
            // OK (a purchase or a restore) reloads with the restore flag; leaving the purchase
            // screen the deep link opened also leaves this one.
            if (result.resultCode == RESULT_OK) {
                if (result.data?.getBooleanExtra("purchaseRestoredKey", false) == true) showRestoreSuccessPopUp()
                restoreRequested = true
            } else if (shouldStartInAppPurchaseFlow()) {
                finish()
            } else if (result.resultCode == RESULT_CANCELED) {
                restoreRequested = false
            }
        }

    companion object {
        private const val DEFAULT_FLAGS = 0
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        disableFontScale()
        super.onCreate(savedInstanceState)

        // The binding is set up through a local and then stored in the lateinit field. render and
        // updateLoadingView read that field, so they can only run after onCreate has stored it.
        val binding = ProfileMembershipActivityBinding.inflate(layoutInflater)
        setContentView(binding.root)
        setSupportActionBar(binding.toolbar, hideTitle = true)

        // Status-bar insets pad the toolbar and navigation-bar insets pad the content, so neither
        // sits under the system bars.
        binding.toolbar.applyInsetter { type(statusBars = true) { padding() } }
        binding.membershipContent.applyInsetter { type(navigationBars = true) { padding() } }

        this.binding = binding

        // The purchase flag opens the purchase screen once, on the first launch.
        if (savedInstanceState == null && shouldStartInAppPurchaseFlow()) {
            getPresenter().launchInAppPurchaseFlow(purchaseFlowLauncher, this)
        }
    }

    /**
     * Returns false when the "action data" extra is missing or is not a
     * ProfileMembershipDetailInfo. Otherwise it returns that object's
     * shouldStartInAppPurchaseFlow.
     */
    private fun shouldStartInAppPurchaseFlow(): Boolean =
        (intent.getParcelableExtra<Parcelable>("action data") as? ProfileMembershipDetailInfo)?.shouldStartInAppPurchaseFlow
            ?: false

    private fun showRestoreSuccessPopUp() {
        val configuration =
            PopUpConfiguration(
                titleRes = R.string.tmde_mobile_subscription_restore_success_headline,
                textRes = R.string.tmde_mobile_subscription_restore_success_subline,
                confirmButtonConfiguration =
                    PopUpButton(R.string.tmde_general_button_ok),
            )
        PopUp.show(this, configuration)
    }

    fun render(viewModel: ProfileMembershipViewModel) = with(binding) {
        membershipNameView.text = viewModel.name
        membershipMailView.text = viewModel.mail
        membershipMailView.setVisibleOrGone(viewModel.mailVisible)

        val subscription = viewModel.subscription
        // When subscription is null, the status, type and expiry views and their content
        // descriptions are left as they were.
        if (subscription != null) {
            // Each row's content description joins its label and its value with a space, so a
            // screen reader reads the row as one phrase.
            subscriptionStatusRow.contentDescription =
                "${getString(R.string.tmde_commerce_membership_label_status)} ${
                    this@ProfileMembershipActivity.getString(subscription.status)
                }"

            subscriptionTypeRow.contentDescription =
                "${getString(R.string.tmde_commerce_membership_label_type)} ${
                    this@ProfileMembershipActivity.getString(subscription.type)
                }"

            subscriptionExpirationDateRow.contentDescription =
                "${getString(R.string.tmde_commerce_subscription_expirationdate)} ${subscription.expirationDate}"

            subscriptionStatusImageView.setImageResource(subscription.statusIcon)
            subscriptionExpirationDateValueView.text = subscription.expirationDate
            subscriptionStatusValueView.setText(subscription.status)
            subscriptionStatusValueView.setTextColor(getColor(subscription.statusColor))
            subscriptionTypeValueView.setText(subscription.type)
        }

        val subscriptionButtonConfiguration = viewModel.subscriptionButton

        subscriptionButton.apply {
            // With no configuration the button is gone and its text is unchanged. Otherwise it is
            // shown with the configured text.
            setVisibleOrGone(subscriptionButtonConfiguration != null)
            if (subscriptionButtonConfiguration != null) {
                text = subscriptionButtonConfiguration.text
            }
        }

        restorePurchaseCard.setVisibleOrGone(viewModel.restoreVisible)
    }

    override fun onResume() {
        super.onResume()

        // Every resume reloads. Clearing the flag right after means a restore request affects only
        // this one load.
        getPresenter().loadProfileMembershipWithAccountData(restoreRequested)
        restoreRequested = false

        // Listeners are attached here and removed in onPause, so clicks reach the presenter only
        // while the activity is resumed.
        with(binding) {
            toolbar.setNavigationOnClickListener { finish() }
            subscriptionButton.setOnClickListener {
                getPresenter().goToSubscriptionPage()
            }
            restorePurchaseButton.setOnClickListener {
                // The loading view is shown before the restore starts. The restore's own load reports
                // its result, so the next load in onResume is a plain one.
                updateLoadingView(true)
                getPresenter().restorePurchase()
            }
            appBarLayout.applyAppBarLayoutCombinedListener(nestedScrollView, null)
        }
    }

    /**
     * The presenter's loading state drives the same full-screen view that the restore button shows
     * directly.
     */
    override fun setLoading(loading: Boolean) = updateLoadingView(loading)

    fun updateLoadingView(visible: Boolean) =
        binding.fullscreenLoadingView.fullscreenLoadingView.setVisibleOrGone(visible)

    override fun onPause() {
        super.onPause()

        with(binding) {
            toolbar.setNavigationOnClickListener(null)
            subscriptionButton.setOnClickListener(null)
            restorePurchaseButton.setOnClickListener(null)
            appBarLayout.setOnScrollChangeListener(null)
        }
    }
}
