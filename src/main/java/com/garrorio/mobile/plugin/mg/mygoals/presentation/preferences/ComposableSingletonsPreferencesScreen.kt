/*
 * Renders the preferences loading skeleton and the filled preferences content inside the same
 * themed frame, with sample data and no-op callbacks. Both functions build an identical Column.
 * Its primary background, horizontal padding and top spacer all use the same spacing resource, so
 * the two states line up when compared.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences

import a_plugin.themeColors
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.RectangleShape
import androidx.compose.ui.res.dimensionResource
import com.garrorio.evromex.R
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.PreferencesLoadingSkeleton

@Composable fun invokeLoadingSkeletonPreview() {
      Column(modifier = Modifier
          .background(color = themeColors.background.primary, shape = RectangleShape)
          .padding(horizontal = dimensionResource(R.dimen.spacing_2s))) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_2s)))
        PreferencesLoadingSkeleton()
      }
    }



@Composable fun invokePreferencesPreview() {
      Column(modifier = Modifier
          .background(color = themeColors.background.primary, shape = RectangleShape)
          .padding(horizontal = dimensionResource(R.dimen.spacing_2s))) {
        Spacer(modifier = Modifier.height(dimensionResource(R.dimen.spacing_2s)))

        // Program selection is ignored here, so tapping a program changes nothing. The sections
        // come from mockPreferenceSections.
        PreferencesContent(
            activeProgram = previewActiveProgram,
            sections = mockPreferenceSections,
            onProgramSelected = { }
        )

      }
    }
