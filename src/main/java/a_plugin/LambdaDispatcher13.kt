/*
 * Packs many one-argument callbacks into a single Function1: receiver is the captured object and
 * caseIndex picks which branch invoke runs on the argument. Each branch casts receiver and p1 to
 * the types it expects, so pairing a caseIndex with the wrong receiver or argument fails with
 * ClassCastException. Most branches act for their side effect and return Unit, while the mapping,
 * memoizing, entry-lookup and delegating branches return a value. Any caseIndex outside 0 to 28
 * runs the else branch.
 */
package a_plugin

import android.graphics.drawable.Drawable
import android.net.Uri
import android.widget.DatePicker
import android.widget.ImageView
import androidx.fragment.app.FragmentActivity
import com.evromex.android.customerrecipes.presentation.CustomerRecipeCreationActivity
import com.evromex.android.customerrecipes.presentation.edit.CustomerRecipeEditActivity
import com.evromex.android.customerrecipes.presentation.edit.CustomerRecipeEditWebViewFragment
import com.evromex.android.customerrecipes.presentation.image.CreatedRecipeImageUploadWebViewFragment
import com.evromex.android.foundation.data.notificationcenter.cookingactivities.model.CookingActivityDb
import com.evromex.android.foundation.presentation.cookingcenter.CookingCenterActivity
import com.evromex.android.myrecipes.data.models.CookingHistoryDb
import com.evromex.android.myweek.presentation.dailyplan.`DailyPlanTabKt$DailyPlanTab$lambda$2$0$$inlined$onStopOrDispose$1`
import com.evromex.android.planner.presentation.calendar.datepicker.DatePickerActivity
import com.evromex.android.profile.presentation.deleteaccount.DeleteAccountActivity
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.composables.EntryPointComposableKt
import com.garrorio.mobile.plugin.mg.mygoals.presentation.entrypoint.foryou.icon.model.EntryPointForYouIconUiState
import io.ktor.client.HttpClientConfig
import io.ktor.client.plugins.DefaultResponseValidationKt
import io.ktor.client.plugins.HttpCallValidatorConfig
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.client.plugins.sse.DefaultClientSSESession
import io.ktor.util.cio.FileChannelsKt
import java.io.IOException
import java.util.Calendar

/**
 * The receiver is typed Any? and cast again inside each branch; caseIndex is fixed at construction
 * and chooses the same branch on every call.
 */
