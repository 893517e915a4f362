/*
 * Feeds NextStepsList several mixes of maintenance and non-maintenance steps, each in the same
 * padded, centered column, so the list's grouping and done states can be compared in the preview
 * pane. Each list is built by concatenating List(n) blocks of shared sample steps and puts the
 * non-maintenance samples before the maintenance ones. A skeleton preview and a standalone icon
 * preview sit alongside.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.dailyguidance.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.Icon
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.tooling.preview.Preview

import com.garrorio.evromex.R

@Preview(showBackground = true)
@Composable
fun previewStepListWithMaintenance() {
    Column(
        modifier = Modifier.padding(dimenDp(R.dimen.spacing_2s)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This list has eight entries: five non-maintenance followed by three maintenance, with
        // isMaintenanceLabelFinished set to false.
        val steps = List(5) { nonMaintenanceStep } + List(3) { maintenanceStep }
        NextStepsList(
            steps = steps,
            isMaintenanceLabelFinished = false
        )
    }
}

@Preview(showBackground = true)
@Composable
fun previewMaintenanceSteps() {
    Column(
        modifier = Modifier.padding(dimenDp(R.dimen.spacing_2s)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This list holds only maintenance samples, four of them, to show the list with no
        // non-maintenance entries.
        val steps = List(4) { maintenanceStep }
        NextStepsList(
            steps = steps,
            isMaintenanceLabelFinished = false
        )
    }
}

@Preview(showBackground = true)
@Composable
private fun previewSingleStepPair() {
    Column(
        modifier = Modifier.padding(dimenDp(R.dimen.spacing_2s)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This is the smallest mixed case, with one entry of each kind.
        val steps = List(1) { nonMaintenanceStep } + List(1) { maintenanceStep }
        NextStepsList(
            steps = steps,
            isMaintenanceLabelFinished = false
        )
    }
}

@Preview(showBackground = true)
@Composable
fun previewInfoIcon() {
    // Shows the caret-up drawable by itself through resolvePainter, with "Info" as its content
    // description.
    Icon(
        painter = resolvePainter(R.drawable.ic_caret_up),
        contentDescription = "Info"
    )
}

@Preview(showBackground = true)
@Composable
fun previewNonMaintenanceStepsDone() {
    Column(
        modifier = Modifier
            .padding(dimenDp(R.dimen.spacing_2s)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This preview and the later ones omit isMaintenanceLabelFinished, so NextStepsList's
        // default value applies. The list has five entries, and the last two are done.
        val steps = List(3) { nonMaintenanceStep } + List(2) { nonMaintenanceStepDone }
        NextStepsList(
            steps = steps
        )
    }
}

@Preview(showBackground = true)
@Composable
fun previewFullStepList() {
    Column(
        modifier = Modifier.padding(dimenDp(R.dimen.spacing_2s)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // This list has ten entries: five non-maintenance, three maintenance and two done
        // maintenance samples.
        val steps = List(5) { nonMaintenanceStep } + List(3) { maintenanceStep } +
                List(2) { maintenanceStepDone }
        NextStepsList(
            steps = steps
        )
    }
}

@Preview(showBackground = true)
@Composable
fun previewSkeleton() {
    Column(
        modifier = Modifier.padding(dimenDp(R.dimen.spacing_2s)),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        NextStepsListSkeleton()
    }
}
