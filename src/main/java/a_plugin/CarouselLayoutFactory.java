/*
 * Builds a carousel layout from items declared through a LayoutBuilder lambda, and blends two
 * carousel items. The lambda fills the builder first, then the focus range is measured from the
 * builder's focusStart. The anchor item is placed at the given center. Items before it are
 * inserted at the front from right to left, and items after it are appended from left to right, so
 * the result stays in index order. Each item also gets a second center, computed as if every item
 * had the focus size, and an offset for how far it reaches past a container edge.
 */
package a_plugin;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.collections.CollectionsKt;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function1;
import kotlin.ranges.RangesKt;

public abstract class CarouselLayoutFactory {
    public static final CarouselLayout buildCarouselLayout(float containerSize, float spacing, int anchorIndex, float anchorCenter, Function1 function1) {
        LayoutBuilder layoutBuilder = new LayoutBuilder();
        function1.invoke(layoutBuilder);
        int focusStart = layoutBuilder.focusStart;
        int focusEnd = focusStart;
        ArrayList arrayList;
        // the focus range covers the following items that have the focus size
        while (true) {
            arrayList = layoutBuilder.items;
            // The size test is exact float equality, so a size that differs only by rounding ends
            // the focus range. The range also stops at the last index.
            if (focusEnd >= CollectionsKt.getLastIndex(arrayList) || ((LayoutBuilder.Item) arrayList.get(focusEnd + 1)).size != layoutBuilder.focusSize) {
                break;
            }
            focusEnd++;
        }
        float focusSize = layoutBuilder.focusSize;
        LayoutBuilder.Item item = (LayoutBuilder.Item) arrayList.get(anchorIndex);
        ArrayList arrayList2 = new ArrayList();
        float anchorSize = item.size;
        float two = 2;
        float halfAnchorSize = anchorSize / two;
        float anchorOffset = anchorCenter - halfAnchorSize;
        // If the anchor straddles the left edge (starts below 0, ends above 0), its offset is the
        // hidden left part. If it straddles containerSize, the offset is the part beyond it.
        // Otherwise the offset is 0. Example: size 100 and center 20 give start -30 and end 70, so
        // the offset is 30.
        if (!(anchorOffset < 0.0f) || !(anchorCenter + halfAnchorSize > 0.0f)) {
            if (anchorOffset < containerSize && anchorCenter + halfAnchorSize > containerSize) {
                anchorOffset = (anchorCenter + halfAnchorSize) - containerSize;
            } else {
                anchorOffset = 0.0f;
            }
        } else {
            anchorOffset = Math.abs(anchorOffset);
        }
        arrayList2.add(new CarouselItem(anchorSize, anchorCenter, anchorCenter, focusStart <= anchorIndex && anchorIndex <= focusEnd, item.mask, true, anchorOffset));
        float halfFocusSize = focusSize / two;
        // Items left of the anchor are measured from the anchor center minus half the focus size,
        // not half the anchor's own size. Both walks start from this same edge.
        float edge = (anchorCenter - halfFocusSize) - spacing;
        float focusEdge = edge;
        // Example: anchorCenter 200, focusSize 100, spacing 10 and an item of size 60 give edge
        // 140, center 110, and a next edge of 70. The focus edge moves from 140 to 30.
        for (int index = anchorIndex - 1; -1 < index; index--) {
            LayoutBuilder.Item item2 = (LayoutBuilder.Item) arrayList.get(index);
            float size = item2.size;
            float halfSize = size / two;
            float center = edge - halfSize;
            float focusCenter = focusEdge - halfFocusSize;
            float start = center - halfSize;
            // Items on this side only get an offset for crossing the left edge at 0.
            float offset = start < 0.0f && center + halfSize > 0.0f ? Math.abs(start) : 0.0f;
            // Inserting at position 0 while walking down from anchorIndex keeps the list in
            // ascending index order.
            arrayList2.add(0, new CarouselItem(item2.size, center, focusCenter, focusStart <= index && index <= focusEnd, item2.mask, false, offset));
            edge -= size + spacing;
            focusEdge -= focusSize + spacing;
        }
        // This mirrors the left walk: it starts half a focus size plus spacing to the right of the
        // anchor center.
        float startEdge = anchorCenter + halfFocusSize + spacing;
        float focusStartEdge = startEdge;
        Iterator it = RangesKt.until(anchorIndex + 1, arrayList.size()).iterator();
        while (it.hasNext()) {
            int nextInt = ((IntIterator) it).nextInt();
            LayoutBuilder.Item item3 = (LayoutBuilder.Item) arrayList.get(nextInt);
            float size = item3.size;
            float halfSize = size / two;
            float center = startEdge + halfSize;
            float focusCenter = focusStartEdge + halfFocusSize;
            float start = center - halfSize;
            // Items on this side only get an offset for sticking out past containerSize.
            float offset = start < containerSize && center + halfSize > containerSize ? (center + halfSize) - containerSize : 0.0f;
            arrayList2.add(new CarouselItem(item3.size, center, focusCenter, focusStart <= nextInt && nextInt <= focusEnd, item3.mask, false, offset));
            startEdge += size + spacing;
            focusStartEdge += focusSize + spacing;
        }
        return new CarouselLayout(arrayList2);
    }

    /**
     * Size, both centers and offset are interpolated with lerp. Focus, mask and anchor take from's
     * values below 0.5 and to's values from 0.5 upward.
     */
    public static final CarouselItem interpolateItem(CarouselItem from, CarouselItem to, float fraction) {
        return new CarouselItem(CommonUtils.lerp(from.size, to.size, fraction), CommonUtils.lerp(from.x, to.x, fraction), CommonUtils.lerp(from.y, to.y, fraction), fraction < 0.5f ? from.focused : to.focused, fraction < 0.5f ? from.mask : to.mask, fraction < 0.5f ? from.anchor : to.anchor, CommonUtils.lerp(from.offset, to.offset, fraction));
    }
}
