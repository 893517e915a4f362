/*
 * Serializable ModulesRoute destination with no arguments; as an object it has exactly one
 * instance.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.navigation

import kotlinx.serialization.Serializable

@Serializable
internal object AllModulesRoute : ModulesRoute
