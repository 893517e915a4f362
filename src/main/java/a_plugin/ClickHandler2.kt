/*
 * Routes a click to one of 30 unrelated screen actions, picked by the kind fixed at construction.
 * Each branch casts target, and for kinds 9 and 14 also the clicked view, to the type it expects
 * and calls into it. Several branches pass follow-up work to other callback objects, each built
 * with its own kind index. The two Rx branches add their Disposable to the presenter's disposables
 * collection.
 */
package a_plugin

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.text.Editable
import android.text.method.PasswordTransformationMethod
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.media3.ui.PlayerControlView
import com.evromex.android.accountweb.presentation.login.forgotpassword.ForgotPasswordActivity
import com.evromex.android.customerrecipes.presentation.detail.CustomerRecipeDetailWebViewFragment
import com.evromex.android.customerrecipes.presentation.edit.CustomerRecipeEditWebViewFragment
import com.evromex.android.customerrecipes.presentation.edit.picture.CreatedRecipePictureConfirmationActivity
import com.evromex.android.customerrecipes.presentation.report.CreatedRecipeReportWebViewFragment
import com.evromex.android.foundation.presentation.dropdown.EvromexDropdownView
import com.evromex.android.foundation.presentation.extensions.RxExtensionsKt
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.foundation.presentation.mvp.MvpFragment
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.evromex.android.foundation.presentation.webview.EvromexAssistantWebViewFragment
import com.evromex.android.myrecipes.presentation.MyRecipesFragment
import com.evromex.android.myrecipes.presentation.collection.CollectionBaseFragment
import com.evromex.android.myrecipes.presentation.collection.collections.CollectionListFragment
import com.evromex.android.myrecipes.presentation.collection.manager.CollectionManagerActivity
import com.evromex.android.myrecipes.presentation.list.EditCollectionActivity
import com.evromex.android.myrecipes.presentation.search.MyRecipeSearchFragment
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.calendar.datepicker.DatePickerActivity
import com.evromex.android.planner.presentation.list.PlannerListFragment
import com.evromex.android.presentation.debug.FsbXmlColorsActivity
import com.evromex.android.presentation.debug.FsbXmlFontStylesActivity
import com.evromex.android.presentation.debug.LegacyFSBButtonsActivity
import com.evromex.android.presentation.home.HomeActivity
import com.evromex.android.presentation.onboarding.OnboardingActivity
import com.evromex.android.profile.presentation.deleteaccount.DeleteAccountActivity
import com.google.android.material.datepicker.MaterialDatePicker
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.error.GenericErrorView
import com.garrorio.uicomponents.android.fsb.legacy.popup.PopUp

/**
 * target must be an instance of the type the chosen branch casts it to, otherwise the click ends
 * in a ClassCastException. One class can therefore serve many call sites, each passing its own
 * target and kind.
 */
