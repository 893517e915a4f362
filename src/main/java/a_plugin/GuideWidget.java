/*
 * Layout helper that places a single guide line, vertical when orientation is 1 and horizontal
 * otherwise. The line sits either at a resolved offset or at a position set by constraints given
 * to the ConstraintSolver. Every anchor slot and the anchors list point at one main anchor: left
 * for orientation 1, top otherwise. setGuideOffset marks the widget dirty, and addToSolver
 * consumes that flag by fixing the guide's variable. applyToSystem copies the solved position into
 * x or y and stretches the line across the parent.
 */
package a_plugin;

import java.util.HashMap;

public class GuideWidget extends LayoutWidget {
    public boolean dirty;
    public float dimensionRatio;
    public int orientation;
    public int margin;
    public int goneMargin;
    public WidgetAnchor mainAnchor;

    public GuideWidget() {
        super();
        // The value -1 marks the ratio and both margins as unset, and addToSolver tests for
        // exactly that value.
        this.dimensionRatio = -1.0f;
        this.margin = -1;
        this.goneMargin = -1;
        this.mainAnchor = topAnchor;
        this.orientation = 0;
        this.anchors.clear();
        this.anchors.add(this.mainAnchor);
        int count = this.anchorSlots.length;
        for(int i = 0; i < count; ++i) {
            this.anchorSlots[i] = this.mainAnchor;
        }
    }

    @Override  // a_plugin.LayoutWidget
    public final boolean isHorizontallyResolved() {
        // Both directions count as resolved only while an offset from setGuideOffset has not yet
        // been consumed by addToSolver.
        return this.dirty;
    }

    @Override  // a_plugin.LayoutWidget
    public final boolean isVerticallyResolved() {
        return this.dirty;
    }

    @Override  // a_plugin.LayoutWidget
    public final void applyToSystem(ConstraintSolver solver, boolean optimize) {
        // Without a parent there is no size to stretch to, so position and size stay as they are.
        if(this.parent == null) {
            return;
        }
        int position = ConstraintSolver.positionOf(this.mainAnchor);
        if(this.orientation == 1) {
            this.x = position;
            this.y = 0;
            this.setHeight(this.parent.getHeight());
            this.setWidth(0);
            return;
        }
        this.x = 0;
        this.y = position;
        this.setWidth(this.parent.getWidth());
        this.setHeight(0);
    }

    public final void setGuideOffset(int offset) {
        this.mainAnchor.setResolvedValue(offset);
        this.dirty = true;
    }

    public final void setOrientation(int orientation) {
        // Rebuilds only on a real change, keeping mainAnchor, the anchors list and every slot on
        // the same anchor.
        if(this.orientation != orientation) {
            this.orientation = orientation;
            this.anchors.clear();
            WidgetAnchor anchor = this.orientation == 1 ? leftAnchor : topAnchor;
            this.mainAnchor = anchor;
            this.anchors.add(anchor);
            int count = this.anchorSlots.length;
            for(int i = 0; i < count; ++i) {
                this.anchorSlots[i] = this.mainAnchor;
            }
        }
    }

