/*
 * Routes clicks from many screens through one View.OnClickListener. The constructor's kind picks a
 * branch, target is cast to the screen or adapter that owns the action, and argument is cast to
 * the data that branch needs. Each branch runs inside target's scope, so bare names such as
 * presenter, viewModel or disposables resolve against that object. Kinds 0 to 9 have their own
 * branches, and any other value falls into the last branch, which expects a WhatsNewActivity.
 */
package a_plugin

import android.os.Handler
import android.os.Looper
import android.view.View
import android.widget.RadioGroup
import androidx.viewpager2.widget.ViewPager2
import com.evromex.android.accountweb.presentation.login.LoginActivity
import com.evromex.android.accountweb.presentation.login.localization.LocalizationConfigActivity
import com.evromex.android.foundation.presentation.dropdown.EvromexDropdownView
import com.evromex.android.foundation.presentation.extensions.applySchedulers
import com.evromex.android.foundation.presentation.extensions.asSingle
import com.evromex.android.foundation.presentation.extensions.showSpinnerDuringProcessing
import com.evromex.android.foundation.presentation.served.ServedAdapter
import com.evromex.android.foundation.presentation.served.ServedPage
import com.evromex.android.myrecipes.presentation.collection.customerrecipes.CustomerRecipesFragment
import com.evromex.android.presentation.debug.DebugMenuActivity
import com.evromex.android.presentation.debug.LegacyFSBButtonsActivity
import com.evromex.android.presentation.onboarding.OnboardingActivity
import com.evromex.android.presentation.whatsnew.WhatsNewActivity
import com.evromex.android.recipe.presentation.reciperating.RecipeRatingActionSheetLayout
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.LoadingView
import com.garrorio.uicomponents.android.GarrorioButton
import io.reactivex.rxjava3.kotlin.subscribeBy

/**
 * Nothing checks at construction that kind, target and argument belong together, so a wrong
 * pairing fails with ClassCastException only when the view is clicked.
 */
