/*
 * Drag helper callback shared by two sheet kinds: mode 0 drives a BottomSheetBehavior vertically,
 * and any other mode drives a SideSheetBehavior horizontally. The one exception is
 * getViewHorizontalDragRange, which treats only mode 1 as the side sheet. Each method casts
 * behavior to the type its mode implies, so a mismatched pair fails with ClassCastException.
 * During a drag it keeps movement on the sheet's axis and forwards position changes. On release it
 * picks a target number and hands it to the behavior, which settles the view.
 */
package a_plugin;

import android.view.View;
import android.view.ViewGroup;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.sidesheet.SideSheetBehavior;

import java.lang.ref.Reference;
import java.util.Set;

public final class SheetDragCallback extends DragHelperCallback {

    public final int mode;
    public final CoordinatorLayout.Behavior behavior;

    public SheetDragCallback(CoordinatorLayout.Behavior behavior, int i) {
        super();
        this.mode = i;
        this.behavior = behavior;
    }

    /**
     * Bottom mode returns the current left, so horizontal drags keep the sheet in place. Side mode
     * passes the proposed left to MathHelper.clamp with c.w() and c.v().
     */
    @Override
    public final int clampViewPositionHorizontal(View view, int i) {
        switch (this.mode) {
            case 0:
                return view.getLeft();
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                return MathHelper.clamp(i, sideSheetBehavior.c.w(), sideSheetBehavior.c.v());
        }
    }

