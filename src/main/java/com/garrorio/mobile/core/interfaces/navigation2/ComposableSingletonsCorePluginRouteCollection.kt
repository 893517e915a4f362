/*
 * Holds seven composable lambdas, each created once as a property of this object, so every use of
 * a property gets the same instance. Each lambda passes its route arguments to one root composable
 * and ignores the trailing Composer and Int parameters. Six of them take a CoreEntryPoint, and
 * five of those six also take a PluginRouteScaffold.
 */
package com.garrorio.mobile.core.interfaces.navigation2

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.ui.Modifier
import androidx.navigation.NavBackStackEntry

public final object ComposableSingletonsCorePluginRouteCollection {
  /**
   * Unlike the others, this lambda takes the back stack entry and modifier and gets no core entry
   * point.
   */
  public val lambda_1: ComposableLambda = composableLambdaInstance(
    key = -1780947117,
    tracked = false,
  ) { backStackEntry: NavBackStackEntry, modifier: Modifier, _: Composer?, _: Int ->
    CoreWebViewRouteRoot(backStackEntry, modifier)
  }

  public val lambda_2: ComposableLambda = composableLambdaInstance(
    key = -2026302901,
    tracked = false,
  ) { core: CoreEntryPoint, scaffold: PluginRouteScaffold, _: Composer?, _: Int ->
    CoreMainRouteRoot(core, scaffold)
  }

  public val lambda_3: ComposableLambda = composableLambdaInstance(
    key = -1612540354,
    tracked = false,
  ) { core: CoreEntryPoint, scaffold: PluginRouteScaffold, _: Composer?, _: Int ->
    CoreSettingsRouteRoot(core, scaffold)
  }

  /**
   * This is the only lambda with a single route argument, so CoreBootRouteRoot gets the core entry
   * point but no scaffold.
   */
  public val lambda_4: ComposableLambda = composableLambdaInstance(
    key = 1662108442,
    tracked = false,
  ) { core: CoreEntryPoint, _: Composer?, _: Int -> CoreBootRouteRoot(core) }

  public val lambda_5: ComposableLambda = composableLambdaInstance(
    key = 1661203990,
    tracked = false,
  ) { core: CoreEntryPoint, scaffold: PluginRouteScaffold, _: Composer?, _: Int ->
    CoreNativeShowcaseRouteRoot(core, scaffold)
  }

  public val lambda_6: ComposableLambda = composableLambdaInstance(
    key = 521735734,
    tracked = false,
  ) { core: CoreEntryPoint, scaffold: PluginRouteScaffold, _: Composer?, _: Int ->
    CoreSessionPacketRouteRoot(core, scaffold)
  }

  public val lambda_7: ComposableLambda = composableLambdaInstance(
    key = -823282603,
    tracked = false,
  ) { core: CoreEntryPoint, scaffold: PluginRouteScaffold, _: Composer?, _: Int ->
    CoreDebugHistoryRouteRoot(core, scaffold)
  }
}
