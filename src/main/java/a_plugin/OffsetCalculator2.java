/*
 * Builds the offset for a text line: the span animation offset at the line's first character when
 * animations exist, otherwise zero, then extended by a pixel margin that switches side for
 * right-to-left text.
 */
package a_plugin;

public abstract class OffsetCalculator2 {
   public static final OffsetRect computeOffset(androidx.compose.ui.layout.v.a inlineMarginResolver, int startLine, TextLayout textLayoutResult, State spanStyleAnimations, boolean isRtl, int textWidth) {
      OffsetRect baseOffset = null;
      if (spanStyleAnimations != null) {
          int lineStart = textLayoutResult.paragraphs.getLineStart(startLine);
          baseOffset = spanStyleAnimations.getOffset(lineStart);
      } else {
          OffsetRect.Companion.getClass();
          baseOffset = OffsetRect.ZERO;
      }
      // With textWidth 200, left 20 and margin 8, left-to-right passes 20 and 28 to copy, while
      // right-to-left passes 172 and 180.
      int margin = inlineMarginResolver.roundToPx_0680j_4(OffsetDimens.margin);
      // in right-to-left layouts the margin is mirrored from the end of the text width
      baseOffset = OffsetRect.copy(baseOffset,
         isRtl ? textWidth-baseOffset.left-margin : baseOffset.left,
         isRtl ? textWidth-baseOffset.left : baseOffset.left+margin,
         0f, 10
      );
      return baseOffset;
   }
}
