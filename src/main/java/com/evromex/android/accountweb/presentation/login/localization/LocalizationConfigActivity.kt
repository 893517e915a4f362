/*
 * Runs a market selection screen. onCreate checks the required views in a fixed order, builds a
 * binding, restores the dropdown position, and sets up the toolbar only when the screen is not
 * opened read-only. The save button sends the selected dropdown position and a language index to
 * the presenter's saveSelection. When no language radio button is checked, that index is taken
 * from the presenter's marketsState. The dropdown position is saved under "selected item" and
 * restored on recreation. Click and selection listeners are attached in onResume and removed in
 * onPause.
 */
package com.evromex.android.accountweb.presentation.login.localization

import a_plugin.addDefaultMenuProvider
import a_plugin.BasePresenter
import a_plugin.CountrySelectionPresenter
import a_plugin.initAsActionBar
import a_plugin.LocaleSelectParams
import a_plugin.LocalizationConfigBinding
import a_plugin.MarketSelectionView
import a_plugin.setupTransparentStatusBar

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.AdapterView
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Space
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView

import com.evromex.android.foundation.presentation.dropdown.EvromexDropdownView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.get
import org.koin.core.parameter.parametersOf

/**
 * Implements MarketSelectionView, with the presenter built by Koin on first use.
 */
class LocalizationConfigActivity : MvpActivity(), MarketSelectionView {
    companion object {
        const val EMPTY_FLAG = 0
    }

