/*
 * Supplies horizontal-orientation geometry to a Material CarouselLayoutManager. It builds item
 * mask rectangles and trims or shifts them around keylines. Item spacing comes from left and right
 * margins. Children are placed between the top padding and their measured height, and they are
 * moved only along x. Container size, insets and end values are read from fields and methods of
 * the layout manager b.
 */
package a_plugin;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.carousel.CarouselLayoutManager;

public final class HorizontalCarouselStrategy extends CarouselOrientationHelper {
    public final CarouselLayoutManager b;

    public HorizontalCarouselStrategy(CarouselLayoutManager carouselLayoutManager) {
        super(0);
        this.b = carouselLayoutManager;
    }

    @Override
    public final void adjustKeylineForEdge(RectF rectF, RectF rectF2, RectF rectF3) {
        // When the second rect lies wholly left of the third, the first rect's right edge is
        // pulled to floor(right) - 1 and left is kept no greater than right; for example, right
        // 10.4 becomes 9.0. The mirror case pushes left to ceil(left) + 1.
        float f = rectF2.right;
        float f2 = rectF3.left;
        if (f <= f2) {
            float floor = ((float) Math.floor((double) rectF.right)) - 1.0f;
            rectF.right = floor;
            rectF.left = Math.min(rectF.left, floor);
        }
        float f3 = rectF2.left;
        float f4 = rectF3.right;
        if (f3 >= f4) {
            float ceil = ((float) Math.ceil((double) rectF.left)) + 1.0f;
            rectF.left = ceil;
            rectF.right = Math.max(rectF.right, ceil);
        }
    }

    @Override
    public final void applyKeylineOverlap(RectF rectF, RectF rectF2, RectF rectF3) {
        // If the second rect straddles the third's left edge, both first and second rects move
        // their left edges right by the overlap; for example, lefts 5 and 8 with the second rect's
        // right at 12 give a shift of 3. The right-edge case trims by the overlap but never below
        // each rect's left.
        float f = rectF2.left;
        float f2 = rectF3.left;
        if (f < f2 && rectF2.right > f2) {
            float f3 = f2 - f;
            rectF.left += f3;
            rectF2.left += f3;
        }
        float f4 = rectF2.right;
        float f5 = rectF3.right;
        if (f4 > f5 && rectF2.left < f5) {
            float f6 = f4 - f5;
            rectF.right = Math.max(rectF.right - f6, rectF.left);
            rectF2.right = Math.max(rectF2.right - f6, rectF2.left);
        }
    }

    @Override
    public final RectF createRect(float f, float f2, float f3, float f4) {
        // f4 is inset from both horizontal ends, and the height is f; for example, (100, 300, _,
        // 20) gives the rect 20,0 to 280,100.
        return new RectF(f4, 0.0f, f2 - f4, f);
    }

    @Override
    public final float getItemSpacing(RecyclerView.g layoutParams) {
        return (float) (layoutParams.rightMargin + layoutParams.leftMargin);
    }

    @Override
    public final int getContainerEnd() {
        return this.b.S - this.b.getPaddingBottom();
    }

    @Override
    public final int getStartInset() {
        // When b.f1() is true, the start inset is 0 and getEndOffset returns R; when false, the
        // reverse. So exactly one of the two is R and the other is 0.
        if (this.b.f1()) {
            return 0;
        }
        return this.b.R;
    }

    @Override
    public final int getEndInset() {
        return 0;
    }

    @Override
    public final void layoutChildWithMargins(View view, int i, int i2) {
        int paddingTop = this.b.getPaddingTop();
        ViewGroup.MarginLayoutParams layoutParams = (RecyclerView.g) view.getLayoutParams();
        // Child bounds are left i, right i2, top at the top padding, and bottom equal to the top
        // padding plus the value from M plus the top and bottom margins.
        RecyclerView.f.Y(view, i, paddingTop, i2,
                RecyclerView.f.M(view) + layoutParams.topMargin + layoutParams.bottomMargin + paddingTop);
    }

    @Override
    public final void offsetChild(View view, Rect rect, float f, float f2) {
        // Moves the child by f2 - (rect.left + f), so that rect.left + f lands on f2; for example,
        // left 50, f 10 and f2 100 give an offset of 40. The int cast truncates toward zero.
        view.offsetLeftAndRight((int) (f2 - (((float) rect.left) + f)));
    }

    @Override
    public final int getContainerSize() {
        return this.b.R;
    }

    @Override
    public final int getEndOffset() {
        if (this.b.f1()) {
            return this.b.R;
        }
        return 0;
    }

    @Override
    public final int getTopPadding() {
        return this.b.getPaddingTop();
    }
}
