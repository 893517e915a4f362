package com.evromex.android.recipe.presentation.composable.header

import a_plugin.ComposableLambdaHolder
import a_plugin.HeaderContentLambda
import a_plugin.HeaderSecondaryLambda

/**
 * A top-level val, so every composition gets this same lambda instance under this fixed key.
 */
@JvmField
val headerLambda: ComposableLambdaHolder =
    ComposableLambdaHolder(-1170781453, false, HeaderContentLambda(27))

@Suppress("unused")
private val secondHeaderLambda: ComposableLambdaHolder =
    ComposableLambdaHolder(-181918295, false, HeaderSecondaryLambda(19))
