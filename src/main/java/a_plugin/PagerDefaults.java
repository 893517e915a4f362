/*
 * Shared pager constants plus two helpers: one turns a page index into a scroll offset from a
 * layout snapshot, and the other remembers and restores pager state during composition.
 */
package a_plugin;

import androidx.compose.foundation.pager.PagerStateKt$EmptyLayoutInfo$1;
import androidx.compose.foundation.pager.PagerStateKt$UnitDensity$1;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.saveable.SaverKt$Saver$1;

import kotlin.collections.CollectionsKt;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function0;
import kotlin.ranges.RangesKt;

public abstract class PagerDefaults {
    public static final float DefaultPageSpacing = 56;
    public static final PagerStateKt$UnitDensity$1 UnitDensity = new PagerStateKt$UnitDensity$1();
    /**
     * Placeholder layout with no visible pages, zero sizes and horizontal orientation, built once
     * when the class loads.
     */
    public static final PagerLayoutSnapshot DefaultLayoutInfo = new PagerLayoutSnapshot(CollectionsKt.emptyList(), 0, 0, 0, Orientation2.Horizontal, 0, 0, false, 0, null, null, 0.0F, 0, false, ModeDispatcher.startMode, new PagerStateKt$EmptyLayoutInfo$1(), false, null, null, CoroutineScopeUtils.createScope(EmptyCoroutineContext.INSTANCE), UnitDensity, ConstraintsFactory.create(0, 0, 0, 15), 393216, null);

    /**
     * The layout must be a PagerLayoutSnapshot. The offset is page * (spacing + pageSize), minus
     * the before padding, plus the after padding, minus one spacing, less the viewport space left
     * after the snap position, with a floor of 0. For example, page 5 with size 100, spacing 10,
     * no padding, a 300 viewport and snap 0 gives 550 - 10 - 300 = 240.
     */
    public static final long pageOffsetOf(PagerLayout layout, int page) {
        int spacing = ((PagerLayoutSnapshot) layout).pageSpacing;
        PagerLayoutSnapshot snapshot = (PagerLayoutSnapshot) layout;
        long offset = (long) page * (spacing + snapshot.pageSize);
        int before = snapshot.beforeContentPadding;
        long startOffset = offset + -before + snapshot.afterContentPadding - snapshot.pageSpacing;
        // Horizontal layouts take the high 32 bits of the packed viewport size; other layouts take
        // the low 32 bits.
        int viewport = (int) (snapshot.orientation == Orientation2.Horizontal ? snapshot.viewportSize() >> 32 : snapshot.viewportSize() & 0xffffffffL);
        return RangesKt.coerceAtLeast(startOffset - (viewport - RangesKt.coerceIn(snapshot.snapPosition.position(viewport, snapshot.pageSize, -before, snapshot.afterContentPadding, page - 1, page), 0, viewport)), 0L);
    }

    public static final ValueHolderState rememberPagerState(int initialPage, Function0 pageCount, int changed, Composer composer, int defaults) {
        int forced = 1;
        if ((defaults & 1) != 0) {
            initialPage = 0;
        }
        ComposeKey key = ComposableSingletons2.defaultKey;
        Object[] inputs = new Object[0];
        ValueHolderState.Companion.getClass();
        SaverKt$Saver$1 saver = ValueHolderState.saver;
        // Each three-bit slot covers one input (initialPage, a 0f constant, pageCount). The
        // composer is asked about a change unless the slot bits already settle it, and slot values
        // 4, 32 or 256 force the lambda to be recreated.
        int invalid = ((changed & 0xe ^ 6) > 4 && ((ComposerImpl) composer).changed(initialPage) || (changed & 6) == 4 ? 1 : 0)
                | ((changed & 0x70 ^ 0x30) > 32 && ((ComposerImpl) composer).changed(0.0F) || (changed & 0x30) == 32 ? 1 : 0)
                | (((changed & 0x380 ^ 0x180) <= 256 || !((ComposerImpl) composer).changed(pageCount)) && (changed & 0x180) != 256 ? 0 : forced);
        ComposerImpl composerImpl = (ComposerImpl) composer;
        Object remembered = composerImpl.rememberedValue();
        if (invalid != 0 || remembered == ComposerEmpty.EMPTY) {
            remembered = new LazyInitLambda(initialPage, pageCount, 3);
            composerImpl.updateRememberedValue(remembered);
        }
        ValueHolderState state = (ValueHolderState) WordBoundaryFinder.rememberSaveable(inputs, saver, (Function0) remembered, composerImpl, 0);
        // Set on every composition, including when saved state was restored, so the state reads
        // the latest pageCount lambda.
        state.valueProvider.setValue(pageCount);
        return state;
    }
}
