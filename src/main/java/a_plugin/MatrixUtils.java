/*
 * Builds, in outMatrix, the transform from a view's local coordinates to those of an enclosing
 * CoordinatorLayout. It recurses up to the child just below that layout, then pre-applies each
 * parent's scroll, each view's position and each view's own matrix.
 */
package a_plugin;

import android.graphics.Matrix;
import android.view.View;
import android.view.ViewParent;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public abstract class MatrixUtils {
    public static final ThreadLocal threadMatrix = new ThreadLocal();
    public static final ThreadLocal threadPoints = new ThreadLocal();

    public static void computeDescendantMatrix(CoordinatorLayout coordinatorLayout, View view, Matrix outMatrix) {
        ViewParent parent = view.getParent();

        if ((parent instanceof View) && (parent != coordinatorLayout)) {
            View parentView = (View) parent;
            // outMatrix is never reset, so callers must pass in an identity matrix.
            computeDescendantMatrix(coordinatorLayout, parentView, outMatrix);
            outMatrix.preTranslate(-parentView.getScrollX(), -parentView.getScrollY());
        }

        outMatrix.preTranslate(view.getLeft(), view.getTop());

        if (!view.getMatrix().isIdentity()) {
            outMatrix.preConcat(view.getMatrix());
        }
    }
}
