/*
 * Function object that picks one of many small deferred tasks by an integer action code, casting
 * the stored parameter to the type that code expects. Tasks include building scope parameters for
 * screens, finishing screens, classifying a window width, linking a fragment's Koin scope to its
 * host activity's scope, building a SQLite open helper, pinging an HTTP/2 link and building a
 * two-level memory cache. A parameter of the wrong type for a code fails with a
 * ClassCastException. Any code not listed, including those above 28, falls to the import-recipe
 * branch. Tasks with no natural result return Unit.
 */
package a_plugin

import android.app.Activity
import android.app.ActivityManager
import android.content.Context
import android.database.sqlite.SQLiteOpenHelper

import androidx.fragment.app.FragmentActivity

import com.evromex.android.accountweb.presentation.login.forgotpassword.ForgotPasswordActivity
import com.evromex.android.customerrecipes.presentation.import_.ImportCustomerRecipeActivity
import com.evromex.android.explore.presentation.ExploreFragment
import com.evromex.android.myrecipes.presentation.list.EditCollectionActivity
import com.evromex.android.planner.presentation.calendar.datepicker.DatePickerActivity
import com.evromex.android.presentation.debug.FSBLegacyDialogActivity
import com.evromex.android.presentation.debug.FsbXmlColorsActivity
import com.evromex.android.presentation.debug.FsbXmlFontStylesActivity
import com.evromex.android.presentation.home.HomeActivity
import com.evromex.android.profile.presentation.dataprotection.DataProtectionFragment
import com.evromex.android.profile.presentation.dataprotection.DataProtectionWebViewActivity
import com.evromex.android.profile.presentation.deleteaccount.DeleteAccountActivity
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.animation.getAnimationProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.screen.submitFlexOption
import com.garrorio.mobile.plugin.mg.mygoals.presentation.flexoptions.screen.flexoptions.vm.FlexOptionsViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.notifyHomeCookedChanged
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.DishIdentificationViewModel

import io.ktor.util.cio.b

import java.io.File
import java.io.IOException

import org.koin.androidx.scope.ScopeFragment

/**
 * param is untyped so one class can serve every code, and action must match the type that param
 * actually holds.
 */