class ClickHandler(
    val kind: Int,
    val target: Any?,
    val argument: Any?,
) : View.OnClickListener {
    override fun onClick(v: View) {
        when (kind) {
            0 -> {
                (target as AvatarGridAdapter).run {
                    // This bare cast smart-casts argument to String for the call below and throws
                    // if another type was passed.
                    argument as String
                    // requestManager is nullable, so a click before it is assigned does nothing.
                    requestManager?.invoke(argument)
                }
            }

            1 -> {
                (target as CollectionListAdapter).run {
                    argument as CollectionListViewModel
                    onCollectionClick?.invoke(argument)
                }
            }

            2 -> {
                (target as ServedAdapter).run {
                    argument as ServedPage.Entry
                    // Both name and items are force-unwrapped, so an entry missing either throws
                    // NullPointerException instead of reaching the listener.
                    listener?.invoke(argument.name!!, argument.items!!)
                }
            }

            3 -> {
                (target as CustomerRecipesFragment).run {
                    argument as CustomerRecipesCreationOptionsState
                    showMessage(message = argument.message, onAction = FragmentCallback(this, 15))
                }
            }

            4 -> {
                (target as DebugMenuActivity).run {
                    argument as DebugMenuBinding
                    val debugPresenter = presenter
                    // The switch state and the JSON text are read once at click time, so edits
                    // made while the chain runs do not affect it.
                    val checked = argument.enabledSwitch.isChecked
                    val json = argument.jsonInput.text.toString()
                    val repository = debugPresenter.jsonConfigUseCase.repository as JsonConfigRepository
                    val dataSource = repository.dataSource as JsonConfigDataSource
                    // The JSON is first passed to the data source, and an error at that step is
                    // replaced by FallbackValue(0), so the write through CompletableMapper and the
                    // repository reload still run. The subscription goes into the presenter's
                    // disposables, so it is disposed along with them.
                    debugPresenter.disposables.add(
                        CallableSingle(CapturingCallable(14, dataSource, json))
                            .onErrorReturn(FallbackValue(0))
                            .flatMapCompletable(CompletableMapper(dataSource, json, checked, 4))
                            .andThen(repository.reload())
                            .applySchedulers()
                            .subscribeBy(onError = ErrorHandler(15), onComplete = DebugMenuCompletion(debugPresenter, 0))
                    )
                }
            }

            5 -> {
                (target as LegacyFSBButtonsActivity).run {
                    argument as GarrorioButton
                    // Each click flips hasLoaded, and the button's loading view shows the new
                    // value at once.
                    hasLoaded = !hasLoaded
                    argument.updateLoadingView(hasLoaded)
                    // After 3000 ms on the main thread, DelayedButtonUpdate runs with this
                    // activity and the button. Each click schedules its own delayed update.
                    Handler(Looper.getMainLooper()).postDelayed(DelayedButtonUpdate(2, this, argument), 3000)
                }
            }

            6 -> {
                (target as LocalizationConfigActivity).run {
                    argument as ActivityBinding
                    (viewModel as CountrySelectionPresenter).run {
                        val pos = (argument.countryDropdown as EvromexDropdownView).selectedItemPosition
                        // the checked radio button id selects the language entry; nothing checked means the first one
                        val cIdx = (binding.languageGroup as RadioGroup).checkedRadioButtonId.takeIf { it != -1 } ?: 0
                        val mState = marketsState
                        // runCatching turns an out-of-range pos into a failure, and in that case
                        // the click does nothing at all, not even the error display below.
                        val selected = runCatching { mState.value[pos] }
                        if (selected.isSuccess) {
                            val mInfo = selected.getOrThrow()
                            // The locale is saved only when this check and the language-index
                            // check below both pass. Otherwise control falls through to the
                            // default error.
                            if (mState.value.isNotEmpty() && pos in mState.value.indices && cIdx >= 0) {
                                val langs = mInfo.languages
                                val cc = mInfo.countryCode
                                if (cIdx < langs.size) {
                                    // A failing languageCode lookup yields an empty code instead
                                    // of aborting the save.
                                    val lc = runCatching { langs[cIdx].languageCode }.getOrElse { "" }
                                    mvpPresenterParams.run {
                                        // Analytics receive the language cut to its first two
                                        // characters, so "en-GB" is logged as "en". The save call
                                        // below still gets the full code.
                                        firebaseTracker.logEvent(
                                            "country_selection",
                                            "country" to cc,
                                            "language" to if (lc.length > 2) lc.substring(0, 2) else lc,
                                        )
                                        firebaseTracker.setUserProperty("country", cc)
                                        firebaseTracker.setUserProperty("language", if (lc.length > 2) lc.substring(0, 2) else lc)
                                    }
                                    // MARKET_SELECTION_COMPLETED is written as "true" only after
                                    // saveLocale completes. An error in either step goes to
                                    // LocalizationResultHandler, and completion runs ActionThunk2.
                                    disposables.add(
                                        (saveLocaleUseCase.repository as AccountRepository).saveLocale(lc, mInfo.marketCode, cc)
                                            .andThen(
                                                CompletableWithPredicate(
                                                    ((setMarketSelectionCompletedUseCase.repository as SettingsRepository).storage as KeyValueStore)
                                                        .putString("MARKET_SELECTION_COMPLETED", "true"),
                                                    SharedFunctions.defaultPredicate,
                                                )
                                            )
                                            .applySchedulers()
                                            .subscribeBy(onError = LocalizationResultHandler(this, 2),
                                                onComplete = ActionThunk2(this, 11))
                                    )
                                    // Returning here skips the error display, which is reached
                                    // only when one of the checks failed.
                                    return
                                }
                            }
                            ErrorDisplay.showError(errorState, R.string.tmde_mobile_error_default_title)
                        }
                    }
                }
            }

            7 -> {
                (target as LoginActivity).run {
                    argument as GarrorioButton
                    presenter.run {
                        val facade = useCases.authenticationFacade
                        // Fetches a code grant and maps it through AuthenticationMapper, showing
                        // the button's spinner while the Single runs. The same button, cast to
                        // LoadingView, is also handed to the success handler.
                        disposables.add(
                            (facade.accountRepository as AccountRepository).getCodeGrant()
                                .flatMap(AuthenticationMapper(facade, 12))
                                .asSingle().showSpinnerDuringProcessing(argument as LoadingView)
                                .subscribeBy(onError = LoginErrorHandler(this, 0),
                                    onSuccess = LoginResultHandler(this, argument, 1))
                        )
                    }
                }
            }

            8 -> {
                (target as OnboardingActivity).run {
                    argument as ComponentContainer
                    with(argument.parentContainer as ViewPager2) {
                        // On the last page the click completes the first run instead of paging. On
                        // any other page it advances by one.
                        if (isLastPage(currentItem)) (viewModel as OnboardingPresenter).markFirstAppRunCompleted()
                        else currentItem++
                    }
                }
            }

            9 -> {
                (target as RecipeRatingActionSheetLayout).run {
                    argument as GarrorioButton
                    // Passes the rating selected at click time together with the button. Nothing
                    // happens if onSaveButtonClicked is unset.
                    onSaveButtonClicked?.invoke(selectedRating, argument)
                }
            }

            else -> {
                (target as WhatsNewActivity).run {
                    argument as ActivityBinding
                    // "next" is tracked before paging. Unlike the onboarding branch, this one
                    // advances without a last-page check.
                    presenter.trackAction("next")
                    with(argument.pager as ViewPager2) {
                        currentItem++
                    }
                }
            }
        }
    }
}
