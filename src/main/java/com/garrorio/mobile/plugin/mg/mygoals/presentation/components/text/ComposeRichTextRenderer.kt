/*
 * Renders a JSON rich-text tree as Compose UI. Each node carries a nodeType, content children, and
 * text nodes also carry a value and marks. Both Render overloads end in RichTextContent, which
 * stacks the root's children as spaced blocks. RenderBlock picks a composable for each block by
 * nodeType and recurses for quotes and lists. Inline children are flattened into one
 * AnnotatedString by asAnnotatedString, which pushes and pops span styles for marks and links.
 */
package com.garrorio.mobile.plugin.mg.mygoals.presentation.components.text

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.dimensionResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.style.TextOverflow
import coil3.compose.AsyncImage
import com.garrorio.evromex.R
import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonNull
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive
import kotlinx.serialization.json.contentOrNull
import kotlinx.serialization.json.jsonArray
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

/**
 * Implements both RichTextRenderer overloads; the Map form converts to JSON first, so both paths
 * share the same rendering code.
 */
class ComposeRichTextRenderer : RichTextRenderer {
    @Composable
    override fun Render(
        modifier: Modifier,
        document: Map<String, Any?>,
        color: Color?,
        style: TextStyle?,
    ) {
        // Conversion is remembered against the document key and reruns only when a document that
        // is not equal to the last one arrives.
        val json = remember(document) { document.toJsonObject() }
        // A null color falls back to the theme's onSurface, so every nested composable gets a
        // concrete color.
        val resolvedColor = color ?: MaterialTheme.colorScheme.onSurface
        RichTextContent(node = json, color = resolvedColor, modifier = modifier, style = style)
    }

    @Composable
    override fun Render(
        modifier: Modifier,
        document: JsonObject,
        color: Color?,
        style: TextStyle?,
    ) {
        val resolvedColor = color ?: MaterialTheme.colorScheme.onSurface
        RichTextContent(node = document, color = resolvedColor, modifier = modifier, style = style)
    }
}

/**
 * Draws nothing, not even an empty Column, when the root has no content array or no object
 * children.
 */
@Composable
private fun RichTextContent(
    node: JsonObject,
    color: Color,
    modifier: Modifier = Modifier,
    style: TextStyle? = null
) {
    val blocks = remember(node) { contentNodes(node) }
    if(blocks.isNotEmpty()) {
        // Links take the theme's link color, not the text color
        val linkColor = MaterialTheme.colorScheme.primary
        Column(modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1_5s))) {
            blocks.forEach { RenderBlock(it, color, linkColor, style) }
        }
    }
}
/**
 * Dispatches by nodeType. heading-1 to heading-4 map from headlineLarge down to titleLarge and
 * ignore the caller's style. Unknown or missing types match no branch and draw nothing.
 */
