/*
 * Measures items of a lazy list laid out in slots. For an index it takes the key and content type
 * from the item provider. It sizes the item from the slot sizes and positions, builds fixed
 * constraints, measures the placeables through the base class and hands everything to the
 * subclass's createItem. getAndMeasure skips the slot computation and uses the caller's values as
 * given.
 */
package a_plugin;

import java.util.List;

import kotlin.ranges.RangesKt;

public abstract class LazyItemMeasurer extends MeasuredItemProviderBase {
    public final boolean reverseLayout;
    public final LazyItemProvider itemProvider;
    public final LazyMeasureScope measureScope;
    public final LazySlots spanLayoutResult;


    public abstract LazyMeasuredItem createItem(int index, int span, int crossAxisAlignment, Object debugDescription, Object key, List placeables, long arrangement);

    public LazyItemMeasurer(boolean reverseLayout, LazyItemProvider itemProvider, LazyMeasureScope measureScope, LazySlots spanLayoutResult) {
        this.reverseLayout = reverseLayout;
        this.itemProvider = itemProvider;
        this.measureScope = measureScope;
        this.spanLayoutResult = spanLayoutResult;
    }

    // The span range holds its start in the upper 32 bits and its end in the lower 32 bits.
    public final LazyMeasuredItem measureItem(int index, long spanRange) {
        Object key = ((LazyListItemProvider) this.itemProvider).getKey(index);
        Object contentType = ((LazyListItemProvider) this.itemProvider).intervals.getContentType(index);
        int[] spans = spanLayoutResult.sizes;
        int[] positions = spanLayoutResult.positions;
        int spansCount = spans.length;
        // Example: sizes [100,100,100], positions [0,110,220], start 1, end 3. spanAxisStart =
        // min(1,2) = 1 and spanAxisEnd = min(3-1, 3-1) = 2, so the size is 220 + 100 - 110 = 210,
        // gaps included. sizes must be non-empty.
        int rangeStart = (int) (spanRange >> 32);
        int spanAxisStart = RangesKt.coerceAtMost(rangeStart, spansCount - 1);
        int spanAxisEnd = RangesKt.coerceAtMost(((int) (spanRange & 0xFFFFFFFFL)) - rangeStart, spansCount - spanAxisStart);
        int mainAxisSizeFix;
        // A single slot uses its own size directly.
        if (spanAxisEnd == 1) {
            mainAxisSizeFix = spans[spanAxisStart];
        } else {
            int spanAxisPosition = positions[spanAxisStart];
            mainAxisSizeFix = positions[spanAxisStart + spanAxisEnd - 1] + spans[spanAxisStart + spanAxisEnd - 1] - spanAxisPosition;
        }

        long constraints;
        // reverseLayout true fixes the width; otherwise the height is fixed.
        if (reverseLayout) {
            Constraints.Companion.getClass();
            constraints = ConstraintsFactory.fixedWidth(mainAxisSizeFix);
        } else {
            Constraints.Companion.getClass();
            constraints = ConstraintsFactory.fixedHeight(mainAxisSizeFix);
        }

        List placeables = getPlaceables_3p2s80s(this.measureScope, index, constraints);
        return createItem(index, spanAxisStart, spanAxisEnd, key, contentType, placeables, constraints);
    }

    @Override
    public final MeasuredItem getAndMeasure__hBUhpc(int index, int span, int crossAxisAlignment, long arrangement) {
        Object key = ((LazyListItemProvider) this.itemProvider).getKey(index);
        Object contentType = ((LazyListItemProvider) this.itemProvider).intervals.getContentType(index);
        List placeables = getPlaceables_3p2s80s(measureScope, index, arrangement);
        return createItem(index, span, crossAxisAlignment, key, contentType, placeables, arrangement);
    }
}
