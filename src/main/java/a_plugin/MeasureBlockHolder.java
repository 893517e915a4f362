/*
 * Holds a measure function from layout direction and constraints to a MeasureOutcome, with a
 * scale, the last outcome and packed constraints created by ConstraintsFactory.
 */
package a_plugin;

import kotlin.jvm.functions.Function2;

public final class MeasureBlockHolder implements MeasureNode {
    public float scale;
    public MeasureOutcome lastResult;
    public final Function2 measureBlock;
    public long constraints;

    public MeasureBlockHolder(Function2<? super LayoutDirectionHolder, ? super Constraints, MeasureOutcome> measureBlock) {
        this.measureBlock = measureBlock;
        this.constraints = ConstraintsFactory.create(0, 0, 0, 15);
    }
}