@Composable
private fun RenderBlock(node: JsonObject, color: Color, linkColor: Color, style: TextStyle? = null) {
    when(nodeType(node)){
        "heading-1"->Heading(node,color,linkColor,MaterialTheme.typography.headlineLarge)
        "heading-2"->Heading(node,color,linkColor,MaterialTheme.typography.headlineMedium)
        "heading-3"->Heading(node,color,linkColor,MaterialTheme.typography.headlineSmall)
        "heading-4"->Heading(node,color,linkColor,MaterialTheme.typography.titleLarge)
        "paragraph"->Paragraph(node,color,linkColor,style)
        "blockquote"->QuoteBlock(node,color,linkColor,style)
        "unordered-list"->BulletList(node,color,linkColor,false,style)
        "ordered-list"->BulletList(node,color,linkColor,true,style)
        "embedded-asset-block"->AssetBlock(node)
    }
}
@Composable
private fun Heading(node: JsonObject, color: Color, linkColor: Color, style: TextStyle) {
    // A heading whose flattened text is blank emits no layout, so it adds no gap in the parent's
    // spacedBy column. Subscript marks fall back to the empty default SpanStyle here.
    val text = remember(node, linkColor) { asAnnotatedString(node, linkColor) }; if(text.text.isBlank())return; Text(text,color=color,overflow=TextOverflow.Ellipsis,style=style)
}
@Composable
private fun Paragraph(node: JsonObject, color: Color, linkColor: Color, style: TextStyle? = null) {
    // Subscript marks are drawn smaller and in a muted color
    val subscriptStyle = SpanStyle(color = MaterialTheme.colorScheme.onSurfaceVariant, fontSize = MaterialTheme.typography.labelSmall.fontSize)
    // SpanStyle compares by value, so this fresh instance keeps the remember key stable while the
    // theme is unchanged.
    val text = remember(node, linkColor, subscriptStyle) { asAnnotatedString(node, linkColor, subscriptStyle) }; if(text.text.isBlank())return; Text(text,color=color,overflow=TextOverflow.Ellipsis,style=style ?: MaterialTheme.typography.bodyMedium)
}
@Composable
private fun QuoteBlock(node: JsonObject, color: Color, linkColor: Color, style: TextStyle? = null) {
    Column(Modifier.fillMaxWidth().background(Color.Black.copy(alpha=.2f), RoundedCornerShape(dimensionResource(R.dimen.radius_r))), verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s))) {
        // Paragraph children render as italic Quote text. Any other child goes back through
        // RenderBlock, so a quote can hold lists, headings or images.
        contentNodes(node).forEach{ if(nodeType(it)=="paragraph") Quote(it,color,linkColor,style) else RenderBlock(it,color,linkColor,style) }
    }
}
@Composable
private fun Quote(node: JsonObject, color: Color, linkColor: Color, style: TextStyle? = null) {
    // Italic is only the default: a caller-supplied style replaces it entirely, without adding
    // italic.
    val text=remember(node, linkColor) { asAnnotatedString(node,linkColor) }; if(text.text.isBlank())return; Text(text,color=color,overflow=TextOverflow.Ellipsis,style=style ?: MaterialTheme.typography.bodyMedium.copy(fontStyle=FontStyle.Italic))
}
/**
 * The marker is the item's 1-based position for ordered lists (the third item shows "3.") or a
 * bullet. The marker sits in a Row beside the item body.
 */
@Composable
private fun BulletList(node: JsonObject, color: Color, linkColor: Color, ordered: Boolean, style: TextStyle? = null) {
    val items=remember(node) { contentNodes(node) }
    Column(Modifier.fillMaxWidth(), verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s))) { items.forEachIndexed { index, item->
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_1s))) {
            Text(if(ordered) {
                "${index+1}."
            } else {
                "•"
            },color=color,style=style ?:
                    MaterialTheme.typography.bodyLarge);
                    // weight(1f) gives the body the width left after the marker. Nested lists are
                    // therefore indented by the marker width plus spacing_1s.
                    Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(dimensionResource(R.dimen.spacing_0_5s)))
                    { contentNodes(item).forEach{ if(nodeType(it)=="paragraph") Paragraph(it,color,linkColor,style) else RenderBlock(it,color,linkColor,style)} }
                    }
    } }
}
@Composable
private fun AssetBlock(node: JsonObject)
{
    // Blocks without a string at data.target.fields.file.url render nothing.
    val url=resolveAssetUrl(node) ?: return
    // May be null, and it is passed straight through as the image's accessibility text.
    val description=getAssetDescription(node)
    // The image is cropped to fill the full width, over a gradient from 20% to 5% black, inset by
    // spacing_0_5s.
    AsyncImage(
        model = url,
        contentDescription = description,
        modifier = Modifier
            .fillMaxWidth()
            .background(brush = Brush.linearGradient(listOf(Color.Black.copy(alpha =
                .2f), Color.Black.copy(alpha = .05f))), shape = RoundedCornerShape(dimensionResource(R.dimen.radius_r)))
            .padding(dimensionResource(R.dimen.spacing_0_5s)),
        contentScale = ContentScale.Crop,
        )
}
/**
 * Builds one AnnotatedString from a node's children. Text appends its styled value, and a
 * hyperlink recurses under the link style. A line-break becomes "\n", and any other node recurses
 * into its own children. A node without content yields empty text, which callers treat as blank.
 */
private fun asAnnotatedString(
    node: JsonObject,
    linkColor: Color,
    subscriptStyle: SpanStyle = SpanStyle()
): AnnotatedString =
    buildAnnotatedString {
        contentNodes(node).forEach { child ->
            when(nodeType(child)){
                "text"->appendMarkedText(this, child, subscriptStyle)
                "hyperlink"->appendLink(this,child,linkColor)
                "line-break"->append("\n")
                else->append(asAnnotatedString(child,linkColor, subscriptStyle))
            }
        }
    }
