// Temporary: replaced by the knowledge nugget screen at merge
package com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.knowledgenuggets.composables

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

@Composable
fun KnowledgeNuggetScreen(
    modifier: Modifier = Modifier,
    moduleId: String,
    knowledgeNuggetId: String,
    onClose: () -> Unit,
    onCompleted: (() -> Unit)? = null,
    onShowToast: (String) -> Unit = {},
) {}
