/*
 * Shows a screen with a date picker and buttons for placing a recipe item in the planner, handing
 * the work to a presenter taken from Koin with this activity as its parameter. onCreate inflates
 * and checks the layout, builds the binding, reads the item from the intent extra and, on
 * recreation, restores the picker's day. Click listeners are attached in onResume and removed in
 * onPause, and finishWithResult closes the screen with a result code.
 */
package com.evromex.android.planner.presentation.add

import a_plugin.AddToPlannerClickListener
import a_plugin.AddToPlannerPresenter
import a_plugin.AddToPlannerView
import a_plugin.BasePresenter
import a_plugin.LoginErrorInfoActivityBinding
import a_plugin.MoveAnotherDayDetailInfo
import a_plugin.RecipeActionDetailInfo
import a_plugin.setVisibleOrGone
import a_plugin.setupTransparentStatusBar

import android.app.Activity
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.DatePicker
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.evromex.android.planner.presentation.calendar.datepicker.pickedDay
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

import java.util.Calendar
import java.util.Date
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class AddToPlannerActivity : MvpActivity(), AddToPlannerView {
    // Presenter resolved lazily from this activity's Koin scope
    private val presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<AddToPlannerPresenter> { parametersOf(this) }
    }
    /**
     * Item fields are filled from the intent extra in onCreate; selectedDate is set only when the
     * extra is a MoveAnotherDayDetailInfo and stays null otherwise.
     */
    var itemId: String? = null
    var itemTitle: String? = null
    var itemSubtitle: String? = null
    var selectedDate: Date? = null
    lateinit var binding: LoginErrorInfoActivityBinding

    /**
     * The synchronized lazy builds the presenter on the first call and returns the same instance
     * afterwards.
     */
    override fun getPresenter(): BasePresenter = presenterLazy.value

    override fun onCreate(savedInstanceState: Bundle?) {
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.add_to_planner_layout, null, false)

        // Fails fast when the inflated layout lacks one of the required views
        fun missingView(id: Int): Nothing {
            val resourceName = view.resources.getResourceName(id)
            throw NullPointerException("Missing required view with ID: $resourceName")
        }

        val cancelButton = view.findViewById<View>(R.id.cancelButton) as GarrorioButton?
            ?: missingView(R.id.cancelButton)
        val datePicker = view.findViewById<View>(R.id.datePicker) as DatePicker?
            ?: missingView(R.id.datePicker)
        view.findViewById<View>(R.id.innerLayout) as ConstraintLayout?
            ?: missingView(R.id.innerLayout)
        // The layout root must itself be a ScrollView, or this cast throws ClassCastException.
        val scrollView = view as ScrollView
        val saveButton = view.findViewById<View>(R.id.saveButton) as GarrorioButton?
            ?: missingView(R.id.saveButton)

        val rootView = LoginErrorInfoActivityBinding(scrollView, cancelButton, datePicker, scrollView, saveButton)
            .also { binding = it }
        setContentView(rootView.scrollView)

        overrideStatusBarAndNavigationContrast()

        // The first block runs only when the extra is a MoveAnotherDayDetailInfo; its lambda
        // yields Unit, not null, so the RecipeActionDetailInfo fallback runs only for other types
        // or a missing extra.
        intent.getParcelableExtra<Parcelable>(EXTRA_ACTION_DATA)
            .let { it as? MoveAnotherDayDetailInfo }
            ?.let {
                selectedDate = Date(it.time)
                itemId = it.recipeId
                itemTitle = it.recipeTitle
                itemSubtitle = it.recipeSource
            } ?: intent.getParcelableExtra<Parcelable>(EXTRA_ACTION_DATA)
            .let { it as? RecipeActionDetailInfo }?.let {
                itemId = it.recipeId
                itemTitle = it.recipeTitle
                itemSubtitle = it.recipeSource
            }

        // A first launch keeps the picker's default date; only a recreated activity restores the
        // saved day.
        if (savedInstanceState == null) {
            return
        }

        // The millis come from onSaveInstanceState, and only year, month and day are pushed into
        // the picker.
        val millis = savedInstanceState.getLong(EXTRA_DATE)
        Date(millis)
            .let { date ->
                Calendar.getInstance().apply { time = date }.also {
                    binding.datePicker.updateDate(it[Calendar.YEAR], it[Calendar.MONTH], it[Calendar.DAY_OF_MONTH])
                }
            }
    }

    private fun overrideStatusBarAndNavigationContrast() {
        // Turning off contrast enforcement stops the system from drawing a scrim behind the
        // transparent bars.
        window.isStatusBarContrastEnforced = false
        window.isNavigationBarContrastEnforced = false
    }

    override fun onPause() {
        super.onPause()
        // Listeners live only between onResume and onPause, so clicks are not handled while the
        // screen is in the background.
        binding.primaryButton.setOnClickListener(null)
        binding.secondaryButton.setOnClickListener(null)
        binding.scrollView.setOnClickListener(null)
    }

    override fun onResume() {
        super.onResume()
        binding.primaryButton.setOnClickListener(AddToPlannerClickListener(this, 0))
        binding.secondaryButton.setOnClickListener(AddToPlannerClickListener(this, 1))
        binding.scrollView.setOnClickListener(AddToPlannerClickListener(this, 2))
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // A fresh Calendar is overwritten with the picker's day, so the stored value is that day's
        // millis, not the current time.
        val timeInMillis = Calendar.getInstance().also { applySelectedDay(it) }.time.time
        outState.apply { putLong(EXTRA_DATE, timeInMillis) }
    }

    fun finishWithResult(isSuccess: Boolean) {
        // Failure reports RESULT_CODE_NONE, which is 0, the same value as
        // Activity.RESULT_CANCELED.
        val resultCode = if (isSuccess) Activity.RESULT_OK else RESULT_CODE_NONE
        setResult(resultCode)
        finish()
        // The enter animation is 0, so only the fade-out plays.
        overridePendingTransition(0, R.anim.custom_fade_out)
    }

    /** Sets the calendar to the start of the day the picker shows (DispatchingLambda2 kind 9). */
    fun applySelectedDay(day: Calendar) {
        day.time = binding.datePicker.pickedDay()
    }

    override fun updateLoadingView(isLoading: Boolean) {
        // loadingView is not among the views checked in onCreate, so a layout without it leaves
        // this call doing nothing.
        findViewById<View>(R.id.loadingView)?.setVisibleOrGone(isLoading)
    }

    companion object {
        const val RESULT_CODE_NONE = 0
        /**
         * Intent extra key for the item data; EXTRA_DATE keys the saved picker day in the instance
         * state bundle.
         */
        private const val EXTRA_ACTION_DATA = "action data"
        private const val EXTRA_DATE = "extra date"
    }
}
