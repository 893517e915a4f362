/*
 * Maps action ids to screens: handleAction turns an id plus an optional parcelable into a
 * Completable, and startAction opens settings, store, dial, mail or rating screens right away.
 * While the app's first task shows the force-update activity on top, every id except the store
 * action ends in an immediate completion. Home ids go through startHome, which reads a feature
 * toggle before reloading home with a possibly changed tab. Ids with no branch become an
 * ActivityLaunchTask that runs only when the Completable is subscribed; it is given this handler.
 */
package a_plugin

import android.app.ActivityManager
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import android.provider.Settings

import com.evromex.android.foundation.presentation.apprating.AppRatingFragment
import com.evromex.android.foundation.presentation.detailinfo.DialDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.foundation.presentation.detailinfo.MailToDetailInfo
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.presentation.forceupdate.ForceUpdateActivity
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable

/**
 * playStoreContent is tried first as a view URI, and playStoreUrl is opened only when no activity
 * can handle it; the toggle holder's repository is read by startHome.
 */
internal class StartActionHandler(
    private val playStoreContent: String,
    private val playStoreUrl: String,
    private val isForYouEnabledUseCase: FeatureToggleHolder2,
) : RecipeActionListener,
    ActionStarter {

    /**
     * A null context gives a completed Completable and nothing is launched; integer is only passed
     * on to ActivityLaunchTask.
     */
    override fun handleAction(
        context: Context?,
        rxBroadcast: RxBroadcast,
        actionId: String,
        parcelable: Parcelable?,
        integer: Int?,
    ): Completable {
        return context?.run {
            // A null at any step (no task, no top activity) makes the `== true` test false, so
            // actions are handled normally.
            if ((applicationContext.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager)
                    .appTasks.firstOrNull()
                    ?.taskInfo
                    ?.topActivity?.className?.let { it == ForceUpdateActivity::class.java.canonicalName } == true &&
                actionId != "com.garrorio.evromex.ACTION_START_PLAY_STORE"
            ) {
                // The force-update screen is on top and this is not the store action, so the
                // action is dropped.
                Completable.complete()
            } else {
                when (actionId) {
                    "com.garrorio.evromex.ACTION_START_HOME" -> {
                        // A HomeDetailInfo is used as is. For a Bundle, non-null data from
                        // MiscUtils2.getActionData wins; otherwise "home_selected_tab" is mapped,
                        // so "explore" gives HomeDetailInfo(R.id.navigation_explore). Any other
                        // value, a missing key or a different parcelable type leaves home null.
                        val home: HomeDetailInfo? = when (parcelable) {
                            is HomeDetailInfo -> parcelable
                            is Bundle -> {
                                MiscUtils2.getActionData(parcelable)
                                    ?: parcelable.getString("home_selected_tab")
                                        ?.let {
                                            when (it) {
                                                "for_you" -> R.id.navigation_for_you
                                                "explore" -> R.id.navigation_explore
                                                else -> null
                                            }?.let { targetId ->
                                                HomeDetailInfo(targetId)
                                            }
                                        }
                            }
                            else -> null
                        }
                        // A null home stays null in startHome and reaches ForceReloadHomeTask as
                        // null.
                        startHome(context, home)
                    }
                    "com.garrorio.evromex.ACTION_START_SHOPPING_LIST" -> {
                        // Any parcelable is ignored; the shopping list tab is always chosen.
                        startHome(context, HomeDetailInfo(R.id.navigation_shopping_list))
                    }
                    "com.garrorio.evromex.ACTION_START_PROFILE" -> {
                        // startAction has no profile branch, so it falls to its else case and
                        // launches the ActionIntents intent if it resolves. This happens now,
                        // while handleAction runs, not on subscribe.
                        startAction(
                            context,
                            "com.garrorio.evromex.ACTION_START_PROFILE",
                            parcelable,
                            ActionIntents.createIntent(
                                context,
                                "com.garrorio.evromex.ACTION_START_PROFILE",
                                parcelable,
                                null
                            )
                        )
                        // The launch above has already happened, so completion is returned at
                        // once.
                        Completable.complete()
                    }
                    "com.garrorio.evromex.ACTION_START_MY_WEEK" -> {
                        startHome(context, HomeDetailInfo(R.id.navigation_my_week))
                    }
                    else -> {
                        // fromAction defers the launch until subscription and runs it every time
                        // the Completable is subscribed.
                        Completable.fromAction(ActivityLaunchTask(this, actionId, parcelable, integer, this@StartActionHandler))
                    }
                }
            }
        } ?: Completable.complete()
    }

    /**
     * Runs at once and returns nothing. The dial, mail and rating branches return silently when
     * targetData or context has the wrong type.
     */
    @Suppress("ComplexMethod")
    fun startAction(
        context: Context,
        action: String,
        targetData: Parcelable?,
        fallbackIntent: Intent,
    ) {
        // Passed as the options argument of the two-argument startActivity overload.
        val emptyBundle = Bundle.EMPTY

        when (action) {
            "com.garrorio.evromex.ACTION_START_APP_DETAIL_SETTINGS" -> {
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS)
                    .apply {
                        // The package URI points the settings screen at this app.
                        data = Uri.fromParts("package", context.packageName, null)
                    }
                    .takeIf { it.resolveActivity(context.packageManager) != null }
                    ?.run { context.startActivity(this, emptyBundle) }
            }

            "com.garrorio.evromex.ACTION_START_APP_NOTIFICATION_SETTINGS" -> {
                // The package name is passed as an extra rather than as the data URI.
                Intent("android.settings.APP_NOTIFICATION_SETTINGS")
                    .apply {
                        putExtra("android.provider.extra.APP_PACKAGE", context.packageName)
                    }
                    .takeIf { it.resolveActivity(context.packageManager) != null }
                    ?.run { context.startActivity(this, emptyBundle) }
            }

            "com.garrorio.evromex.ACTION_START_PLAY_STORE" -> {
                // NEW_DOCUMENT opens the store screen as its own recents entry.
                Intent(
                    Intent.ACTION_VIEW,
                    Uri.parse(playStoreContent)
                ).apply {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
                }.takeIf { it.resolveActivity(context.packageManager) != null }
                    ?.run {
                        // The elvis is reached only when takeIf yields null, meaning no activity
                        // resolves the first URI. The web URL is then opened without a resolve
                        // check.
                        context.startActivity(this)
                    } ?: context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(playStoreUrl)))
            }

            "com.garrorio.evromex.ACTION_START_LOCATION_SETTINGS" -> {
                // An empty intent gets the action set on it, then is started with the empty
                // options bundle.
                Intent().also {
                    it.action = Settings.ACTION_LOCATION_SOURCE_SETTINGS
                }.run {
                    context.startActivity(this, emptyBundle)
                }
            }

            "com.garrorio.evromex.ACTION_START_BLUETOOTH_SETTINGS" -> {
                // Built and started the same way as the location branch.
                Intent().also {
                    it.action = Settings.ACTION_BLUETOOTH_SETTINGS
                }.run {
                    context.startActivity(this, emptyBundle)
                }
            }

            "com.garrorio.evromex.ACTION_START_APP_RATING" -> {
                // Only an MvpActivity gives a fragment manager; with any other context nothing is
                // shown.
                val fragmentManager = (context as? MvpActivity)?.supportFragmentManager ?: return
                val fragmentTag = "app rating fragment"
                // If a fragment with this tag already exists, no second rating dialog is shown.
                fragmentManager.findFragmentByTag(fragmentTag) ?: run {
                    AppRatingFragment()
                        .apply {
                            show(fragmentManager, fragmentTag)
                        }
                }
            }

            "com.garrorio.evromex.ACTION_START_DIAL" -> {
                // Needs a DialDetailInfo; its dialUrl is parsed as it is.
                val dialDetailInfo = targetData as? DialDetailInfo ?: return

                Intent(
                    Intent.ACTION_DIAL,
                    Uri.parse(dialDetailInfo.dialUrl)
                ).run { context.startActivity(this) }
            }

            "com.garrorio.evromex.ACTION_START_MAIL_TO" -> {
                val mailToDetailInfo = targetData as? MailToDetailInfo ?: return

                // The email is put in raw, while subject and body are URI-encoded with null as
                // empty. A subject "Hi there" and a null body give "subject=Hi%20there&body=".
                val mailToUri = "mailto:%s?subject=%s&body=%s".format(
                    mailToDetailInfo.email,
                    Uri.encode(mailToDetailInfo.subject.orEmpty()),
                    Uri.encode(mailToDetailInfo.body.orEmpty())
                )

                // The chooser lets the user pick a mail app and uses the string resource as its
                // title.
                val mailToIntent = Intent.createChooser(
                    Intent(Intent.ACTION_SENDTO, Uri.parse(mailToUri)),
                    context.getString(R.string.tmde_mobile_profile_deleteaccount_appchooser_title)
                )

                context.startActivity(mailToIntent)
            }

            else -> {
                // If no activity can handle the fallback intent, nothing happens.
                if (fallbackIntent.resolveActivity(context.packageManager) != null) {
                    context.startActivity(fallbackIntent, emptyBundle)
                }
            }
        }
    }

    /**
     * The reload starts only after the toggle value arrives. If "featureToggleForYouMarkets" is
     * off and the tab is navigation_for_you, the copy gets navigation_explore. Every other tab, or
     * a toggle that is on, keeps the tab as it is.
     */
    fun startHome(context: Context, homeDetailInfo: HomeDetailInfo?): Completable {
        return FeatureToggleStore(isForYouEnabledUseCase.featureToggleRepository)
            .isFeatureEnabled("featureToggleForYouMarkets")
            .flatMapCompletable { isForYouEnabled ->
                ForceReloadHomeTask(
                    context,
                    homeDetailInfo?.copy(
                        selectedTab = if (!isForYouEnabled && homeDetailInfo.selectedTab == R.id.navigation_for_you) {
                            R.id.navigation_explore
                        } else {
                            homeDetailInfo.selectedTab
                        }
                    )
                )
            }
    }
}
