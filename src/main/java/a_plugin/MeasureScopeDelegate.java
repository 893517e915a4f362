/*
 * Serves as a measure scope for a lazy layout. It forwards every density, unit-conversion and
 * layout call unchanged to the wrapped SubcomposeScope and adds compose(index), which subcomposes
 * one item and caches its measurables by index. The constructor fetches the item provider once
 * from the lambda cache's factory, so keys and content types come from that one provider for the
 * life of this object.
 */
package a_plugin;

import java.util.List;
import java.util.Map;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class MeasureScopeDelegate implements LazyMeasureScope, androidx.compose.ui.layout.s
{
    public final ItemKeys itemProvider;
    public final ComposableLambdaCache state;
    public final SubcomposeScope scope;
    /**
     * Maps an item index to the measurables from its first subcompose; nothing in this class
     * removes entries.
     */
    public final IntObjectHashMap measuredCache;

    public MeasureScopeDelegate(final ComposableLambdaCache state, final SubcomposeScope scope) {
        this.state = state;
        this.scope = scope;
        // Invokes the factory once at construction, and later changes to what the factory would
        // return do not reach this object.
        this.itemProvider = (ItemKeys)state.factory.invoke();
        Disposers.newIntObjectMap();
        this.measuredCache = Disposers.newIntObjectMap();
    }

    @Override
    public final boolean P() {
        return this.scope.P();
    }

    @Override
    public final MeasureResult W(int n, int affectsParentSize, Map alignmentLines, Function1 block, Function1 alignment) {
        return this.scope.W(n, affectsParentSize, alignmentLines, block, alignment);
    }

    /**
     * Returns the cached measurables for index n when present. Otherwise it reads the item's key
     * and content type, gets a composable lambda for them from state, subcomposes that lambda
     * under the key and stores the result. A second call with the same n returns the stored list
     * without subcomposing again.
     */
    public final List compose(final int n) {
        final IntObjectHashMap measuredCache = this.measuredCache;
        List list;
        if ((list = (List)measuredCache.get(n)) == null) {
            final ItemKeys itemProvider = this.itemProvider;
            final Object key = itemProvider.getKey(n);
            final Object contentType = itemProvider.getContentType(n);
            // Passes the index, key and content type together, so state can return a lambda
            // matched to all three.
            final Function2 orCreateLambda = this.state.getOrCreateLambda(n, key, contentType);
            final SubcomposeScope scope = this.scope;
            final List measurables = scope.subcompose(key, orCreateLambda);
            measuredCache.set(n, measurables);
            list = measurables;
        }
        return list;
    }

    @Override
    public final float getDensity() {
        return this.scope.getDensity();
    }

    @Override
    public final float getFontScale() {
        return this.scope.getFontScale();
    }

    @Override
    public final DensityHolder getLayoutDirection() {
        return this.scope.getLayoutDirection();
    }

    @Override
    public final MeasureResult q(final int n, final int affectsParentSize, final Map alignmentLines, final Function1 block) {
        return this.scope.q(n, affectsParentSize, alignmentLines, block);
    }

    @Override
    public final float toDp_GaN1DYA(final long n) {
        return this.scope.toDp_GaN1DYA(n);
    }

    @Override
    public final float toDp_u2uoSUM_2(final float n) {
        return this.scope.toDp_u2uoSUM_2(n);
    }

    @Override
    public final float toDp_u2uoSUM(final int n) {
        return this.scope.toDp_u2uoSUM(n);
    }

    @Override
    public final long toDpSize_k_rfVVM(final long n) {
        return this.scope.toDpSize_k_rfVVM(n);
    }

    @Override
    public final float toPx__R2X_6o(final long n) {
        return this.scope.toPx__R2X_6o(n);
    }

    @Override
    public final float toPx_0680j_4(final float n) {
        return this.scope.toPx_0680j_4(n);
    }

    @Override
    public final int roundToPx__R2X_6o(final long n) {
        return this.scope.roundToPx__R2X_6o(n);
    }

    @Override
    public final long toSize_XkaWNTQ(final long n) {
        return this.scope.toSize_XkaWNTQ(n);
    }

    @Override
    public final long toSp_0xMU5do(final float n) {
        return this.scope.toSp_0xMU5do(n);
    }

    @Override
    public final long toSp_kPz2Gy4(final float n) {
        return this.scope.toSp_kPz2Gy4(n);
    }

    @Override
    public final int roundToPx_0680j_4(final float n) {
        return this.scope.roundToPx_0680j_4(n);
    }
}
