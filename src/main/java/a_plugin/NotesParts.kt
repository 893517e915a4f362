package a_plugin

import androidx.compose.material3.AlertDialog
import androidx.compose.material3.IconButton
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import com.garrorio.evromex.R

// Parts of the recipe notes area (NotesComposables.kt) that no file declared, written from their callers.

/** Holds the notes area's content as it is laid out. */
@Composable
fun ContentWrapper(content: @Composable () -> Unit) {
    content()
}

/** An icon button whose icon says what it does. */
@Composable
fun TmdeTooltipIconButton(modifier: Modifier, onClick: () -> Unit, icon: @Composable () -> Unit) {
    IconButton(onClick = onClick, modifier = modifier, content = icon)
}

/** The app's icons, by area. */
object EvromexIconPack {
    fun recipeIcons() = RecipeIcons

    object RecipeIcons {
        @Composable
        fun deleteCleanIcon(): ImageVector = ImageVector.vectorResource(R.drawable.ic_delete)
    }
}

/** The pop-up [popUpConfiguration] describes, while it is shown; a button's click closes it only through its own action. */
@Composable
fun PopUpScreen(popUpConfiguration: PopUpConfiguration) = with(popUpConfiguration) {
    if (isShown) {
        AlertDialog(
            onDismissRequest = { onDismiss?.invoke() },
            title = { Text(title ?: titleRes?.let { stringResource(it) }.orEmpty()) },
            text = { Text(text ?: textRes?.let { stringResource(it) }.orEmpty()) },
            confirmButton = { confirmButtonConfiguration?.let { TextButton(onClick = it.onClick) { Text(stringResource(it.text)) } } },
            dismissButton = dismissButtonConfiguration?.let { { TextButton(onClick = it.onDismiss) { Text(stringResource(it.dismissButtonTextRes)) } } },
        )
    }
}
