/*
 * Shows a debug catalogue of legacy buttons, some toggling a loading indicator on click and others
 * held in loading. onCreate inflates the binding and applies insets to the app bar and scroll
 * view; onResume then sets up the toolbar and click handlers, and onPause detaches some of them.
 * Toggle state lives in loadingStates, shared by every button bound through bindButtonClick.
 */
package com.evromex.android.presentation.debug

import a_plugin.ApplyInsetsFunction
import a_plugin.BasePresenter
import a_plugin.LegacyFsbButtonsActivityBinding
import a_plugin.NestedScrollInsetsBlock
import a_plugin.ViewPresenter2
import a_plugin.initAsActionBar
import a_plugin.isTablet
import a_plugin.setupTransparentStatusBar
import android.os.Bundle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.garrorio.uicomponents.android.GarrorioButton
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class LegacyFSBButtonsActivity : MvpActivity() {

  private val viewPresenter: ViewPresenter2 by inject { parametersOf(this) }
  private lateinit var binding: LegacyFsbButtonsActivityBinding
  /**
   * Not read by bindButtonClick; each button's loading state is kept in loadingStates.
   */
  private var hasLoaded = false
  /**
   * Keyed by button instance; a button with no entry counts as not loading. The map outlives pause
   * and resume, so rebinding in onResume keeps each button's last state.
   */
  private val loadingStates = mutableMapOf<GarrorioButton, Boolean>()

  override fun getPresenter(): BasePresenter = viewPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    setupTransparentStatusBar()
    super.onCreate(savedInstanceState)
    binding = LegacyFsbButtonsActivityBinding.inflate(layoutInflater)
    binding.appBarLayout.applyInsetter(ApplyInsetsFunction())
    binding.nestedScrollView.applyInsetter(NestedScrollInsetsBlock())
    setContentView(binding.root)
  }

  override fun onResume() {
    super.onResume()
    with(binding) {
      initAsActionBar(toolbar)
      // The up arrow is shown only on non-tablet devices; tapping it finishes the activity.
      supportActionBar?.setDisplayHomeAsUpEnabled(!isTablet())
      toolbar.setNavigationOnClickListener { finish() }
      shorterViewLoading.bindButtonClick()
      shorterSecondaryViewLoading.bindButtonClick()
      // These buttons get no toggle listener here and are put into the loading state on every
      // resume.
      longerViewLoading.updateLoadingView(true)
      longerViewSecondaryLoading.updateLoadingView(true)
      tertiaryLoading.bindButtonClick()
      tertiaryLoader.updateLoadingView(true)
      primaryIconOnly.bindButtonClick()
      primaryTextOnlyVeryShort.bindButtonClick()
      primaryVeryLongLabelAndIcon.bindButtonClick()
      secondaryIconOnly.bindButtonClick()
      secondaryTextOnlyVeryShort.bindButtonClick()
      tertiaryIconOnly.bindButtonClick()
      tertiaryTextOnlyVeryShort.bindButtonClick()
      transparentLoading.bindButtonClick()
      transparentLoader.updateLoadingView(true)
      transparentIconOnly.bindButtonClick()
      transparentTextOnlyVeryShort.bindButtonClick()
    }
  }

  override fun onPause() {
    super.onPause()
    with(binding) {
      shorterViewLoading.setOnClickListener(null)
      shorterSecondaryViewLoading.setOnClickListener(null)
      tertiaryLoading.setOnClickListener(null)
      toolbar.setNavigationOnClickListener(null)
    }
  }

  // Toggles the loading state of the button on each click.
  private fun GarrorioButton.bindButtonClick() {
    this.setOnClickListener {
      // Each button keeps its own state, so clicks on other buttons do not affect it.
      val isLoading = !(loadingStates[this] ?: false)
      loadingStates[this] = isLoading
      this.updateLoadingView(isLoading)
    }
  }
}