    /**
     * Kept typed as CountrySelectionPresenter because getPresenter exposes only BasePresenter. The
     * save handler reads marketsState and calls saveSelection through this property.
     */
    internal val presenterLazy: Lazy<CountrySelectionPresenter> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        get<CountrySelectionPresenter> { parametersOf(this) }
    }

    override fun getPresenter(): BasePresenter = presenterLazy.value

    /**
     * Set only after every required view was found, so onResume and onPause depend on onCreate
     * having returned normally.
     */
    lateinit var binding: LocalizationConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        setupTransparentStatusBar()
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.localization_config_activity, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.appbar
        // As each lookup runs, missingId is advanced to that view's id. The final throw therefore
        // names the first absent view.
        val appbar: AppBarLayout? = view.findViewById(R.id.appbar)
        if (appbar != null) {
            missingId = R.id.contentContainer
            // contentContainer, guideline, selectCountryText, shadow, space and title are only
            // required to exist and are not stored in the binding.
            if (view.findViewById<ConstraintLayout>(R.id.contentContainer) != null) {
                missingId = R.id.guideline
                if (view.findViewById<Guideline>(R.id.guideline) != null) {
                    missingId = R.id.languageRadioGroup
                    val languageRadioGroup: RadioGroup? = view.findViewById(R.id.languageRadioGroup)
                    if (languageRadioGroup != null) {
                        missingId = R.id.languageSelectorContainer
                        val languageSelectorContainer: CardView? =
                            view.findViewById(R.id.languageSelectorContainer)
                        if (languageSelectorContainer != null) {
                            missingId = R.id.languageSelectorLabel
                            val languageSelectorLabel: TextView? =
                                view.findViewById(R.id.languageSelectorLabel)
                            if (languageSelectorLabel != null) {
                                missingId = R.id.localizationContainer
                                val localizationContainer: NestedScrollView? =
                                    view.findViewById(R.id.localizationContainer)
                                if (localizationContainer != null) {
                                    missingId = R.id.localizationFormWrapper
                                    val localizationFormWrapper: ConstraintLayout? =
                                        view.findViewById(R.id.localizationFormWrapper)
                                    if (localizationFormWrapper != null) {
                                        missingId = R.id.marketDropdown
                                        val marketDropdown: EvromexDropdownView? =
                                            view.findViewById(R.id.marketDropdown)
                                        if (marketDropdown != null) {
                                            missingId = R.id.saveButton
                                            val saveButton: GarrorioButton? =
                                                view.findViewById(R.id.saveButton)
                                            if (saveButton != null) {
                                                missingId = R.id.selectCountryText
                                                if (view.findViewById<TextView>(R.id.selectCountryText) != null) {
                                                    missingId = R.id.shadow
                                                    if (view.findViewById<FrameLayout>(R.id.shadow) != null) {
                                                        missingId = R.id.space
                                                        if (view.findViewById<Space>(R.id.space) != null) {
                                                            missingId = R.id.title
                                                            if (view.findViewById<TextView>(R.id.title) != null) {
                                                                missingId = R.id.titleAndDescription
                                                                val titleAndDescription: LinearLayout? =
                                                                    view.findViewById(R.id.titleAndDescription)
                                                                if (titleAndDescription != null) {
                                                                    missingId = R.id.toolbar
                                                                    val toolbar: MaterialToolbar? =
                                                                        view.findViewById(R.id.toolbar)
                                                                    if (toolbar != null) {
                                                                        // The root must be a CoordinatorLayout, or this cast
                                                                        // throws ClassCastException.
                                                                        val root = view as CoordinatorLayout
                                                                        val localizationBinding = LocalizationConfigBinding(
                                                                            root, appbar, languageRadioGroup,
                                                                            languageSelectorContainer, languageSelectorLabel,
                                                                            localizationContainer, localizationFormWrapper,
                                                                            marketDropdown, saveButton, titleAndDescription,
                                                                            toolbar
                                                                        )
                                                                        setContentView(root)

                                                                        // A fresh start passes -1. A recreation passes the
                                                                        // saved position, for example 2 if the third market
                                                                        // was selected. A bundle without the key yields
                                                                        // getInt's default of 0.
                                                                        marketDropdown.setSelectedItemPosition(
                                                                            savedInstanceState?.getInt("selected item") ?: -1
                                                                        )

                                                                        val parcelableExtra: Parcelable? =
                                                                            intent.getParcelableExtra("action data")
                                                                        // as? gives null when the extra is missing or of
                                                                        // another type, and that case is treated like an
                                                                        // editable screen.
                                                                        val params = parcelableExtra as? LocaleSelectParams
                                                                        // The toolbar becomes an action bar with an up arrow
                                                                        // unless the params say read-only. For example,
                                                                        // isReadOnly = true leaves the toolbar without an up
                                                                        // button.
                                                                        if (params == null || !params.isReadOnly) {
                                                                            initAsActionBar(toolbar)
                                                                            supportActionBar?.setDisplayHomeAsUpEnabled(true)
                                                                        }

                                                                        // Status bar height pads the toolbar top, and the
                                                                        // navigation bar height pads the form bottom.
                                                                        toolbar.applyInsetter { type(statusBars = true) { padding(top = true) } }
                                                                        localizationFormWrapper.applyInsetter { type(navigationBars = true) { padding(bottom = true) } }

                                                                        // The title and the validation text are joined with
                                                                        // ". " so accessibility services announce the block
                                                                        // as one description.
                                                                        titleAndDescription.contentDescription =
                                                                            getString(R.string.tmde_mobile_login_selectlocale_title) + ". " + getString(R.string.tmde_accountweb_registration_string_countryvalidation)
                                                                        binding = localizationBinding

                                                                        // Language selector is hidden.
                                                                        localizationBinding.languageSelectorLabel.isVisible = false
                                                                        localizationBinding.languageSelectorContainer.isVisible = false

                                                                        // Menu handling is attached last, after the binding
                                                                        // is assigned.
                                                                        addDefaultMenuProvider()
                                                                        return
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onPause() {
        super.onPause()
        // Paired with onResume: while paused, taps and dropdown selections reach neither the
        // presenter nor the button state.
        binding.saveButton.setOnClickListener(null)
        binding.marketDropdown.onItemSelectedListener = null
    }

    override fun onResume() {
        super.onResume()
        // The listeners capture this binding instance instead of re-reading the property.
        val currentBinding = binding
        currentBinding.saveButton.setOnClickListener {
            // The checked language of the (hidden) language group; none checked means the market's selected
            // language (the stored one when the market has it, else the first).
            val group = currentBinding.languageRadioGroup
            val position = currentBinding.marketDropdown.selectedItemPosition
            // With nothing checked, checkedRadioButtonId is -1, findViewById returns null and
            // indexOfChild returns -1, which selects the fallback branch.
            val checked = group.indexOfChild(group.findViewById(group.checkedRadioButtonId))
            // Fallback example: a market at position 1 whose languages have the second one
            // selected gives 1. If no language is selected, indexOfFirst's -1 is raised to 0. A
            // position outside the list, such as -1, makes getOrNull return null and gives 0.
            val languageIndex = if (checked >= 0) checked
                else presenterLazy.value.marketsState.value.getOrNull(position)?.languages?.indexOfFirst { it.selected }?.coerceAtLeast(0) ?: 0
            // Both indices go to the presenter together. What is stored for them is decided there.
            presenterLazy.value.saveSelection(position, languageIndex)
        }
        // Picking a market enables saving it.
        currentBinding.marketDropdown.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // Enabling happens only here. Nothing in this class turns the button off again.
                currentBinding.saveButton.isEnabled = true
            }

            // Losing the selection leaves the button state unchanged.
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // The app bar lifts according to the scroll position of the localization container.
        currentBinding.appbar.setLiftOnScrollTargetView(currentBinding.localizationContainer)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // This is read back in onCreate and passed to setSelectedItemPosition.
        outState.putInt("selected item", binding.marketDropdown.selectedItemPosition)
    }

    override fun updateLoadingView(isLoading: Boolean) {
        // The view is found by id on each call, and nothing happens when the layout lacks it.
        findViewById<View>(R.id.loadingView)?.isVisible = isLoading
    }
}
