/*
 * Holds ComposableLambda instances that are built once, when the nested object is first loaded;
 * because of @JvmField, both fields are exposed to callers as plain static fields.
 */
package com.evromex.android.recipe.presentation.notes.composable

import a_plugin.ComposableLambda
import a_plugin.ComposableLambdaWrapper

object ComposableSingletons {
    object NotesBottomSheetKt {
        /**
         * Both fields keep their instance for reuse, unlike the one built in init.
         */
        @JvmField
        val `lambda-1`: ComposableLambda = ComposableLambda(
            -1835188705,
            false,
            ComposableLambdaWrapper(24)
        )

        @JvmField
        val `lambda-2`: ComposableLambda = ComposableLambda(
            202225072,
            false,
            ComposableLambdaWrapper(25)
        )

        init {
            // Created for its side effects only; the instance is not kept.
            ComposableLambda(
                1395058245,
                false,
                NotesBottomSheetLambda()
            )
        }

    }

}
