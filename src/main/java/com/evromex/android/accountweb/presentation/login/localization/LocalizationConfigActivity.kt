package com.evromex.android.accountweb.presentation.login.localization

import a_plugin.ActivityThemeHelper
import a_plugin.AppBarScrolling
import a_plugin.BasePresenter
import a_plugin.BindingClickListeners
import a_plugin.CountrySelectionPresenter
import a_plugin.InsetsCallbacks
import a_plugin.ItemSelectedListeners
import a_plugin.KoinScopes
import a_plugin.LocaleSelectParams
import a_plugin.LocalizationConfigBinding
import a_plugin.LocalizationConfigView
import a_plugin.MenuProviders
import a_plugin.PresenterParameterLambdas
import a_plugin.ToolbarHelpers
import a_plugin.ViewBindingLookup
import a_plugin.ViewInsets
import a_plugin.ViewVisibility
import a_plugin.WindowInsetsHelpers

import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.RadioGroup
import android.widget.Space
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.widget.NestedScrollView

import com.evromex.android.foundation.presentation.dropdown.EvromexDropdownView
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton

/**
 * Country selection screen. The presenter is a CountrySelectionPresenter from this activity's Koin
 * scope. The intent may carry LocaleSelectParams that put the screen into read-only mode.
 */
class LocalizationConfigActivity : MvpActivity(), LocalizationConfigView {
    companion object {
        const val EMPTY_FLAG = 0
    }

    val presenterLazy: Lazy<CountrySelectionPresenter>