    @Override  // a_plugin.LayoutWidget
    public final void addToSolver(ConstraintSolver solver, boolean optimize) {
        // The parent is cast to WidgetContainer, so a parent of another type throws here. A null
        // parent adds nothing.
        LayoutWidget container = (WidgetContainer)this.parent;
        if(container != null) {
            WidgetAnchor startAnchor = container.getAnchor(AnchorSide.LEFT);
            WidgetAnchor endAnchor = container.getAnchor(AnchorSide.RIGHT);
            LayoutWidget horizontalParent = this.parent;
            boolean parentWraps = horizontalParent != null && horizontalParent.sizeBehaviours[0] == SizeBehaviour.WRAP_CONTENT;
            // Orientation 0 bounds the guide by the container's top and bottom and checks vertical
            // wrapping. Any other value uses left, right and horizontal wrapping.
            if(this.orientation == 0) {
                startAnchor = container.getAnchor(AnchorSide.TOP);
                endAnchor = container.getAnchor(AnchorSide.BOTTOM);
                LayoutWidget verticalParent = this.parent;
                parentWraps = verticalParent != null && verticalParent.sizeBehaviours[1] == SizeBehaviour.WRAP_CONTENT;
            }
            if(this.dirty) {
                WidgetAnchor anchor = this.mainAnchor;
                // A dirty guide whose anchor is not resolved falls through to the constraint path
                // below and stays dirty.
                if(anchor.resolved) {
                    SolverVariable guide = solver.variableFor(anchor);
                    solver.fixValue(guide, this.mainAnchor.getResolvedValue());
                    if(this.margin == -1) {
                        if(this.goneMargin != -1 && parentWraps) {
                            SolverVariable end = solver.variableFor(endAnchor);
                            solver.addGreaterThan(guide, solver.variableFor(startAnchor), 0, 5);
                            solver.addGreaterThan(end, guide, 0, 5);
                        }
                    }
                    else if(parentWraps) {
                        solver.addGreaterThan(solver.variableFor(endAnchor), guide, 0, 5);
                    }
                    this.dirty = false;
                    // Returning here skips the margin, gone-margin and ratio constraints, since
                    // the fixed value takes their place.
                    return;
                }
            }
            // margin wins over goneMargin, which wins over the ratio. Margin 16 with goneMargin 20
            // adds only the equality to the start anchor, and with all three unset no constraint
            // is added.
            if(this.margin != -1) {
                SolverVariable guide = solver.variableFor(this.mainAnchor);
                solver.addEquality(guide, solver.variableFor(startAnchor), this.margin, 8);
                if(parentWraps) {
                    solver.addGreaterThan(solver.variableFor(endAnchor), guide, 0, 5);
                }
            }
            else if(this.goneMargin == -1) {
                if(this.dimensionRatio != -1.0f) {
                    SolverVariable guide = solver.variableFor(this.mainAnchor);
                    SolverVariable end = solver.variableFor(endAnchor);
                    float ratio = this.dimensionRatio;
                    // The row holds -1 for the guide and the ratio for the end anchor, tying the
                    // two by that ratio.
                    SolverRow row = solver.newRow();
                    row.terms.put(guide, -1.0f);
                    row.terms.put(end, ratio);
                    solver.addRow(row);
                }
            }
            else {
                SolverVariable guide = solver.variableFor(this.mainAnchor);
                SolverVariable end = solver.variableFor(endAnchor);
                // Equalities here use strength 8 and the wrap bounds use strength 5. The offset to
                // the end anchor is the negated goneMargin.
                solver.addEquality(guide, end, -this.goneMargin, 8);
                if(parentWraps) {
                    solver.addGreaterThan(guide, solver.variableFor(startAnchor), 0, 5);
                    solver.addGreaterThan(end, guide, 0, 5);
                }
            }
        }
    }

    @Override  // a_plugin.LayoutWidget
    public final boolean isHelper() {
        return true;
    }

    @Override  // a_plugin.LayoutWidget
    public final WidgetAnchor getAnchor(AnchorSide side) {
        int ordinal = side.ordinal();
        // Only the main anchor is ever returned: for ordinals 1 and 3 when orientation is 1, and
        // for 2 and 4 when orientation is 0. Every other case gets null.
        if(ordinal == 1 || ordinal == 3) {
            if(this.orientation == 1) {
                return this.mainAnchor;
            }
            return null;
        }
        if(ordinal == 2 || ordinal == 4) {
            if(this.orientation == 0) {
                return this.mainAnchor;
            }
            return null;
        }
        return null;
    }

    @Override  // a_plugin.LayoutWidget
    public final void copyFrom(LayoutWidget source, HashMap map) {
        super.copyFrom(source, map);
        GuideWidget other = (GuideWidget)source;
        this.dimensionRatio = other.dimensionRatio;
        this.margin = other.margin;
        this.goneMargin = other.goneMargin;
        // Going through setOrientation rebuilds the anchor wiring when the orientation differs.
        // The dirty flag is not copied.
        this.setOrientation(other.orientation);
    }
}
