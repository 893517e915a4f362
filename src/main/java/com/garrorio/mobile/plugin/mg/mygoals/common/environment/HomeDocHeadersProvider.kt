package com.garrorio.mobile.plugin.mg.mygoals.common.environment

/**
 * Handed to the plugin's repositories with the home document's headers in mind; no caller reads a
 * member of it yet.
 */
class HomeDocHeadersProvider
