/*
 * Pairs a paragraph's text intrinsics with the start and end indexes of the range it covers.
 */
package a_plugin

internal data class ParagraphIntrinsicInfo(
    val intrinsics: TextParagraphIntrinsics,
    val startIndex: Int,
    val endIndex: Int,
)
