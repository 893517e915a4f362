/*
 * Resolves the tracking presenter from the Koin container reachable through the given component,
 * with the given qualifier and parameters, for use as a lazy initializer.
 */
package com.evromex.android.presentation.trackingpermission

import org.koin.core.qualifier.Qualifier
import a_plugin.TrackingPresenter

import android.content.ComponentCallbacks

import org.koin.android.ext.android.getKoin
import org.koin.core.parameter.ParametersHolder

public class TrackingPermissionViewModelInitializer(
  private val callbacks: ComponentCallbacks,
  private val qualifier: Qualifier?,
  private val definition: (() -> ParametersHolder)?
) : () -> TrackingPresenter {
  /**
   * Each call asks Koin again; the fragment's synchronized lazy makes it run once per fragment.
   */
  override fun invoke(): TrackingPresenter =
      callbacks.getKoin().get(TrackingPresenter::class, qualifier, definition)
}
