package com.garrorio.mobile.plugin.mg.mygoals.presentation.testCrashlytics

import a_plugin.qj1

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun CrashButton(modifier: Modifier = Modifier) {
    // Throws an uncaught Throwable on click, crashing the app on purpose so crash reporting can be
    // checked.
    Button(
        onClick = { throw Throwable("This is a test throw for Crashlytics") },
        modifier = modifier,
        colors = ButtonColors(
            containerColor = qj1.g,
            contentColor = qj1.f,
            disabledContainerColor = qj1.d,
            disabledContentColor = qj1.f
        )
    ) {
        Text("Crash Me!",  color = qj1.f)
    }
}