class DeferredAction3(val param: Any?, val action: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (action) {
            0 -> {
                (param as DailyPlanViewModel_Factory).execute()
                Unit
            }
            1 -> {
                val width = (param as WindowMetricsInfo).width
                // Widths from 840 and from 600 pick the expanded and medium sizes.
                val size = if (width >= 840) SizeClassWidths.expanded else if (width >= 600) SizeClassWidths.medium else SizeClassWidths.compact
                // A width of 700 fails the 840 test and passes the 600 test, giving medium. A
                // width of 500 gives compact.
                AlignmentCompanion(size)
            }
            2 -> {
                (param as DataProtectionFragment).getHostActivity()?.finish()
                Unit
            }
            // Codes 3, 4, 6, 11, 13, 19, 23, 24 and 25 each wrap their activity in scope
            // parameters.
            3 -> ScopeParameters.of(param as DataProtectionWebViewActivity)
            4 -> ScopeParameters.of(param as DatePickerActivity)
            5 -> {
                (param as CrossFinish).close()
                Unit
            }
            6 -> ScopeParameters.of(param as DeleteAccountActivity)
            // Logs the success, shows a text from the OK string resource, then starts the login
            // action with this view model and its view.
            7 -> with(param as DeleteAccountViewModel) {
                Logger.tree.log("delete account success")
                ViewActions.showText(view, com.garrorio.evromex.R.string.tmde_general_button_ok)
                NavigationActions.startAction(
                    this,
                    "com.garrorio.evromex.ACTION_START_LOGIN",
                    null, 0, view, null, 0, null, null, 246
                )
                Unit
            }
            8 -> notifyHomeCookedChanged(param as DishIdentificationViewModel)
            9 -> TargetAction(param as ActionTarget, 1)
            // Code 10 always throws, reporting that the drawer state's density was never set.
            10 -> throw IllegalArgumentException(
                "The density on DrawerState (${param as NavDrawerState}) was not set. Did you use DrawerState with the Drawer composable?"
            )
            11 -> ScopeParameters.of(param as EditCollectionActivity)
            12 -> {
                val fragment = param as ExploreFragment
                // The fragment's scope parameters also carry a dependency looked up for that same
                // fragment.
                ScopeParameters.of(fragment, FragmentSupport.dependencyFor(fragment))
            }
            13 -> ScopeParameters.of(param as FSBLegacyDialogActivity)
            14 -> b(param as File)
            15 -> getAnimationProgress(param as FinishAnimationState)
            16 -> submitFlexOption(param as FlexOptionsViewModel)
            17 -> {
                (param as VoidCallback).invoke()
                Unit
            }
            // True for every screen state except the initial one.
            18 -> (param as ScreenState) !is InitialScreenState
            19 -> ScopeParameters.of(param as ForgotPasswordActivity)
            20 -> {
                val view = (param as ForgotPasswordPresenter).view
                // After showing the success text, the view must be a ForgotPasswordActivity or the
                // cast fails. Result -1 is Activity.RESULT_OK.
                ViewActions.showText(view, com.garrorio.evromex.R.string.tmde_mobile_signin_forgot_password_success)
                val activity: Activity = view as ForgotPasswordActivity
                activity.setResult(-1)
                activity.finish()
                Unit
            }
            21 -> {
                val frag: BaseFragment = param as ScopeFragment

                val koin = KoinLookup.koinOf(frag)
                val scopeId = ScopeIds.scopeIdOf(frag)
                // Reuses the scope already registered under the fragment's scope id, or creates
                // one from the fragment if none exists.
                val scope = koin.scopeStore.scopes[scopeId] as KoinScope? ?: ScopeFactory.create(frag, frag, ScopeDefaults.source)
                val scopeKoin = scope.koin
                val activity: FragmentActivity? = frag.getHostActivity()
                // Only a host activity that is a ScopeComponent supplies a parent scope. Otherwise
                // linking is skipped and only a debug line is logged.
                val parentScope = (activity as? ScopeComponent)?.currentScope()
                if (parentScope != null) {
                    scopeKoin.logger.debug("Link to parent activity scope: '${parentScope.id}'")
                    // Root scopes refuse links, so this throws before the linked list is touched.
                    if (scope.isRoot) {
                        throw IllegalStateException("Can't add scope link to a root scope")
                    }
                    // Inserts the parent at index 0, ahead of any links already present.
                    scope.linkedScopes.addAll(0, listOf(parentScope))
                } else {
                    scopeKoin.logger.debug(
                        "Fragment '$frag' can't be linked to parent activity scope. No Parent Activity Scope found."
                    )
                }
                // The scope is returned whether or not a parent link was added.
                scope
            }
            22 -> with(param as SqliteHelperDelegate) {
                // The database path goes under noBackupFilesDir only when a file name exists and
                // noBackupDir is set. Otherwise fileName is passed unchanged, including null.
                val factory: SQLiteOpenHelper = if (fileName != null && noBackupDir) {
                    SqliteHelperDelegate.OpenHelper(
                        context, File(context.noBackupFilesDir, fileName!!).absolutePath, SqliteHelperDelegate.DbRefHolder(null), callback, debug)
                } else {
                    SqliteHelperDelegate.OpenHelper(context, fileName, SqliteHelperDelegate.DbRefHolder(null), callback, debug)
                }
                // The write-ahead logging setting is applied before the helper is returned.
                factory.setWriteAheadLoggingEnabled(writeAheadLogging)
                factory
            }
            23 -> ScopeParameters.of(param as FsbXmlColorsActivity)
            24 -> ScopeParameters.of(param as FsbXmlFontStylesActivity)
            25 -> ScopeParameters.of(param as HomeActivity)
            26 -> {
                (param as HomePresenter).view.finish()
                Unit
            }
            27 -> {
                // If writing the ping throws an IOException, the link is failed with
                // PROTOCOL_ERROR for both error codes, passing the exception along.
                try {
                    (param as Http2Link).writer.sendPing(2, 0, false)
                } catch (e: IOException) {
                    (param as Http2Link).fail(StreamErrorCode.PROTOCOL_ERROR, StreamErrorCode.PROTOCOL_ERROR, e)
                }
                Unit
            }
            28 -> {
                val builder = param as ImageLoaderBuilder
                val config = MemoryCacheConfig()
                val context: Context = builder.context
                // The cache share starts at 0.2 and drops to 0.15 on low-RAM devices.
                var percent = 0.2
                // If getting the activity manager throws, or it is null and !! throws, the
                // exception is swallowed and percent keeps its current value.
                try {
                    // Low-RAM devices give a smaller share of memory to the cache.
                    if (context.getSystemService(ActivityManager::class.java)!!.isLowRamDevice) {
                        percent = 0.15
                    }
                } catch (e: Exception) {
                }
                // Written as negated comparisons so NaN is rejected too. With 0.2 or 0.15 the
                // check always passes.
                if (!(0.0 <= percent) || !(percent <= 1.0)) {
                    throw IllegalArgumentException("percent must be in the range [0.0, 1.0].")
                }
                config.maxSizeFactory = PercentSizeFactory(percent, context)
                val weakCache = WeakCacheStore()
                // The factory was assigned just above, so the null branch is not reached on this
                // path.
                val sizeFactory = config.maxSizeFactory ?: throw IllegalStateException("maxSizeBytesFactory == null")
                val maxSize = (sizeFactory.invoke() as Number).toLong()
                // A positive size gets a bounded strong cache over the weak cache. Zero or a
                // negative size uses EmptyStrongCache over the same weak cache.
                val strongCache: StrongCache = if (maxSize > 0L) BoundedStrongCache(maxSize, weakCache) else EmptyStrongCache(weakCache)
                // Both levels share the one weak cache instance created above.
                TwoLevelMemoryCache(strongCache, weakCache)
            }
            else -> ScopeParameters.of(param as ImportCustomerRecipeActivity)
        }
    }
}
