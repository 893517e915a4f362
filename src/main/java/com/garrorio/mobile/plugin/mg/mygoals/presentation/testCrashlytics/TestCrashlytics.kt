/*
 * Shows a red button whose click deliberately throws, giving a way to crash the app on demand.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.testCrashlytics

import androidx.compose.material3.Button
import androidx.compose.material3.ButtonColors
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color

@Composable
fun CrashButton(modifier: Modifier = Modifier) {
    // Compose does not catch exceptions thrown from onClick, so a tap ends the app with an
    // uncaught Throwable.
    Button(
        onClick = { throw Throwable("This is a test throw for Crashlytics") },
        modifier = modifier,
        colors = ButtonColors(
            containerColor = Color.Red,
            contentColor = Color.White,
            disabledContainerColor = Color.Gray,
            disabledContentColor = Color.White
        )
    ) {
        Text("Crash Me!",  color = Color.White)
    }
}
