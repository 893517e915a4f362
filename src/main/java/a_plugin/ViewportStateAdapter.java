/*
 * Answers item queries from the current layout info of a ScrollingState, reading it again on every
 * call.
 */
package a_plugin;

import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;

public final class ViewportStateAdapter implements LazyItemProvider {
    public final ScrollingState state;

    public ViewportStateAdapter(ScrollingState state) {
        this.state = state;
    }

    @Override
    public final boolean hasItems() {
        return !((LayoutInfoSnapshot)this.state.getLayoutInfo()).visibleItems.isEmpty();
    }

    @Override
    public final int getLastItemIndex() {
        // CollectionsKt.last throws NoSuchElementException when no items are visible, so check
        // hasItems first.
        return ((VisibleItemInfo)CollectionsKt.last(((LayoutInfoSnapshot)this.state.getLayoutInfo()).visibleItems)).index;
    }

    @Override
    public final int getSpanCount() {
        ScrollingState state = this.state;
        if(((LayoutInfoSnapshot)state.getLayoutInfo()).visibleItems.isEmpty()) {
            return 0;
        }
        int viewportSize = ComposableLambdaFactory2.getViewportSize(state.getLayoutInfo());
        int cellSize = MiscUtils2.measureMaxCellSize(state.getLayoutInfo());
        // A zero cell size would divide by zero, so it yields one span. Otherwise 1080 / 300 gives
        // 3, and 200 / 300 gives 0, which is raised to 1.
        if(cellSize == 0) {
            return 1;
        }
        return RangesKt.coerceAtLeast(viewportSize / cellSize, 1);
    }

    @Override
    public final int getPrefetchDistance() {
        // The value comes from scrollPosition's indexState, not from the layout info.
        return this.state.scrollPosition.indexState.getIntValue();
    }

    @Override
    public final int getItemCount() {
        return ((LayoutInfoSnapshot)this.state.getLayoutInfo()).totalItemCount;
    }
}
