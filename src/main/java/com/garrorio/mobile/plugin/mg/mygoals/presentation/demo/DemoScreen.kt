/*
 * Declares a serializable singleton with no fields for the demo screen.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.demo

import kotlinx.serialization.Serializable

@Serializable
object DemoScreen
