/*
 * Resolves the what's-new presenter from the Koin container reachable through the given component,
 * with the given qualifier and parameters, for use as a lazy initializer.
 */
package com.evromex.android.presentation.whatsnew

import org.koin.core.qualifier.Qualifier
import a_plugin.WhatsNewPresenter

import android.content.ComponentCallbacks
import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder

public class WhatsNewViewModelInitializer(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val definition: (() -> ParametersHolder)?
) : () -> WhatsNewPresenter {
  /**
   * Each call asks Koin again; the activity's synchronized lazy makes it run once per activity.
   */
  override fun invoke(): WhatsNewPresenter =
      callbacks.getKoin().get(WhatsNewPresenter::class, qualifier, definition)
}
