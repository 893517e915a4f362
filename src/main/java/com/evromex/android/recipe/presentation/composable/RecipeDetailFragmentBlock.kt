package com.evromex.android.recipe.presentation.composable

import a_plugin.HostedFragment

/**
 * Update callback for the hosted recipe detail fragment; does nothing.
 */
val recipeDetailFragmentUpdate: (HostedFragment) -> Unit = {}
