/*
 * Shows a debug screen of font styles from an inflated layout, with a toolbar whose up arrow
 * closes the screen. onCreate builds the binding and applies insets to the app bar, and onResume
 * and onPause, which depend on that binding, attach and then clear the toolbar's navigation
 * listener.
 */
package com.evromex.android.presentation.debug

import a_plugin.ApplyInsetsBlockAlt
import a_plugin.BasePresenter
import a_plugin.DebugMenuFsbFontStylesActivityBinding
import a_plugin.ViewPresenter2
import a_plugin.initAsActionBar
import a_plugin.isTablet
import a_plugin.setupTransparentStatusBar
import android.os.Bundle
import com.evromex.android.foundation.presentation.mvp.MvpActivity
import dev.chrisbanes.insetter.applyInsetter
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FsbXmlFontStylesActivity : MvpActivity() {

  /**
   * Resolved lazily by Koin with this activity as its parameter, and handed to MvpActivity through
   * getPresenter.
   */
  private val viewPresenter: ViewPresenter2 by inject { parametersOf(this) }
  private lateinit var binding: DebugMenuFsbFontStylesActivityBinding

  override fun getPresenter(): BasePresenter = viewPresenter

  override fun onCreate(savedInstanceState: Bundle?) {
    setupTransparentStatusBar()
    super.onCreate(savedInstanceState)
    binding = DebugMenuFsbFontStylesActivityBinding.inflate(layoutInflater)
    binding.appBarLayout.applyInsetter(ApplyInsetsBlockAlt())
    setContentView(binding.root)
  }

  override fun onResume() {
    super.onResume()
    with(binding) {
      initAsActionBar(toolbar)
      supportActionBar?.setDisplayHomeAsUpEnabled(!isTablet())
      toolbar.setNavigationOnClickListener { finish() }
    }
  }

  override fun onPause() {
    super.onPause()
    with(binding) {
      toolbar.setNavigationOnClickListener(null)
    }
  }
}
