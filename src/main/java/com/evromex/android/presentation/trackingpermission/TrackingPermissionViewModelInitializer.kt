package com.evromex.android.presentation.trackingpermission

import a_plugin.KoinQualifier
import a_plugin.TrackingPresenter
import a_plugin.koinOf

import android.content.ComponentCallbacks

/**
 * Resolves the presenter from the Koin scope of callbacks, with optional qualifier and parameters.
 */
public class TrackingPermissionViewModelInitializer(
  private val callbacks: ComponentCallbacks,
  private val qualifier: KoinQualifier?,
  private val definition: (() -> Any?)?
) : () -> TrackingPresenter {
  override fun invoke(): TrackingPresenter =
      koinOf(callbacks).resolve(TrackingPresenter::class, qualifier, definition)
}