class ClickHandler2(
  val target: Any,
  val kind: Int,
) : android.view.View.OnClickListener {

  /**
   * view is read only by kinds 9 and 14, which cast it to LoadingIndicator, so for those kinds it
   * must be non-null and of that type.
   */
  override fun onClick(view: View?) {
    when (kind) {
      0 -> {
        val viewHolder = target as BaseShoppingListAdapter.ItemViewHolder

        viewHolder.hideKeyboard()
      }

      1 -> {
        val delegate = target as com.google.android.material.textfield.b
        val editText: EditText? = delegate.i

        // When the delegate has no edit text the click does nothing; otherwise the text is emptied
        // in place before p() is called.
        if (editText != null) {
          val text: Editable? = editText.getText()
          text?.clear()
          delegate.p()
        }
      }

      2 -> {
        val adapter = target as RecipeListAdapter
        // userToggled is set before the listener check, so it is true after the click even when no
        // listener is registered.
        adapter.userToggled = true
        val listener = adapter.onToggleListener

        if (listener != null) {
          val item = adapter.item

          // The listener receives the item's id and true; item!! throws a NullPointerException if
          // a listener exists but the adapter holds no item.
          listener.invoke(item!!.id, true)
        }
      }

      3 -> (target as CollectionBaseFragment).requireActivity().f().b()
      4 -> {
        val fragment = target as CollectionListFragment

        fragment.requireActivity().f().b()
      }

      5 -> {
        val activity = target as CollectionManagerActivity

        activity.submitCollection()
      }

      6 -> {
        val fragment = target as EvromexAssistantWebViewFragment

        // Opens an action sheet with the fragment's menuActions, passing a ChainContinuation of
        // kind 7 over the same fragment as its callback argument.
        MvpFragment.`showActionSheet$default`(
          fragment,
          null,
          fragment.menuActions,
          null,
          ChainContinuation(fragment, 7),
          null,
          null,
          117,
        )
      }

      7 -> {
        val dropdownView = target as EvromexDropdownView

        dropdownView.setSelected(true)
      }

      8 -> {
        val activity = target as EvromexServedActivity

        activity.shareCurrentPage()
      }

      9 -> {
        val activity = target as CreatedRecipePictureConfirmationActivity
        val intent: Intent = activity.getIntent()
        // A missing "action data" extra, or one of another type, makes the safe cast yield null,
        // and the click then does nothing.
        val parcelableExtra: Parcelable? =
          intent.getParcelableExtra("action data")
        val imageInfo = parcelableExtra as? CreatedRecipeImageInfo

        if (imageInfo != null) {
          val value = activity.presenter.value
          val recipeId = imageInfo.recipeId
          val imageUriString = imageInfo.imageUriString
          val loadingView = view as LoadingIndicator
          // Saves the image through the use case with the scheduler and loading-view wrappers
          // applied. It subscribes with PresenterCallback kind 1 and BoundCallback kind 2, which
          // carries the image URI, as the two handlers.
          val disposable = io.reactivex.rxjava3.kotlin.b.e(
            RxExtensionsKt.applyLoadingViewSingle(
              RxExtensionsKt.applySchedulersSingle(
                value.saveCustomerRecipeImageUseCase.invoke(recipeId, imageUriString, true),
              ),
              loadingView,
            ),
            PresenterCallback(value, 1),
            BoundCallback(2, value, imageUriString),
          )

          value.disposables.add(disposable)
        }
      }

      10 -> {
        val fragment = target as CreatedRecipeReportWebViewFragment
        val activity: Activity? = fragment.activity

        if (activity != null) {
          // -1 and 0 are Activity.RESULT_OK and RESULT_CANCELED, so the caller learns whether
          // isReported was true; finish follows, closing the activity with that result.
          activity.setResult(if (fragment.isReported) -1 else 0)
          activity.finish()
        }
      }

      11 -> {
        val fragment = target as CustomerRecipeDetailWebViewFragment
        val recipeId = fragment.getRecipeId()

        // A null recipe id skips the action entirely; otherwise the edit action runs with the id
        // wrapped in RecipeDetailInfo.
        if (recipeId != null) {
          BasePresenter.`runAction$default`(
            fragment.getPresenterImpl(),
            "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT",
            RecipeDetailInfo(recipeId),
            0,
            null,
            null,
            0,
            null,
            null,
            252,
          )
        }
      }

      12 -> {
        val fragment = target as CustomerRecipeEditWebViewFragment

        fragment.triggerCustomerRecipesSync()
      }

      13 -> {
        val activity = target as DatePickerActivity

        activity.finishWithResult(false, null)
      }

      14 -> {
        val activity = target as DeleteAccountActivity
        val loadingView = view as LoadingIndicator
        // The click only shows a confirmation pop-up. BoundCallback kind 8, holding the activity
        // and the loading view, is attached to the confirm button rather than run here.
        val confirmButton = PopUpButton(
          R.string.tmde_mobile_profile_deleteaccount_link,
          BoundCallback(8, activity, loadingView),
        )
        val cancelButton = DismissButtonConfiguration(R.string.tmde_general_button_cancel, null, 2, null)
        val configuration = PopUpConfiguration2(
          false,
          false,
          null,
          confirmButton,
          cancelButton,
          null,
          R.string.tmde_mobile_profile_deleteaccount_landing_title,
          R.string.tmde_mobile_profile_deleteaccount_alert_body,
          null,
          null,
          807,
          null,
        )

        PopUp.Companion.show(activity, configuration)
      }

      15 -> (target as com.google.android.material.textfield.d).t()
      16 -> {
        val activity = target as EditCollectionActivity
        val presenter = activity.getCollectionPresenter()

        // Starts the collection manager action with the presenter's current startParams.
        BasePresenter.`launchAction$default`(
          presenter, "com.garrorio.evromex.ACTION_START_COLLECTION_MANAGER", null, 0,
          presenter.startParams, null, 0, null, null, 246
        )
      }

      17 -> {
        val activity = target as ForgotPasswordActivity
        val presenter = activity.getPresenter()
        // The cast to String throws if userName holds null or another type, so the field must hold
        // a string when the button is clicked.
        val value = activity.getPresenter().userName.value as String

        val analytics = presenter.dependencies.analytics as AnalyticsHost
        // The event is logged before the request starts, so it is recorded even if updateUserName
        // later fails.
        analytics.logEvent("login_password_reset")

        // The update runs with the presenter's loading view. Its two outcomes go to
        // DeferredAction3 kind 4 and IndexedCallback kind 20, and the Disposable is kept in the
        // presenter's disposables.
        presenter.disposables.add(
          io.reactivex.rxjava3.kotlin.b.e(
            RxExtensionsKt.applyLoadingViewSingle(
              RxExtensionsKt.applySchedulersSingle(
                (presenter.repository as ProfileRepository2).updateUserName(value),
              ),
              presenter.loadingView,
            ),
            DeferredAction3(presenter, 4),
            IndexedCallback(presenter, 20),
          )
        )
      }

      18 -> {
        val activity = target as FsbXmlColorsActivity

        activity.f().b()
      }

      19 -> {
        val activity = target as FsbXmlFontStylesActivity

        activity.f().b()
      }

      20 -> {
        val errorView = target as GenericErrorView
        val onButtonClick = errorView.onButtonClick

        // Without an onButtonClick handler the click is ignored. Otherwise the handler receives
        // the binding's button rather than the clicked view.
        if (onButtonClick != null) {
          val button = errorView.binding.button as GarrorioButton
          onButtonClick.invoke(button)
        }
      }

      21 -> {
        val activity = target as LegacyFSBButtonsActivity

        activity.f().b()
      }

      22 -> {
        (target as MaterialDatePicker<*>).w0()

        throw NullPointerException()
      }

      23 -> {
        val fragment = target as MyRecipeSearchFragment

        fragment.requireActivity().f().b()
      }

      24 -> {
        val fragment = target as MyRecipesFragment

        fragment.handleActionClick()
      }

      25 -> {
        val activity = target as OnboardingActivity
        val value = activity.viewModel.value
        val analytics = value.mvpParams.analytics as AnalyticsHost
        val pairs = arrayOf(Pair("option", "skip"))

        // The skip event is logged with option=skip before the first run is marked as completed.
        analytics.logEvent("onboarding", *pairs)
        value.markFirstAppRunCompleted()
      }

      26 -> {
        val delegate = target as com.google.android.material.textfield.j
        val textView: TextView? = delegate.f

        if (textView != null) {
          // The caret position is read before the transformation is swapped and put back
          // afterwards. For example, with the caret at 5, the text flips between masked and plain
          // and the caret returns to 5.
          val selectionEnd = textView.getSelectionEnd()
          val currentTextView: TextView? = delegate.f

          // A PasswordTransformationMethod means the text is masked, so it is removed. Any other
          // transformation, including none, gets the password mask.
          if (currentTextView != null && currentTextView.getTransformationMethod() is PasswordTransformationMethod) {
            delegate.f.setTransformationMethod(null)
          } else {
            delegate.f.setTransformationMethod(PasswordTransformationMethod.getInstance())
          }

          // getSelectionEnd returns -1 when there is no selection, and restoring is skipped in
          // that case.
          if (selectionEnd >= 0) {
            delegate.f.setSelection(selectionEnd)
          }

          delegate.p()
        }
      }

      27 -> {
        val fragment = target as PlannerListFragment

        // The planner presenter is switched to calendar mode first, then the home presenter is
        // told and a new PlannerCalendarFragment is shown.
        fragment.getPresenter().setViewMode(PlannerViewMode.VALUE_MODE_CALENDAR)
        // context!! and the HomeActivity cast require the fragment to be attached to HomeActivity
        // when clicked.
        val context: Context = fragment.context!!
        val activity = context as HomeActivity

        activity.getHomePresenter().showPlannerCalendar(true)
        MvpActivity.`showFragment$default`(activity, PlannerCalendarFragment(), null, 15)
      }

      28 -> {
        val controlView = target as PlayerControlView

        controlView.o(!controlView.V0)
      }

      else -> {
        val controlView = (target as androidx.media3.ui.a).f
        val player = controlView.T0

        // Nothing happens unless a player is set and isCommandAvailable(29) returns true for it.
        if (player != null && (player as BaseMediaPlayer).isCommandAvailable(29)) {
          val parameters = (controlView.T0 as androidx.media3.exoplayer.b).M()
          val currentPlayer = controlView.T0
          // Builds a copy of the current parameters with every override of type 1 cleared and that
          // type enabled again; other track types keep their settings.
          val newParameters = parameters.buildUpon().clearOverridesOfType(1).setTrackTypeDisabled(1, false).build()

          (currentPlayer as androidx.media3.exoplayer.b).Z(newParameters)
          val settingsAdapter = controlView.P
          val string = controlView.getResources().getString(R.string.exo_track_selection_auto)

          // Entry 1 of the settings adapter is relabelled with the automatic track-selection
          // string, so the settings list matches the cleared override.
          settingsAdapter.e[1] = string
          controlView.U.dismiss()
        }
      }
    }
  }
}
