/*
 * Wraps a PluginNavigator as a () -> Unit, so calling the function finishes that navigator.
 */
package com.garrorio.mobile.core.interfaces.navigation2

import a_plugin.PluginNavigator
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * The base class records this object as a bound reference to PluginNavigator's finish.
 */
private class CorePluginRouteCollectionFinishRef3(
  private val navigator: PluginNavigator,
) : FunctionReferenceImpl(
  0,
  navigator,
  PluginNavigator::class.java,
  "finish",
  "finish()V",
  0,
), () -> Unit {
  public override operator fun invoke() {
    (this.navigator).finish()
  }
}
