/*
 * Creates two composable lambda instances at load time, each with a fixed key and a
 * HeaderContentLambda body; headerLambda is public, the other private.
 */
package com.evromex.android.recipe.presentation.composable.header

import a_plugin.HeaderContentLambda
import androidx.compose.runtime.internal.ComposableLambda
import androidx.compose.runtime.internal.composableLambdaInstance

@JvmField
val headerLambda: ComposableLambda =
    composableLambdaInstance(-1170781453, false, HeaderContentLambda(27))

@Suppress("unused")
private val secondHeaderLambda: ComposableLambda =
    composableLambdaInstance(-181918295, false, HeaderContentLambda(19))
