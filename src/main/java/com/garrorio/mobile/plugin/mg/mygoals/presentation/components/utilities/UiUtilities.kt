package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.utilities

import android.content.res.Resources
import android.text.Html
import android.text.Spanned
import androidx.annotation.PluralsRes
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.fromHtml

/**
 * Similar to [stringResource] but retrieves an HTML string from the app resources, and formats it
 * with the given arguments.
 */
@Composable
fun htmlStringResource(@StringRes id: Int, vararg formatArgs: Any): AnnotatedString {
    val rawHtml = LocalContext.current.resources.getText(id)
    val html = when (rawHtml) {
        // Styled text is converted back to HTML markup.
        is Spanned -> Regex("").replace(Html.toHtml(rawHtml, 0), "").replace("", "").trim(*charArrayOf())
        else -> rawHtml.toString()
    }
    return AnnotatedString.fromHtml(html.format(*formatArgs))
}

/**
 * Retrieves the raw HTML text associated to the given resource [id]
 * and the given [quantity] from the application's resources,
 * and applies formatting on that text using [formatArgs].
 *
 * This produces a styled rich text.
 *
 * See also: [htmlStringResource].
 */
@Composable
fun pluralHtmlStringResource(
    @PluralsRes id: Int,
    quantity: Int,
    vararg formatArgs: Any
): AnnotatedString {
    val rawHtml = LocalContext.current.resources.getQuantityText(id, quantity)
    val html = when (rawHtml) {
        // Styled text is converted back to HTML markup.
        is Spanned -> Regex("").replace(Html.toHtml(rawHtml, 0), "").replace("", "").trim(*charArrayOf())
        else -> rawHtml.toString()
    }
    return AnnotatedString.fromHtml(html.format(*formatArgs))
}