private fun appendMarkedText(builder:AnnotatedString.Builder,node:JsonObject, subscriptStyle: SpanStyle){
    // A text node with no value key is skipped entirely.
    val text=node["value"]?.jsonPrimitive?.content ?: return
    // Mark entries that are not JSON objects are discarded.
    val marks=node["marks"]?.jsonArray?.mapNotNull{it as? JsonObject}.orEmpty()
    if(marks.isEmpty()) builder.append(text) else {
        // Marks are folded left to right with merge, so later non-null attributes win. For
        // example, [bold, italic] yields Bold weight plus Italic style. Unknown mark types add
        // nothing.
        val style=marks.fold(SpanStyle()){current, mark-> current.merge(toSpanStyle(mark,
            subscriptStyle
        )) }
        // Popping by index in finally restores the builder's style stack even if append throws, so
        // the style never leaks onto later siblings.
        val index=builder.pushStyle(style)
        try{
            builder.append(text)
        }finally{
            builder.pop(
                index
            )
        }
    }
}
private fun appendLink(builder: AnnotatedString.Builder,node: JsonObject,linkColor:Color){
    // Text marks inside the link are pushed after this style, so, for example, a bold mark
    // overrides Medium with Bold. Link text is built without the caller's subscript style.
    val index=builder.pushStyle(SpanStyle(color=linkColor,fontWeight=FontWeight.Medium,textDecoration= TextDecoration.Underline))
    try {
        builder.append(asAnnotatedString(node,linkColor))
    } finally {
        builder.pop(index)
    }
}
private fun toSpanStyle(mark: JsonObject, subscriptStyle: SpanStyle): SpanStyle =
    when (mark["type"]?.jsonPrimitive?.content) {
        "bold" -> SpanStyle(fontWeight = FontWeight.Bold)
        "italic" -> SpanStyle(fontStyle = FontStyle.Italic)
        "underline" -> SpanStyle(textDecoration = TextDecoration.Underline)
        "subscript" -> subscriptStyle
        else -> SpanStyle()
    }
/**
 * Recursively converts a platform map so it can use the same JSON rendering path.
 */
internal fun Map<String, Any?>.toJsonObject(): JsonObject = JsonObject(mapValues { (_, value) -> value.toJsonElement() })
/**
 * Strings, numbers and booleans become primitives, and nested maps and lists recurse. Any other
 * value becomes its toString() as a JSON string; for example, the Char 'x' becomes "x".
 */
private fun Any?.toJsonElement(): JsonElement = when(this){
    null -> JsonNull
    is String -> JsonPrimitive(this)
    is Number -> JsonPrimitive(this)
    is Boolean -> JsonPrimitive(this)
    // Entries whose key is not a String are dropped
    is Map<*, *> -> JsonObject(entries.mapNotNull { (key, value) -> (key as? String)?.let { it to value.toJsonElement() } }.toMap())
    is List<*> -> JsonArray(map { it.toJsonElement() })
    else -> JsonPrimitive(toString())
}
/**
 * A missing content key yields an empty list, and non-object elements are dropped. A content value
 * that is not an array makes jsonArray throw.
 */
private fun contentNodes(node:JsonObject):List<JsonObject> =
    (
            node["content"]?.jsonArray)?.mapNotNull{it as? JsonObject } ?: emptyList()
/**
 * A missing nodeType gives an empty string, which matches no dispatch branch.
 */
private fun nodeType(node:JsonObject):String = node["nodeType"]?.jsonPrimitive?.content.orEmpty()
/**
 * Missing keys along the path yield null. A key that holds a non-object makes jsonObject throw.
 */
private fun resolveAssetUrl(node:JsonObject):String? =
    node["data"]?.jsonObject?.get("target")?.jsonObject?.get("fields")?.jsonObject?.get("file")?.jsonObject?.get("url")?.jsonPrimitive?.contentOrNull
private fun getAssetDescription(node:JsonObject):String? =
    node["data"]?.jsonObject?.get("target")?.jsonObject?.get("fields")?.jsonObject?.get("description")?.jsonPrimitive?.contentOrNull
