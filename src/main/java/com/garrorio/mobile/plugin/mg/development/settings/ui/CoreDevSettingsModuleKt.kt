@file:JvmName("CoreDevSettingsModuleKt")

package com.garrorio.mobile.plugin.mg.development.settings.ui

import org.koin.core.module.Module

/**
 * Koin module that provides the Core Dev Settings view model.
 */
fun coreDevSettingsModule(): Module = CoreDevSettingsModule.module
