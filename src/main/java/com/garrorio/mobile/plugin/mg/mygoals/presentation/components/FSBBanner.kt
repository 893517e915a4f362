package com.garrorio.mobile.plugin.mg.mygoals.presentation.components

import a_plugin.appTypography
import a_plugin.dimenDp

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.DpSize

import com.garrorio.evromex.R

object FSBBanner {

    enum class Type {
        VERTICAL,
        HORIZONTAL;
    }

    sealed class Size {

        @Composable
        abstract fun titleTextStyle(): TextStyle

        @Composable
        abstract fun bodyTextStyle(): TextStyle

        @Composable
        open fun iconSize(): DpSize {
            return DpSize(
                dimenDp(R.dimen.size_24x24),
                dimenDp(R.dimen.size_24x24)
            )
        }

        data object Default : Size() {
            @Composable
            override fun titleTextStyle(): TextStyle {
                return appTypography().title
            }

            @Composable
            override fun bodyTextStyle(): TextStyle {
                return appTypography().body
            }
        }

        /**
         * Uses the same title style as Default. Only the body text (bodySmall) and the icon
         * (size_20x20) differ.
         */
        data object Small : Size() {
            @Composable
            override fun titleTextStyle(): TextStyle {
                return appTypography().title
            }

            @Composable
            override fun bodyTextStyle(): TextStyle {
                return appTypography().bodySmall
            }

            /**
             * Only Small overrides this. Default keeps the inherited size_24x24 square.
             */
            @Composable
            override fun iconSize(): DpSize {
                return DpSize(
                    dimenDp(R.dimen.size_20x20),
                    dimenDp(R.dimen.size_20x20)
                )
            }
        }
    }
}
