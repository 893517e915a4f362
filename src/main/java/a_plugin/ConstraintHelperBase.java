package a_plugin;

/**
 * Helper widget that measures its children through the measurer of its parent container.
 */
public class ConstraintHelperBase extends WidgetHelper {
    public int startX = 0;
    public int startY = 0;
    public int endX = 0;
    public int endY = 0;

    public int paddingStart = 0;
    public int paddingEnd = 0;

    public boolean sizeChanged = false;
    public int measuredWidth = 0;
    public int measuredHeight = 0;
    public final MeasureHelper.Spec measureResult = new MeasureHelper.Spec();
    public WidgetMeasureCallback measurer = null;

    /**
     * Marks every contained widget as managed by this helper.
     */
    @Override
    public final void onReset() {
        // Only the first mWidgetsCount slots are visited, and null slots are skipped.
        for (int i = 0; i < mWidgetsCount; i++) {
            LayoutWidget widget = mWidgets[i];
            if (widget != null) {
                widget.managedByHelper = true;
            }
        }
    }

    /**
     * Hook for subclasses; does nothing by default.
     *
     * @param left
     * @param top
     * @param right
     * @param bottom
     */
    public void onLayoutChildren(int left, int top, int right, int bottom) {
    }

    /**
     * Measures the child through the parent container's measurer and copies the result onto the
     * child.
     */
    public final void measureChild(
            LayoutWidget child,
            SizeBehavior horizontalMeasureSpec,
            int horizontalSize,
            SizeBehavior verticalMeasureSpec,
            int verticalSize) {

        // Build the measure and perform it
        LayoutWidget widgetParent = parentWidget;
        // Once the measurer is found it is kept in the field, so later calls skip the lookup.
        while (measurer == null && widgetParent != null) {
            measurer = ((WidgetContainer) widgetParent).measurer;
        }
        // The same Spec instance is reused on every call, so each call overwrites the previous
        // call's result. Read the fields before measuring again.
        final MeasureHelper.Spec measure =
                measureResult;
        measure.horizontalBehavior = horizontalMeasureSpec;
        measure.verticalBehavior = verticalMeasureSpec;
        measure.horizontalDimension = horizontalSize;
        measure.verticalDimension = verticalSize;

        ((androidx.constraintlayout.widget.b) measurer).b(child, measure);
        // Copy the measured size and baseline to the child
        child.setWidth(measure.measuredWidth);
        child.setHeight(measure.measuredHeight);
        child.hasBaseline = measure.measuredHasBaseline;
        child.setBaselineDistance(measure.measuredBaseline);
    }
}
