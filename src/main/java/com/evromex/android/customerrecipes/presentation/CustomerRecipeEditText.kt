package com.evromex.android.customerrecipes.presentation

import a_plugin.CustomerRecipeViewState
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource

/**
 * The creation screen's input (a recipe name or a web address), when the state has one: each
 * change goes to [onName]; an input the state found invalid is marked as an error.
 */
@Composable
fun CustomerRecipeEditText(viewModel: CustomerRecipeViewState, onName: (String) -> Unit) {
    val hint = viewModel.inputHintRes ?: return
    var text by rememberSaveable { mutableStateOf("") }
    OutlinedTextField(
        value = text,
        onValueChange = {
            text = it
            onName(it)
        },
        label = { Text(stringResource(hint)) },
        isError = !viewModel.isNameValid,
        singleLine = true,
        modifier = Modifier.fillMaxWidth(),
    )
}
