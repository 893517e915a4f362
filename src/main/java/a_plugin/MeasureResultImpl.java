/*
 * An immutable measure result that holds size, alignment lines and rulers; placeChildren runs the
 * stored placement block with a scope read from the layout node.
 */
package a_plugin;

import java.util.Map;

import kotlin.jvm.functions.Function1;

public final class MeasureResultImpl implements LayoutMeasureResult {
    public final androidx.compose.ui.node.g layoutNode;
    public final Map alignmentLines;
    public final int height;
    public final Function1 placementBlock;
    public final Function1 rulers;
    public final int width;

    /**
     * Note the argument order: function1 is the rulers and function12 is the placement block.
     */
    public MeasureResultImpl(int i, int i2, Map map, Function1 function1, Function1 function12, androidx.compose.ui.node.g nodeWrapper) {
        this.layoutNode = nodeWrapper;
        this.width = i;
        this.height = i2;
        this.alignmentLines = map;
        this.rulers = function1;
        this.placementBlock = function12;
    }

    @Override
    public final Map getAlignmentLines() {
        return this.alignmentLines;
    }

    @Override
    public final int getHeight() {
        return this.height;
    }

    @Override
    public final Function1 getRulers() {
        return this.rulers;
    }

    @Override
    public final int getWidth() {
        return this.width;
    }

    @Override
    public final void placeChildren() {
        // The scope is read from the node's P field at placement time, not at construction, so it
        // reflects the node's state when placeChildren runs.
        androidx.compose.ui.layout.p parentLayoutScope = this.layoutNode.P;
        this.placementBlock.invoke(parentLayoutScope);
    }
}
