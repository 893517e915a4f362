/*
 * Shows a date picker screen and returns the chosen day to the caller as an activity result.
 * onCreate inflates the layout, checks that the cancel button, picker and inner layout exist,
 * builds the binding and restores any day kept in the state bundle; a missing view aborts with an
 * exception. The cancel button finishes with RESULT_CANCELED and no data. pickedDay sets every
 * read to local midnight by zeroing the time fields before setting year, month and day.
 */
package com.evromex.android.planner.presentation.calendar.datepicker

import a_plugin.ActivityBinding
import a_plugin.BasePresenter
import a_plugin.DatePickerChangedListener
import a_plugin.ViewPresenter2
import a_plugin.setupTransparentStatusBar

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.DatePicker
import android.widget.ScrollView

import androidx.constraintlayout.widget.ConstraintLayout

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

import java.util.Calendar
import java.util.Date

import kotlin.LazyThreadSafetyMode
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.parametersOf

class DatePickerActivity : MvpActivity() {

    companion object {
        private const val EXTRA_DATE = "extra date"
    }

    lateinit var binding: ActivityBinding

    // Resolved from the component scope on first access
    private val viewPresenter: ViewPresenter2 by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        getKoin().get<ViewPresenter2> { parametersOf(this) }
    }

    override fun getPresenter(): BasePresenter = viewPresenter

    /**
     * Sends RESULT_OK only when isDatePicked is true, and attaches a data intent only for a
     * non-null date, stored as a Serializable extra under EXTRA_DATE.
     */
    fun finishWithResult(isDatePicked: Boolean, date: Date?) {
        setResult(
            if (isDatePicked) Activity.RESULT_OK else Activity.RESULT_CANCELED,
            date?.let { Intent().putExtra(EXTRA_DATE, it) }
        )
        finish()
        // Runs right after finish, so the screen closes with no enter animation and a fade-out
        // exit.
        overridePendingTransition(0, R.anim.custom_fade_out)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)

        val view = layoutInflater.inflate(R.layout.calendar_datepicker_layout, null, false)
        // Id of the first required child that could not be found
        var missingId = R.id.cancelButton
        val cancelButton = view.findViewById<View>(R.id.cancelButton) as GarrorioButton?
        if (cancelButton != null) {
            missingId = R.id.datePicker
            val datePicker = view.findViewById<View>(R.id.datePicker) as DatePicker?
            if (datePicker != null) {
                missingId = R.id.innerLayout
                if ((view.findViewById<View>(R.id.innerLayout) as ConstraintLayout?) != null) {
                    // The inflated root itself must be a ScrollView, or this cast fails.
                    val root = view as ScrollView
                    val inflatedBinding = ActivityBinding(root, cancelButton, datePicker, 3)
                    setContentView(root)

                    with(datePicker)
                    {
                        // Re-initialises the picker with the values it already shows, only to
                        // attach the change listener bound to this activity.
                        init(year, month, dayOfMonth, DatePickerChangedListener(this@DatePickerActivity))
                    }
                    // Set only after all three views are found; onResume, onPause and
                    // onSaveInstanceState read this lateinit field.
                    binding = inflatedBinding

                    with(window)
                    {
                        setStatusBarContrastEnforced(false)
                        setNavigationBarContrastEnforced(false)
                    }

                    // On recreation, moves the picker to the day that onSaveInstanceState stored.
                    savedInstanceState?.getLong(EXTRA_DATE)?.let { Date(it) }?.let {

                        val calendar: Calendar = Calendar.getInstance().apply { time = it }
                        (binding.secondView as DatePicker).updateDate(
                            calendar.get(Calendar.YEAR),
                            calendar.get(Calendar.MONTH),
                            calendar.get(Calendar.DAY_OF_MONTH)
                        )
                    }
                    return
                }
            }
        }
        // Reached only when one of the three lookups returned null; missingId then names the first
        // absent view.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onPause() {
        super.onPause()
        (binding.firstView as GarrorioButton).setOnClickListener(null)
    }

    /**
     * The click listener lives only while the activity is resumed and is cleared in onPause, so
     * clicks outside that window do nothing.
     */
    override fun onResume() {
        super.onResume()
        (binding.firstView as GarrorioButton).setOnClickListener { finishWithResult(false, null) }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        outState.run {
            // Stores the picked day as milliseconds at local midnight, which onCreate turns back
            // into a Date.
            putLong(
                EXTRA_DATE,
                pickedDate().time
            )
        }
    }

    /**
     * The day the picker shows, at the start of that day (LambdaDispatcher13 kind 15).
     */
    fun pickedDate(): Date = (binding.secondView as DatePicker).pickedDay()
}

/** The day a date picker shows, at the start of that day (also the add-to-planner screen's day). */
fun DatePicker.pickedDay(): Date = Calendar.getInstance().apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
    set(year, month, dayOfMonth)
}.time
