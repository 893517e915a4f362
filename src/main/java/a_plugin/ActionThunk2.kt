/*
 * Packs many small callbacks into one function object: kind picks the branch, and target is cast
 * to the type that branch needs, so a mismatched pair throws ClassCastException when invoked. Each
 * branch either returns a built value or performs a side effect and returns Unit. Kinds 0 to 28
 * have their own branches, and every other kind falls into the last one.
 */
package a_plugin

import android.view.inputmethod.BaseInputConnection
import android.view.inputmethod.InputMethodManager
import com.evromex.android.accountweb.presentation.login.LoginActivity
import com.evromex.android.accountweb.presentation.login.error.LoginErrorInfoActivity
import com.evromex.android.accountweb.presentation.login.localization.LocalizationConfigActivity
import com.evromex.android.accountweb.presentation.login.webview.LoginWebViewFragment
import com.evromex.android.customerrecipes.presentation.ImportRecipeErrorActivity
import com.evromex.android.foundation.presentation.architecture.MvvmActivity
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.webview.ManageMemoriesWebViewActivity
import com.evromex.android.myrecipes.presentation.search.MyRecipeSearchActivity
import com.evromex.android.myweek.presentation.MyWeekFragment
import com.evromex.android.presentation.debug.LegacyFSBButtonsActivity
import com.evromex.android.profile.presentation.mainprofile.profile.MainProfileActivity
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.MealSource
import com.garrorio.mobile.plugin.mg.mygoals.presentation.dashboard.meals.createMealsScope
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.ForYouIconEntryPointViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.onIconClick
import io.ktor.http.content.MultipartJvmKt
import io.ktor.http.content.PartData
import kotlinx.coroutines.CoroutineScope

/**
 * kind is never range-checked, so a value such as 29 or -1 runs the MyWeekViewModel branch.
 */
class ActionThunk2(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        return when (kind) {
            0 -> StandardTestConstants.parametersOf(target as ImportRecipeErrorActivity)
            1 -> {
                (target as BillingClientWrapper).purchaseEvents.onNext(PurchaseEvents.INSTANCE)
                AppLogger.instance.debug("Purchase token validation succeeded")
                Unit
            }
            2 -> androidx.compose.animation.core.e.i((target as CoroutineScopeOwner).coroutineContext)
            // "input_method" is the Android system service name for InputMethodManager, and the
            // result is cast to that type.
            3 -> (target as KeyboardController).view.context.getSystemService("input_method") as InputMethodManager
            4 -> {
                ConcurrentRefreshRunner.cancel(target as CoroutineScope, null)
                Unit
            }
            5 -> StandardTestConstants.parametersOf(target as BaseWidget)
            6 -> {
                val handle = (target as ScreenState).handle
                // A null handle is skipped, so the branch still returns Unit with nothing
                // released.
                if (handle != null) {
                    HandleReleaser.release(handle)
                }
                Unit
            }
            7 -> StandardTestConstants.parametersOf(target as LegacyFSBButtonsActivity)
            // false is the fullEditor flag of BaseInputConnection, giving a minimal connection for
            // the view.
            8 -> BaseInputConnection((target as ViewHolder).view, false)
            9 -> {
                val manager = target as LocalizationManager
                // Both stores are cast before reading, so the result pairs the current language
                // with the current country, in that order.
                val language = (manager.languageStore as LanguageStore).language()
                val country = (manager.countryStore as CountryStore).country()
                LocaleSelection(language, country)
            }
            10 -> StandardTestConstants.parametersOf(target as LocalizationConfigActivity)
            11 -> {
                val presenter = target as CountrySelectionPresenter
                // Starts login with the presenter's own extras forwarded.
                presenter.startAction("com.garrorio.evromex.ACTION_START_LOGIN", extras = presenter.extras)
                Unit
            }
            12 -> StandardTestConstants.parametersOf(target as LoginActivity)
            13 -> StandardTestConstants.parametersOf(target as LoginErrorInfoActivity)
            14 -> {
                (target as AdditionalInformationPresenter).activity.finish()
                Unit
            }
            15 -> {
                val fragment = target as LoginWebViewFragment
                StandardTestConstants.parametersOf(fragment, FragmentEnvironment.getEnvironment(fragment))
            }
            16 -> {
                (target as MainProfileActivity).navigator.startAction("com.garrorio.evromex.ACTION_START_LOGIN")
                Unit
            }
            17 -> StandardTestConstants.parametersOf(target as ManageMemoriesWebViewActivity)
            18 -> createMealsScope(target as MealSource)
            // Returns a Boolean: true only when the accessory type equals the constant from
            // KeyedActivity2.
            19 -> (target as DevicesAccessoriesViewModel).accessoryType == KeyedActivity2.GARRORIO_ACCESSORY
            20 -> {
                (target as androidx.compose.material3.v0).z.invoke()
                Unit
            }
            // The default failure callback for the view model's key is cast to LicenseData.Rights,
            // so any other callback type throws ClassCastException.
            21 -> FailureCallbacks.getDefaultFailureCallback((target as ViewModelHolder).failureKey()) as LicenseData.Rights
            22 -> MultipartJvmKt.a(target as PartData.FileItem)
            23 -> StandardTestConstants.parametersOf(target as MvvmActivity)
            24 -> onIconClick(target as ForYouIconEntryPointViewModel)
            25 -> StandardTestConstants.parametersOf(target as MyRecipeSearchActivity)
            26 -> {
                val viewModel = target as MyRecipesViewModel
                AppLogger.instance.debug("my recipes force update success")
                val state = viewModel.state
                // Retry until the state update wins against concurrent writers
                while (true) {
                    // Each pass reads the current state, copies it with error cleared, and swaps
                    // only if no other writer changed it in between; on a lost race the loop
                    // rereads, so fields written concurrently are kept.
                    val value = state.value
                    if (state.compareAndSet(value, (value as MyRecipesState).copy(error = null))) {
                        break
                    }
                }
                Unit
            }
            27 -> {
                // The sort order fills the %s placeholder.
                AppLogger.instance.debug("Save sort preference for %s success", (target as SortPreference).sortOrder)
                Unit
            }
            28 -> {
                val fragment = target as MyWeekFragment
                // The value from the fragment must be an MvpActivity; the navigator is built from
                // it and the fragment's navigation host.
                val activity = fragment.m0() as MvpActivity
                val host = fragment.navigationHost()
                MyWeekNavigator(activity, host)
            }
            else -> {
                val viewModel = target as MyWeekViewModel
                // Fetches or creates the view model's shared scope through ViewModelScopes and
                // launches RejectedTagTask in it with null as its second argument.
                ViewModelScopes.getViewModelScope(viewModel).launchJob(block = RejectedTagTask(viewModel, null))
                Unit
            }
        }
    }
}
