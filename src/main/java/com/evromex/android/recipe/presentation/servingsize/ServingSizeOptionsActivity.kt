/*
 * Hosts the serving-size flow. It picks the first screen from the detail info in the launching
 * intent and swaps screens when fragments post results. On first creation openServingSizeScreen
 * shows either the selection or the options fragment. Fragments then post results under the keys
 * show error, show subscription error or restart flow, and the companion handlers turn these into
 * an error screen or a fresh start of the flow.
 */
package com.evromex.android.recipe.presentation.servingsize

import android.os.Bundle
import android.os.Parcelable

import a_plugin.ErrorCause
import a_plugin.ErrorDisplay as BaseView
import a_plugin.ServingSizeErrorDetailInfo
import base.LegacyBaseActivity as BaseActivity

import a_plugin.SubscriptionError as UpgradeConversionError

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

import com.garrorio.evromex.R

import com.evromex.android.recipe.presentation.servingsize.error.ServingSizeErrorFragment

import a_plugin.ServingSizeDetailInfo


class ServingSizeOptionsActivity : BaseActivity(), BaseView {

    override val viewModel: ServingSizeOptionsPresenter by inject { parametersOf(this) }

    private fun openServingSizeScreen() {
        val actionData = getActionData()
        // A selected option leads straight to the selection screen
        val screen = if (actionData.getSelectedOption() != null) {
            ServingSizeSelectionFragment.newInstance(actionData)
        } else {
            ServingSizeOptionsFragment.newInstance(actionData)
        }

        showFragment(screen)
    }

    /**
     * Throws when the intent lacks the extra or holds some other Parcelable, because the safe cast
     * then yields null. Every call reads the intent again.
     */
    private fun getActionData() =
        intent.getParcelableExtra<Parcelable>("action data") as? ServingSizeDetailInfo
            ?: throw RuntimeException("ServingSizeDetailInfo is null")

    private fun registerResultListeners() {
        // Each listener is bound to this activity's lifecycle. Results are delivered only while
        // the activity is at least started, and the listener is removed when it is destroyed.
        supportFragmentManager.setFragmentResultListener(
            "show error",
            this
        ) { _, bundle -> onShowErrorResult(this, bundle) }
        supportFragmentManager.setFragmentResultListener(
            "show subscription error",
            this
        ) { _, bundle -> onShowSubscriptionErrorResult(this, bundle) }
        supportFragmentManager.setFragmentResultListener(
            "restart flow",
            this
        ) { _, _ -> onRestartFlowResult(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_serving_size_options)
        // Only a fresh start adds the first screen. After recreation the fragment manager restores
        // the screen that was showing, and adding it again would stack a duplicate.
        if (savedInstanceState == null) {
            openServingSizeScreen()
        }
        // Runs on every onCreate, including recreation, so the result listeners are registered
        // again each time.
        registerResultListeners()
    }

    /**
     * The handlers take the activity explicitly. Because they sit in the companion, they can still
     * call its private openServingSizeScreen.
     */
    private companion object {
        private fun onShowErrorResult(activity: ServingSizeOptionsActivity, bundle: Bundle) {
            // A missing error type ignores the result. The upgrade error is always GENERAL
            // on this path.
            val errorType = bundle.getSerializable("error type bundle key") as ErrorCause? ?: return
            activity.showFragment(
                ServingSizeErrorFragment.newInstance(
                    ServingSizeErrorDetailInfo(
                        cause = errorType,
                        error = UpgradeConversionError.GENERAL
                    )
                )
            )
        }

        private fun onShowSubscriptionErrorResult(activity: ServingSizeOptionsActivity, bundle: Bundle) {
            // Unlike the show error path, a missing or mistyped value here throws instead of being
            // ignored. The cause is left to the detail info's default.
            val upgradeError = bundle.getSerializable("subscription error bundle key") as UpgradeConversionError
            activity.showFragment(
                ServingSizeErrorFragment.newInstance(
                    ServingSizeErrorDetailInfo(
                        error = upgradeError
                    )
                )
            )
        }

        /**
         * Re-reads the intent and picks the screen again, so a restarted flow whose detail info
         * has a selected option returns to the selection screen.
         */
        private fun onRestartFlowResult(activity: ServingSizeOptionsActivity) {
            activity.openServingSizeScreen()
        }
    }
}