class LambdaDispatcher13(
    val receiver: Any?,
    val caseIndex: Int,
) : kotlin.jvm.functions.Function1<Any?, Any?> {

    override fun invoke(p1: Any?): Any? {
        val boundReceiver = receiver
        @Suppress("UNCHECKED_CAST", "CAST_NEVER_SUCCEEDS")
        when (caseIndex) {
            0 -> {
                val view = boundReceiver as ImageView
                // The nullable cast lets a null drawable through, so the view's image is cleared
                // rather than an exception thrown.
                val drawable = p1 as Drawable?
                view.setImageDrawable(drawable)
                return (kotlin.Unit)
            }
            1 -> {
                // The cast accepts null, but the !! on the next line then throws
                // NullPointerException, so this branch needs a non-null record.
                val dbModel = p1 as CookingActivityDb?
                return CookingActivityMapper.map(dbModel!!)
            }
            2 -> {
                boundReceiver as CookingCenterActivity
                // The Int cast throws for null or for any other numeric type, such as a Long.
                val argument = p1 as Int
                boundReceiver.showMessage(argument)
                return (kotlin.Unit)
            }
            3 -> {
                val dbModel = p1 as CookingHistoryDb?
                return CookingHistoryMapper.map(dbModel!!)
            }
            4 -> {
                boundReceiver as RecipeActionTarget.Recipe
                val error = p1 as Throwable
                // The receiver's toString is embedded in the log text, so the message shows which
                // recipe failed.
                Logger.tree.error(error, "Error showing recipe action sheet for recipe: $boundReceiver")
                return (kotlin.Unit)
            }
            5 -> {
                boundReceiver as MapCoreEnvironmentSync
                val baseUrl = p1 as kotlin.String
                Logger.tree.debug("Environment changed to $baseUrl, syncing to map-core")
                // Starts a coroutine in the receiver's own scope that carries the new base URL,
                // and returns Unit without waiting for it to finish.
                CoroutineLauncher.launch(
                    boundReceiver.scope,
                    null,
                    null,
                    SuspendTask(boundReceiver, baseUrl, null, 24),
                    3
                )
                return (kotlin.Unit)
            }
            6 -> {
                boundReceiver as ClientPluginFactory
                // Generic arguments are erased at runtime, so this cast only checks for
                // ClientPluginBuilder, not its type argument.
                val clientConfig = p1 as ClientPluginBuilder<Unit>
                val settings = boundReceiver.settings
                // The request handler gets both the factory and its settings; the response handler
                // below shares the same settings object.
                val requestPluginHandler = PluginRequestHandler(
                    boundReceiver,
                    settings,
                    null
                )
                clientConfig.onRequest(requestPluginHandler)

                val responsePluginHandler = PluginResponseHandler(
                    settings,
                    null
                )
                clientConfig.onResponse(responsePluginHandler)
                return (kotlin.Unit)
            }
            7 -> {
                boundReceiver as AnalyticsConsentHandler
                val isConsentGiven = p1 as Boolean
                // true calls enable on the controller itself, while false calls disable on its
                // analytics object, so the two paths act on different objects; either way the
                // controller must be a TiqCoreAnalyticsController or the cast throws.
                if (isConsentGiven) {
                    val tiqCoreAnalyticsController = boundReceiver.controller as TiqCoreAnalyticsController
                    tiqCoreAnalyticsController.enable()
                } else {
                    val tiqCoreAnalyticsController = boundReceiver.controller as TiqCoreAnalyticsController
                    tiqCoreAnalyticsController.analytics.disable()
                }
                return (kotlin.Unit)
            }
            8 -> {
                boundReceiver as CreatedRecipeImageUploadWebViewFragment
                val uri = p1 as Uri
                val presenter = boundReceiver.uploadPresenter()
                val recipeId = boundReceiver.recipeId()
                // Without a recipe id the upload still starts, only with a null target.
                val target = if (recipeId != null) {
                    ImageUploadTarget(recipeId, boundReceiver.uploadSource)
                } else {
                    null
                }
                presenter.uploadImage(uri, false, target)
                return (kotlin.Unit)
            }
            9 -> {
                boundReceiver as CustomerRecipeDeleteViewModel
                val throwable = p1 as Throwable
                // The failure message is posted before the error is logged, so the user sees it
                // even if logging were to throw.
                SnackbarHelper.postMessage(
                    boundReceiver.messages,
                    com.garrorio.evromex.R.string.tmde_customer_recipe_delete_failure
                )
                Logger.tree.error(throwable, "delete customer recipe failed")
                return (kotlin.Unit)
            }
            10 -> {
                boundReceiver as CustomerRecipeCreationActivity
                val newTitle = p1 as kotlin.String
                boundReceiver.viewModel().updateTitle(newTitle)
                return (kotlin.Unit)
            }
            11 -> {
                boundReceiver as CustomerRecipeEditActivity
                val callback = p1 as BackPressedCallback
                // Takes the first fragment of the edit type; when none is found the activity
                // finishes, otherwise the fragment syncs recipes and the activity stays open.
                val deleteFragment = boundReceiver.supportFragmentManager.fragments.find {
                    it is CustomerRecipeEditWebViewFragment
                } as CustomerRecipeEditWebViewFragment?
                if (deleteFragment == null) {
                    boundReceiver.finish()
                } else {
                    deleteFragment.triggerCustomerRecipesSync()
                }
                return (kotlin.Unit)
            }
            12 -> {
                boundReceiver as CustomerRecipeImageViewModel
                val error = p1 as Throwable
                Logger.tree.error(error, "save customer recipe image failed")
                // A ModeratedImageException picks the moderated-picture string and every other
                // error the default error title.
                SnackbarHelper.postMessage(
                    boundReceiver.messages,
                    when (error) {
                        is ModeratedImageException -> com.garrorio.evromex.R.string.tmde_general_imageupload_picturewasmoderated
                        else -> com.garrorio.evromex.R.string.tmde_mobile_error_default_title
                    }
                )
                return (kotlin.Unit)
            }
            13 -> {
                boundReceiver as DailyPlanViewModel
                val scope = p1 as LifecycleStartStopScope
                val coroutineScope = ViewModelScopes.scopeOf(boundReceiver)
                // Cancelling the previous job before storing the new one leaves at most one load
                // job and one sync job running after repeated starts.
                boundReceiver.loadJob?.cancel(null)
                boundReceiver.loadJob = CoroutineLauncher.launch(
                    ViewModelScopes.scopeOf(boundReceiver),
                    null,
                    null,
                    DailyPlanSyncTask(boundReceiver, null, 0),
                    3
                )
                boundReceiver.syncJob?.cancel(null)
                boundReceiver.syncJob = CoroutineLauncher.launch(
                    coroutineScope,
                    null,
                    null,
                    DailyPlanSyncTask(boundReceiver, null, 1),
                    3
                )
                // This refresh launch is not stored in a field, so each call starts another one
                // that this branch never cancels.
                CoroutineLauncher.launch(
                    coroutineScope,
                    null,
                    null,
                    DailyPlanRefreshTask(boundReceiver, null, 3),
                    3
                )
                // Returns the onStopOrDispose object built from the lifecycle scope and the view
                // model, which is what this branch's caller receives.
                return `DailyPlanTabKt$DailyPlanTab$lambda$2$0$$inlined$onStopOrDispose$1`(scope, boundReceiver)
            }
            14 -> {
                boundReceiver as TrackingPreferenceViewModel
                val isTrackingEnabled = p1 as Boolean
                val tag = "tracking preference: $isTrackingEnabled"
                Logger.tree.debug(tag)
                // The loop writes the new value whatever the old one was, retrying only when
                // another writer changes it between read and compareAndSet; for example, it reads
                // false, another thread sets true, compareAndSet(false, true) fails, and the next
                // pass reads true and succeeds.
                val current = boundReceiver.trackingEnabled
                // Retry until the new value has been stored.
                do {
                    val oldValue = current.getValue()
                    val newValue = isTrackingEnabled
                    val didSet = current.compareAndSet(oldValue, newValue)
                } while (!didSet)
                return (kotlin.Unit)
            }
            15 -> {
                boundReceiver as DatePickerActivity
                val cal = p1 as Calendar
                // The time of day is reset first, then Calendar fields 1, 2 and 5 (YEAR, MONTH,
                // DAY_OF_MONTH) take the picker's date; both count months from 0, so March is 2 in
                // each and needs no shift.
                cal.setStartOfDay()
                val binding = boundReceiver.binding
                val datePicker = binding.datePicker as DatePicker
                val year = datePicker.year
                val month = datePicker.month
                val dayOfMonth = datePicker.dayOfMonth
                cal.set(1, year)
                cal.set(2, month)
                cal.set(5, dayOfMonth)
                return (kotlin.Unit)
            }
            16 -> {
                val pair = boundReceiver as kotlin.Pair<*, *>
                // Only pair.first is read, cast to a nullable String, and the second element plays
                // no part.
                val semanticsTarget = p1 as SemanticsTarget?
                androidx.compose.ui.semantics.b.h(pair.first as kotlin.String?, semanticsTarget)
                return (kotlin.Unit)
            }
            17 -> {
                boundReceiver as DefaultClientSSESession
                // Delegates the whole branch to the session's own static helper and returns
                // whatever it gives back.
                return DefaultClientSSESession.a(
                    boundReceiver, p1 as Throwable?
                )
            }
            18 -> {
                val clientConfig = boundReceiver as HttpClientConfig<*>
                val pluginConfig = p1 as HttpCallValidatorConfig
                // Hands both the client config and the validator config to the response-validation
                // helper and returns its result.
                return DefaultResponseValidationKt.a(
                    clientConfig, pluginConfig
                )
            }
            19 -> {
                boundReceiver as DeleteAccountActivity
                val mailTo = p1 as kotlin.String
                val mailtoVal = boundReceiver.mailToHandler
                // When mailToHandler is null the address is dropped and nothing happens.
                mailtoVal?.invoke(mailTo)
                return (kotlin.Unit)
            }
            20 -> {
                boundReceiver as MemoizedFunction
                val filtered = p1 as Array<*>
                // Inputs are compared by content through toList, not by array identity: a new
                // array holding the same elements as the last one returns the cached result
                // without calling compute, and the very first call always computes because the
                // stored input is null.
                val lastInput = boundReceiver.lastInput
                val lastResult = boundReceiver.lastResult
                val lastInputValue = lastInput.get() as Array<*>?
                val filteredList = filtered.toList()
                // Recompute only when the input differs from the previous call.
                if (lastInputValue?.toList() != filteredList) {
                    boundReceiver.lastInput.set(filtered)
                    val result = boundReceiver.compute.invoke(filtered)
                    lastResult.set(result)
                    return result
                }
                return lastResult.get()
            }
            21 -> {
                val activity = boundReceiver as FragmentActivity
                val callback = p1 as BackPressedCallback
                // Sends the whole task to the background instead of finishing the activity, so it
                // is kept alive.
                activity.moveTaskToBack(true)
                return (kotlin.Unit)
            }
            22 -> {
                boundReceiver as JournalCache
                val ioException = p1 as IOException?
                boundReceiver.hasJournalErrors = true
                return (kotlin.Unit)
            }
            23 -> {
                boundReceiver as JournalLruCache
                // Unlike branches 22 and 24, this cast is non-null, so a null argument throws
                // instead of setting the flag.
                val ioException = p1 as IOException
                boundReceiver.hasJournalErrors = true
                return (kotlin.Unit)
            }
            24 -> {
                boundReceiver as JournalStore
                val ioException = p1 as IOException?
                boundReceiver.hasJournalErrors = true
                return (kotlin.Unit)
            }
            25 -> {
                boundReceiver as SideDrawerState
                p1 as Float
                // This branch always throws, so the callback can never return; the Float argument
                // is checked only by the cast.
                throw IllegalArgumentException(
                    "The density on DrawerState ($boundReceiver) was not set. Did you use DrawerState with the Drawer composable?"
                )
            }
            26 -> {
                val uiState = boundReceiver as EntryPointForYouIconUiState
                val semanticsTarget = p1 as SemanticsTarget?
                return EntryPointComposableKt.applySemantics(
                    uiState, semanticsTarget
                )
            }
            27 -> {
                boundReceiver as EntryRegistry
                // p1!! throws for a null key; the class lookup uses p1's runtime class, and the
                // as? casts turn entries of any other type into null so that lookup falls through.
                val classEntry = boundReceiver.classEntries.get(p1!!::class) as? ClassEntryTemplate
                val keyEntry = boundReceiver.keyEntries.get(p1) as? KeyEntryTemplate
                // Entries registered by class win over entries registered by key; otherwise use the fallback.
                return if (classEntry != null) {
                    // A class entry derives its content key from the key object itself, while a
                    // key entry below uses its stored contentKey as is.
                    NavigationEntry(p1, classEntry.contentKey.invoke(p1), classEntry.metadata, classEntry.content)
                } else if (keyEntry != null) {
                    NavigationEntry(p1, keyEntry.contentKey, keyEntry.metadata, keyEntry.content)
                } else {
                    // The fallback's result is cast with as, so a value of any other type throws
                    // ClassCastException.
                    boundReceiver.fallback.invoke(p1) as NavigationEntry
                }
            }
            28 -> {
                boundReceiver as kotlin.Lazy<*>
                val cause = p1 as Throwable?
                return FileChannelsKt.a(boundReceiver, cause)
            }
            else -> {
                // The result comes only from provider.provide(null), so every AppException maps to
                // the same default error model.
                val self = boundReceiver as FallbackErrorHandler
                val exception = p1 as AppException
                val defaultResult = self.provider.provide(null)
                val result = ErrorUiModel(defaultResult)
                return result
            }
        }
    }
}
