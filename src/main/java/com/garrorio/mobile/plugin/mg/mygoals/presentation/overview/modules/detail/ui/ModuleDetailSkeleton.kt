/*
 * Draws a static placeholder layout for the module detail screen while its content loads. A
 * full-size Box holds two layers: a vertically scrolling Column with a full-width banner block, a
 * padded header of two shortened lines and three card blocks, and a back IconButton drawn over it
 * at the top-start corner. The only state is the Column's scroll position, and the only behavior
 * is onBackClick, handed straight to that button. A preview at the end renders it inside
 * MyGoalsTheme with default arguments.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.modules.detail.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.statusBarsPadding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.IconButtonDefaults
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.layout.MyGoalsAppContainer
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.ProvideShimmerProgress
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.skeleton.skeleton
import com.garrorio.mobile.plugin.mg.mygoals.presentation.theme.MyGoalsTheme

/**
 * Loading skeleton for the module detail screen: a banner, a title, a description line
 * and a list of card placeholders, with a back button on top.
 */
@Composable
fun ModuleDetailSkeleton(
    modifier: Modifier = Modifier,
    onBackClick: () -> Unit = {},
) {
    // Everything below composes inside ProvideShimmerProgress, so every skeleton modifier in this
    // tree sits under whatever it provides. isDarkTheme is fixed to false, so the container takes
    // the light variant whatever the caller's setting.
    ProvideShimmerProgress {
        // No status bar padding: this screen draws its own back button, overlaid in the Box below.
        // The lambda's second argument is not used.
        MyGoalsAppContainer(
            modifier = modifier,
            isDarkTheme = false,
            content = { contentModifier, _ ->
                Box(
                    modifier =
                        contentModifier
                            .fillMaxSize()
                            .background(
                                color = MyGoalsTheme.colors.background.primary,
                                shape = RectangleShape,
                            ),
                ) {
                    // This Column is the Box's first child and the IconButton its last, so the
                    // button is drawn on top. Because the button is outside the scrolling Column,
                    // it stays pinned at the top start while the placeholders scroll beneath it.
                    Column(
                        modifier =
                            Modifier
                                .fillMaxSize()
                                .verticalScroll(rememberScrollState()),
                    ) {
                        // Banner skeleton
                        Box(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .height(256.dp)
                                    .skeleton(true, shape = RoundedCornerShape(0)),
                        )

                        // The banner sits outside this Column, so it spans edge to edge while the
                        // header and cards are inset by spacing_2s on three sides. There is no
                        // bottom padding here: the space below the cards comes from the spacers
                        // inside the loop and after this Column.
                        Column(
                            modifier =
                                Modifier
                                    .fillMaxWidth()
                                    .padding(
                                        start = dimensionResource(R.dimen.spacing_2s),
                                        top = dimensionResource(R.dimen.spacing_2s),
                                        end = dimensionResource(R.dimen.spacing_2s),
                                    ),
                        ) {
                            // Title line
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth(fraction = 0.75f)
                                        .height(24.dp)
                                        .skeleton(true, shape = RoundedCornerShape(8.dp)),
                            )
                            // spacing_1s separates the title line from the description line. With
                            // fractions 0.75 and 0.5 of the padded width, the description ends
                            // visibly shorter than the title.
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1s)))

                            // Description line
                            Box(
                                modifier =
                                    Modifier
                                        .fillMaxWidth(fraction = 0.5f)
                                        .height(20.dp)
                                        .skeleton(true, shape = RoundedCornerShape(8.dp)),
                            )
                            // The larger spacing_3s gap sets the header block apart from the card
                            // list.
                            Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_3s)))

                            // Card skeletons
                            repeat(times = 3) {
                                // Runs three times, giving three identical blocks, each 112.dp
                                // high, filling the padded width, with corner radius taken from
                                // radius_r.
                                Box(
                                    modifier =
                                        Modifier
                                            .fillMaxWidth()
                                            .height(112.dp)
                                            .skeleton(
                                                true,
                                                shape =
                                                    RoundedCornerShape(
                                                        dimensionResource(R.dimen.radius_r),
                                                    ),
                                            ),
                                )
                                // This spacer also follows the last card, so the gap below the
                                // third card is spacing_1_5s plus the spacing_4s spacer after the
                                // Column.
                                Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_1_5s)))
                            }
                        }
                        // Extra space at the end of the scroll content, so the last card does not
                        // sit flush against the bottom edge when scrolled fully down.
                        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_4s)))
                    }

                    // Back button
                    IconButton(
                        onClick = onBackClick,
                        modifier =
                            Modifier
                                .align(Alignment.TopStart)
                                .statusBarsPadding()
                                .padding(
                                    start = dimensionResource(R.dimen.spacing_0_5s),
                                    top = dimensionResource(R.dimen.spacing_0_5s),
                                ),
                        colors =
                            IconButtonDefaults.iconButtonColors(
                                containerColor = MyGoalsTheme.colors.surface.primary,
                            ),
                    ) {
                        // The auto-mirrored arrow flips direction in right-to-left layouts, so it
                        // points toward the leading edge in either direction.
                        Icon(
                            imageVector = Icons.AutoMirrored.Filled.ArrowBack,
                            contentDescription = null,
                        )
                    }
                }
            },
        )
    }
}

/**
 * Preview only, and private to this file.
 */
@Preview
@Composable
private fun ModuleDetailSkeletonPreview() {
    MyGoalsTheme {
        // No arguments are passed, so the default modifier applies and the back button's click
        // runs the empty default lambda.
        ModuleDetailSkeleton()
    }
}
