package com.evromex.android.koin

import a_plugin.BillingConnectionUseCase
import a_plugin.CombinedListener
import a_plugin.InAppPurchaseProductInitializationConnector
import a_plugin.InAppPurchaseViewModel
import a_plugin.ManageSubscriptionViewModel
import a_plugin.MembershipRepository
import android.content.Context
import com.evromex.android.profile.presentation.membership.profile.ui.ProfileMembershipActivity
import org.koin.core.module.dsl.viewModel
import org.koin.core.parameter.parametersOf
import org.koin.dsl.module

/**
 * The membership screen's presenter, built for its screen on the screen's MvpPresenterParams; the
 * membership is read from the app's server, purchases are made through the billing client; and the
 * in-app purchase screen's view model.
 */
val membershipModule = module {
    factory { MembershipRepository(get(), get(), get()) }
    factory { (activity: ProfileMembershipActivity) ->
        val context = get<Context>()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        ManageSubscriptionViewModel(activity as CombinedListener, activity, get(), version, get { parametersOf(activity) })
    }
    // The in-app purchase screen: its products load and its store connection ends through one connector.
    viewModel {
        val context = get<Context>()
        val version = context.packageManager.getPackageInfo(context.packageName, 0).versionName.orEmpty()
        val connector = InAppPurchaseProductInitializationConnector(context, get())
        InAppPurchaseViewModel(context, BillingConnectionUseCase(connector), BillingConnectionUseCase(connector), get(), version)
    }
}
