package com.evromex.android.presentation.whatsnew

import a_plugin.KoinQualifier
import a_plugin.WhatsNewPresenter
import a_plugin.koinOf

import android.content.ComponentCallbacks

/**
 * Resolves the presenter from the Koin scope of callbacks, with optional qualifier and parameters.
 */
public class WhatsNewViewModelInitializer(
  private val callbacks: ComponentCallbacks,
  private val qualifier: KoinQualifier?,
  private val definition: (() -> Any?)?
) : () -> WhatsNewPresenter {
  override fun invoke(): WhatsNewPresenter =
      koinOf(callbacks).resolve(WhatsNewPresenter::class, qualifier, definition)
}
