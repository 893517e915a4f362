/*
 * Chooses the spans for a text: the view's stored spans first, otherwise one underline across a
 * non-collapsed range, otherwise none.
 */
package a_plugin;

import java.util.List;

import kotlin.collections.CollectionsKt;

public abstract class TextSpanUtils {
    public static final List buildSpans(TextRangeKt textRange, RecipeDetailView recipeDetailView) {
        List list;
        // A non-null view with a non-zero count wins even when a range is also given, and its
        // spans are returned as a new list.
        if (recipeDetailView != null && recipeDetailView.count != 0) {
            return CollectionsKt.toList(recipeDetailView.asList());
        }
        // A range of 2..5 yields one underline span from 2 to 5. A collapsed range such as 4..4,
        // or a null range, falls through to the empty list.
        if (textRange != null && !TextRangeKt.isCollapsed(textRange.packedValue)) {
            TextDecorationValue.Companion.getClass();
            list = CollectionsKt.listOf(new androidx.compose.ui.text.b.c(new TokenValue(0L, 0L, null, null, null, null, null, 0L, null, null, null, 0L, TextDecorationValue.Underline, null, null, null, 61439, null), TextRangeKt.getMin(textRange.packedValue), TextRangeKt.getMax(textRange.packedValue)));
            return list;
        }
        list = CollectionsKt.emptyList();
        return list;
    }
}
