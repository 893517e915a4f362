package a_plugin

import com.evromex.android.foundation.presentation.extensions.applySchedulers
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import com.android.billingclient.api.BillingClient
import com.evromex.android.profile.presentation.membership.inapppurchase.ui.InAppPurchaseActivity
import com.evromex.android.profile.presentation.membership.profile.ui.ProfileMembershipActivity
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable
import java.text.DateFormat
import java.util.Date

/**
 * The membership screen's presenter: loads the membership the app's server holds for the account
 * and renders it; a purchase is made in the store (through [connector]) and counts only once the
 * server has verified it.
 */
class ManageSubscriptionViewModel(
    private val view: CombinedListener,
    private val context: Context,
    val repository: MembershipRepository,
    private val applicationVersion: String,
    params: MvpPresenterParams,
) : BasePresenter(params, view) {

    val connector = InAppPurchaseProductInitializationConnector(context, repository)

    init {
        connector.purchases.subscribe { (result, purchases) ->
            if (result.responseCode == BillingClient.BillingResponseCode.OK) {
                connector.postPurchases(purchases, applicationVersion).forEach { handlePurchase(it) }
            } else if (result.responseCode != BillingClient.BillingResponseCode.USER_CANCELED) {
                view.showError(R.string.tmde_mobile_error_default_title)
            }
        }
    }

    /** Loads the membership from the server; after a restore, no membership shows the restore error. */
    fun loadProfileMembershipWithAccountData(restore: Boolean) {
        disposables.add(
            repository.fetch()
                .applySchedulers()
                .doOnSubscribe { view.setLoading(true) }
                .doFinally { view.setLoading(false) }
                .subscribe(
                    { membership ->
                        (view as ProfileMembershipActivity).render(toViewModel(membership.value))
                        if (restore && membership.value == null) view.showError(R.string.tmde_mobile_subscription_restore_error_headline)
                    },
                    { error ->
                        AppLogger.error("Failed to load membership", throwable = error)
                        view.showError(R.string.tmde_mobile_error_default_title)
                    },
                ),
        )
    }

    /** Opened by the screen's intent extra: starts the in-app purchase screen at once. */
    fun launchInAppPurchaseFlow(launcher: ActivityResultLauncher<Intent>, context: Context) =
        launcher.launch(Intent(context, InAppPurchaseActivity::class.java))

    /** Starts a purchase: connects to the store, whose purchases the connector passes on. */
    fun goToSubscriptionPage() {
        disposables.add(connector.connect().subscribe({ }, { view.showError(R.string.tmde_mobile_error_default_title) }))
    }

    /** The screen leaves: its store connection ends, so a closed screen handles no later purchase. */
    override fun onUnbind() {
        super.onUnbind()
        connector.disconnect()
    }

    /** Asks the server again for the account's verified purchases. */
    fun restorePurchase() = loadProfileMembershipWithAccountData(true)

    /** Sends a completed store purchase to the server for verification, then reloads. */
    private fun handlePurchase(post: Completable) {
        disposables.add(
            post
                .applySchedulers()
                .subscribe(
                    { loadProfileMembershipWithAccountData(false) },
                    { error ->
                        AppLogger.error("Purchase not verified", throwable = error)
                        view.showError(R.string.tmde_mobile_subscription_error_product)
                    },
                ),
        )
    }

    private fun toViewModel(membership: MembershipRepository.Membership?): ProfileMembershipViewModel =
        if (membership == null) {
            ProfileMembershipViewModel(
                name = "",
                mail = "",
                mailVisible = false,
                subscription = ProfileMembershipViewModel.Subscription(
                    R.string.tmde_commerce_membership_status_inactive,
                    R.string.tmde_commerce_membership_type_none,
                    "-",
                    android.R.drawable.presence_offline,
                    R.color.membership_inactive,
                ),
                subscriptionButton = ProfileMembershipViewModel.SubscriptionButton(context.getString(R.string.tmde_commerce_membership_button_buy)),
                restoreVisible = true,
            )
        } else {
            val end = membership.end
            ProfileMembershipViewModel(
                name = membership.product.title,
                mail = "",
                mailVisible = false,
                subscription = ProfileMembershipViewModel.Subscription(
                    R.string.tmde_commerce_membership_status_active,
                    R.string.tmde_commerce_membership_type_paid,
                    DateFormat.getDateInstance(DateFormat.MEDIUM).format(Date(end.timeInMillis)),
                    android.R.drawable.presence_online,
                    R.color.membership_active,
                ),
                subscriptionButton = null,
                restoreVisible = false,
            )
        }
}