    /**
     * Bottom mode's upper argument is getViewVerticalDragRange, so it follows m0 the same way;
     * side mode returns the current top.
     */
    @Override
    public final int clampViewPositionVertical(View view, int i) {
        switch (this.mode) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                return MathHelper.clamp(i, bottomSheetBehavior.E(), getViewVerticalDragRange());
            default:
                return view.getTop();
        }
    }

    /**
     * Side mode adds P and S; mode 0 and every value but 1 take super.
     */
    @Override
    public int getViewHorizontalDragRange(View view) {
        switch (this.mode) {
            case 1:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                return sideSheetBehavior.P + sideSheetBehavior.S;
            default:
                return super.getViewHorizontalDragRange(view);
        }
    }

    /**
     * m0 picks x0 over k0; the same value bounds clampViewPositionVertical.
     */
    @Override
    public int getViewVerticalDragRange() {
        switch (this.mode) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                return bottomSheetBehavior.m0 ? bottomSheetBehavior.x0 : bottomSheetBehavior.k0;
            default:
                return super.getViewVerticalDragRange();
        }
    }

    /**
     * Only a report of state 1 acts, and only when o0 (bottom) or K (side) is set; in that case
     * M(1) or x(1) is called, and every other state is ignored.
     */
    @Override
    public final void onViewDragStateChanged(int i) {
        switch (this.mode) {
            case 0:
                if (i == 1) {
                    BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                    if (bottomSheetBehavior.o0) {
                        bottomSheetBehavior.M(1);
                        return;
                    }
                    return;
                }
                return;
            default:
                if (i == 1) {
                    SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                    if (sideSheetBehavior.K) {
                        sideSheetBehavior.x(1);
                        return;
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onViewPositionChanged(View view, int i, int i2) {
        View view2;
        switch (this.mode) {
            // Bottom mode forwards only the second coordinate, i2, to A.
            case 0:
                ((BottomSheetBehavior) this.behavior).A(i2);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                // U is optional. With no referenced view, or one without MarginLayoutParams, the
                // margin step is skipped and the slide callbacks still run.
                Reference reference = sideSheetBehavior.U;
                if (reference != null) {
                    view2 = (View) reference.get();
                } else {
                    view2 = null;
                }
                if (view2 != null) {
                    ViewGroup.MarginLayoutParams marginLayoutParams = (ViewGroup.MarginLayoutParams) view2.getLayoutParams();
                    if (marginLayoutParams != null) {
                        sideSheetBehavior.c.Q(marginLayoutParams, view.getLeft(), view.getRight());
                        // Setting the params back is what applies the margins c.Q wrote from the
                        // dragged view's left and right edges; changing the object's fields alone
                        // does not lay the view out again.
                        view2.setLayoutParams(marginLayoutParams);
                    }
                }
                Set set = sideSheetBehavior.Z;
                // c.i(i) runs once and only when listeners exist; its result is discarded, and
                // each onSlide gets no arguments.
                if (!set.isEmpty()) {
                    sideSheetBehavior.c.i(i);
                    for (SheetSlideCallback callback : (Set<SheetSlideCallback>) set) {
                        callback.onSlide();
                    }
                    return;
                }
                return;
        }
    }

    @Override
    public final void onViewReleased(View view, float f, float f2) {
        int i;
        switch (this.mode) {
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                // The target starts at 6, and each branch may replace it with 3, 4 or 5. A
                // negative f2 gives 3 when v is set or the top is at or above i0; otherwise it
                // stays 6.
                i = 6;
                if (f2 < 0.0f) {
                    if (bottomSheetBehavior.v) {
                        i = 3;
                    } else {
                        int top = view.getTop();
                        System.currentTimeMillis();
                        bottomSheetBehavior.getClass();
                        if (top <= bottomSheetBehavior.i0) {
                            i = 3;
                        }
                    }
                } else {
                    // When m0 holds and N(view, f2) agrees, a release with |f| < |f2| and f2 above
                    // x gives 5. Otherwise a top in the upper half between E() and x0 gives 3 if v
                    // is set or the top is nearer E() than i0, else 6. A lower top gives 5; e.g.
                    // E() 100, x0 900 and top 600, which passes the midpoint 500, gives 5.
                    if (bottomSheetBehavior.m0 && bottomSheetBehavior.N(view, f2)) {
                        if (!(Math.abs(f) < Math.abs(f2)) || !(f2 > bottomSheetBehavior.x)) {
                            int top = view.getTop();
                            if (top <= (bottomSheetBehavior.E() + bottomSheetBehavior.x0) / 2) {
                                if (bottomSheetBehavior.v || Math.abs(view.getTop() - bottomSheetBehavior.E()) < Math.abs(view.getTop() - bottomSheetBehavior.i0)) {
                                    i = 3;
                                }
                            } else {
                                i = 5;
                            }
                        } else {
                            i = 5;
                        }
                    } else if (f2 != 0.0f && !(Math.abs(f) > Math.abs(f2))) {
                        // A nonzero f2 no smaller in size than f stays 6 only when v is clear and
                        // the top is nearer i0 than k0; otherwise it gives 4.
                        int top;
                        if (!bottomSheetBehavior.v && Math.abs((top = view.getTop()) - bottomSheetBehavior.i0) < Math.abs(top - bottomSheetBehavior.k0)) {
                            bottomSheetBehavior.getClass();
                        } else {
                            i = 4;
                        }
                    } else {
                        // A zero f2, or a larger f, settles by position alone. With v set, the
                        // result is 3 if the top is nearer h0 than k0, else 4; e.g. top 100, h0 0
                        // and k0 500 give 3. Without v, a top above i0 gives 3 when top < |top -
                        // k0|, else 6. A top at or below i0 gives 4 when at least as close to k0,
                        // else 6; e.g. top 300, i0 200 and k0 500 stay 6.
                        int top2 = view.getTop();
                        if (bottomSheetBehavior.v) {
                            if (Math.abs(top2 - bottomSheetBehavior.h0) < Math.abs(top2 - bottomSheetBehavior.k0)) {
                                i = 3;
                            } else {
                                i = 4;
                            }
                        } else {
                            int i2 = bottomSheetBehavior.i0;
                            if (top2 < i2) {
                                if (top2 < Math.abs(top2 - bottomSheetBehavior.k0)) {
                                    i = 3;
                                }
                            } else if (Math.abs(top2 - i2) >= Math.abs(top2 - bottomSheetBehavior.k0)) {
                                i = 4;
                            }
                        }
                    }
                }
                bottomSheetBehavior.getClass();
                // Every path through mode 0 ends by passing the chosen number to O with true.
                bottomSheetBehavior.O(view, i, true);
                return;
            default:
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                // c.C(f) gives 3. Otherwise, when c.L(view, f) holds, the result is 5 if c.F(f,
                // f2) or c.E(view) holds, else 3. Failing that, a zero f, or an f no larger in
                // size than f2, gives 3 when left is strictly nearer c.s() than c.u(), so ties
                // give 5. Any other f gives 5.
                if (sideSheetBehavior.c.C(f)) {
                    i = 3;
                } else if (sideSheetBehavior.c.L(view, f)) {
                    if (sideSheetBehavior.c.F(f, f2) || sideSheetBehavior.c.E(view)) {
                        i = 5;
                    } else {
                        i = 3;
                    }
                } else if (f == 0.0f || !(Math.abs(f) > Math.abs(f2))) {
                    int left = view.getLeft();
                    if (Math.abs(left - sideSheetBehavior.c.s()) < Math.abs(left - sideSheetBehavior.c.u())) {
                        i = 3;
                    } else {
                        i = 5;
                    }
                } else {
                    i = 5;
                }
                sideSheetBehavior.z(view, i, true);
                return;
        }
    }

    @Override
    public final boolean tryCaptureView(View view, int i) {
        switch (this.mode) {
            // Bottom mode refuses while p0 is 1 or G0 is set. It also refuses when p0 is 3, the
            // pointer i equals E0 and the view referenced by A0 can still scroll up, which leaves
            // that gesture to the child. Otherwise it captures only the view y0 references.
            case 0:
                BottomSheetBehavior bottomSheetBehavior = (BottomSheetBehavior) this.behavior;
                int i2 = bottomSheetBehavior.p0;
                if (i2 != 1 && !bottomSheetBehavior.G0) {
                    if (i2 == 3 && bottomSheetBehavior.E0 == i) {
                        Reference reference = bottomSheetBehavior.A0;
                        View scrollingChild;
                        if (reference != null) {
                            scrollingChild = (View) reference.get();
                        } else {
                            scrollingChild = null;
                        }
                        if (scrollingChild != null && scrollingChild.canScrollVertically(-1)) {
                            return false;
                        }
                    }
                    System.currentTimeMillis();
                    Reference reference2 = bottomSheetBehavior.y0;
                    if (reference2 != null && reference2.get() == view) {
                        return true;
                    }
                }
                return false;
            default:
                // Side mode refuses while L is 1 and captures only the view that T references; a
                // null T or a cleared reference never captures.
                SideSheetBehavior sideSheetBehavior = (SideSheetBehavior) this.behavior;
                if (sideSheetBehavior.L != 1) {
                    Reference reference3 = sideSheetBehavior.T;
                    if (reference3 != null && reference3.get() == view) {
                        return true;
                    }
                    return false;
                }
                return false;
        }
    }
}
