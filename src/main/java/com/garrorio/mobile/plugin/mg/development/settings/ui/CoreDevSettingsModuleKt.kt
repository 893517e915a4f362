@file:JvmName("CoreDevSettingsModuleKt")

package com.garrorio.mobile.plugin.mg.development.settings.ui

import a_plugin.ModuleGraph

/**
 * Koin module that provides the Core Dev Settings view model.
 */
fun coreDevSettingsModule(): ModuleGraph = CoreDevSettingsModule.module