    init {
        // Parameters handed to the presenter when it is resolved
        val parameters = PresenterParameterLambdas(this, 10)
        // Resolved on first use rather than at construction. SYNCHRONIZED ensures concurrent first
        // calls get one instance.
        presenterLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            KoinScopes.getKoinScope(this).get(CountrySelectionPresenter::class, null, parameters)
        }
    }

    /**
     * Exposed only as BasePresenter, so callers needing CountrySelectionPresenter members must go
     * through presenterLazy.
     */
    override fun getPresenter(): BasePresenter = presenterLazy.value

    lateinit var binding: LocalizationConfigBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        ActivityThemeHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        // Inflated without a parent. The root must be a CoordinatorLayout, or the cast below
        // throws ClassCastException.
        val view = layoutInflater.inflate(R.layout.localization_config_activity, null, false)
        // Holds the id of the view being looked up, reported if it is missing
        var missingId = R.id.appbar
        // Views are checked in a fixed order, and the first missing one ends the chain. The
        // content container, guideline, select-country text, shadow, space and title are only
        // checked for presence and are not stored in the binding.
        val appbar: AppBarLayout? = ViewBindingLookup.findChildViewById(view, R.id.appbar)
        if (appbar != null) {
            missingId = R.id.contentContainer
            if (ViewBindingLookup.findChildViewById<ConstraintLayout>(view, R.id.contentContainer) != null) {
                missingId = R.id.guideline
                if (ViewBindingLookup.findChildViewById<Guideline>(view, R.id.guideline) != null) {
                    missingId = R.id.languageRadioGroup
                    val languageRadioGroup: RadioGroup? = ViewBindingLookup.findChildViewById(view, R.id.languageRadioGroup)
                    if (languageRadioGroup != null) {
                        missingId = R.id.languageSelectorContainer
                        val languageSelectorContainer: CardView? =
                            ViewBindingLookup.findChildViewById(view, R.id.languageSelectorContainer)
                        if (languageSelectorContainer != null) {
                            missingId = R.id.languageSelectorLabel
                            val languageSelectorLabel: TextView? =
                                ViewBindingLookup.findChildViewById(view, R.id.languageSelectorLabel)
                            if (languageSelectorLabel != null) {
                                missingId = R.id.localizationContainer
                                val localizationContainer: NestedScrollView? =
                                    ViewBindingLookup.findChildViewById(view, R.id.localizationContainer)
                                if (localizationContainer != null) {
                                    missingId = R.id.localizationFormWrapper
                                    val localizationFormWrapper: ConstraintLayout? =
                                        ViewBindingLookup.findChildViewById(view, R.id.localizationFormWrapper)
                                    if (localizationFormWrapper != null) {
                                        missingId = R.id.marketDropdown
                                        val marketDropdown: EvromexDropdownView? =
                                            ViewBindingLookup.findChildViewById(view, R.id.marketDropdown)
                                        if (marketDropdown != null) {
                                            missingId = R.id.saveButton
                                            val saveButton: GarrorioButton? =
                                                ViewBindingLookup.findChildViewById(view, R.id.saveButton)
                                            if (saveButton != null) {
                                                missingId = R.id.selectCountryText
                                                if (ViewBindingLookup.findChildViewById<TextView>(view, R.id.selectCountryText) != null) {
                                                    missingId = R.id.shadow
                                                    if (ViewBindingLookup.findChildViewById<FrameLayout>(view, R.id.shadow) != null) {
                                                        missingId = R.id.space
                                                        if (ViewBindingLookup.findChildViewById<Space>(view, R.id.space) != null) {
                                                            missingId = R.id.title
                                                            if (ViewBindingLookup.findChildViewById<TextView>(view, R.id.title) != null) {
                                                                missingId = R.id.titleAndDescription
                                                                val titleAndDescription: LinearLayout? =
                                                                    ViewBindingLookup.findChildViewById(view, R.id.titleAndDescription)
                                                                if (titleAndDescription != null) {
                                                                    missingId = R.id.toolbar
                                                                    val toolbar: MaterialToolbar? =
                                                                        ViewBindingLookup.findChildViewById(view, R.id.toolbar)
                                                                    if (toolbar != null) {
                                                                        val root = view as CoordinatorLayout
                                                                        val localizationBinding = LocalizationConfigBinding(
                                                                            root, appbar, languageRadioGroup,
                                                                            languageSelectorContainer, languageSelectorLabel,
                                                                            localizationContainer, localizationFormWrapper,
                                                                            marketDropdown, saveButton, titleAndDescription,
                                                                            toolbar
                                                                        )
                                                                        setContentView(root)

                                                                        // Restores the saved dropdown position, or passes -1
                                                                        // when there is no saved state. The key must match
                                                                        // the one written in onSaveInstanceState.
                                                                        marketDropdown.setSelectedItemPosition(
                                                                            savedInstanceState?.getInt("selected item") ?: -1
                                                                        )

                                                                        // The "action data" extra is optional. If it is
                                                                        // absent or is not a LocaleSelectParams, the as?
                                                                        // cast yields null and the screen is treated as
                                                                        // editable, so the toolbar is set up. In read-only
                                                                        // mode that setup is skipped.
                                                                        val parcelableExtra: Parcelable? =
                                                                            intent.getParcelableExtra("action data")
                                                                        val params = parcelableExtra as? LocaleSelectParams
                                                                        if (params == null || !params.isReadOnly) {
                                                                            ToolbarHelpers.setupToolbarWithCollapsingTitle(this, toolbar, false, 4)
                                                                            AppBarScrolling.applyScrollFlags(toolbar)
                                                                        }

                                                                        // Runs in both modes, read-only included.
                                                                        AppBarScrolling.applyScrollFlags(toolbar)
                                                                        ViewInsets.applyToolbarInsets(toolbar)
                                                                        WindowInsetsHelpers.applyFallbackWindowInsets(
                                                                            localizationFormWrapper,
                                                                            InsetsCallbacks(9)
                                                                        )
                                                                        ViewInsets.applyButtonStyle(saveButton, true, true)

                                                                        // Screen readers announce the title and the country
                                                                        // validation text as one description joined by ". ",
                                                                        // for example "<title>. <validation text>".
                                                                        titleAndDescription.contentDescription =
                                                                            getString(R.string.tmde_mobile_login_selectlocale_title) + ". " + getString(R.string.tmde_accountweb_registration_string_countryvalidation)
                                                                        // Assigned only after all setup. If onCreate throws,
                                                                        // binding stays uninitialized and later reads throw
                                                                        // UninitializedPropertyAccessException.
                                                                        binding = localizationBinding

                                                                        // Language selector is hidden.
                                                                        ViewVisibility.setVisibleOrGone(localizationBinding.languageSelectorLabel as TextView, false)
                                                                        ViewVisibility.setVisibleOrGone(localizationBinding.languageSelectorContainer as CardView, false)

                                                                        MenuProviders.addDefaultMenuProvider(this)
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
        // Reached only when a lookup returned null. missingId then holds that view's id, which is
        // resolved to its resource name for the message.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    /**
     * Click and item-selected listeners are cleared while paused, so no clicks or selections reach
     * the activity. onResume attaches them again.
     */
    override fun onPause() {
        super.onPause()
        (binding.saveButton as GarrorioButton).setOnClickListener(null)
        (binding.marketDropdown as EvromexDropdownView).setOnItemSelectedListener(null)
    }

    override fun onResume() {
        super.onResume()
        // Read once so that both listeners receive the same binding instance.
        val currentBinding = binding
        (currentBinding.saveButton as GarrorioButton).setOnClickListener(BindingClickListeners(6, this, currentBinding))
        (currentBinding.marketDropdown as EvromexDropdownView).setOnItemSelectedListener(
            ItemSelectedListeners(11, this, currentBinding)
        )
        // The app bar is bound to the localization scroll container again on every resume.
        AppBarScrolling.bindAppBarScroll(
            currentBinding.appbar,
            currentBinding.localizationContainer as NestedScrollView,
            null
        )
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Saved under the key that onCreate reads back, so the market choice survives recreation.
        outState.putInt("selected item", (binding.marketDropdown as EvromexDropdownView).selectedItemPosition)
    }

    /**
     * The loading view is looked up by id on each call; it is not part of the binding.
     */
    override fun updateLoadingView(isLoading: Boolean) {
        ViewVisibility.setVisibleOrGone(findViewById<View>(R.id.loadingView), isLoading)
    }
}
