/*
 * Keeps a view's background tint in step with three tint sources and applies the one that wins to
 * the current background drawable. setBackgroundResource and loadFromAttributes resolve a tint
 * list for a resource id into the internal tint. The setSupport methods fill the explicit tint.
 * The view's own background tint, read through ViewTintAccess, is copied into a reusable compat
 * record on each apply. Every setter ends with applySupportBackgroundTint, which passes the chosen
 * record and the view's drawable state to DrawableTintManager.applyTint.
 */
package a_plugin;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import java.util.WeakHashMap;

public final class BackgroundTintHelper {
    public final View view;
    /**
     * Explicit tint from the setSupport methods; once created it outranks the internal tint, even
     * when its list and mode are null.
     */
    public TintSpec backgroundTintInfo;
    /**
     * Resource id behind the internal tint, or -1 when there is none; resetBackground sets it back
     * to -1.
     */
    public int backgroundTintResId = -1;
    /**
     * Scratch record that is cleared and refilled from the view on every apply, so nothing from an
     * earlier apply carries over.
     */
    public TintSpec compatTintInfo;
    /**
     * Internal tint resolved from a resource; null means there is no resource tint.
     */
    public TintSpec tintInfo;

    public BackgroundTintHelper(View view) {
        this.view = view;
        this.drawableManager = DrawableTintManager.get();
    }

    public final DrawableTintManager drawableManager;

    /**
     * Does nothing without a background. The order is the view's own tint (checked only while an
     * internal tint exists), then the explicit tint, then the internal tint. For example, with an
     * internal tint, no view tint and an explicit red list, red is applied.
     */
    public final void applySupportBackgroundTint() {
        Drawable background = this.view.getBackground();
        if (background != null) {
            if (this.tintInfo != null) {
                if (this.compatTintInfo == null) {
                    this.compatTintInfo = new TintSpec();
                }
                TintSpec compat = this.compatTintInfo;
                compat.tintList = null;
                compat.hasTintList = false;
                compat.tintMode = null;
                compat.hasTintMode = false;
                WeakHashMap weakHashMap = ViewStateRegistry.registry;
                ColorStateList tintList = ViewTintAccess.getBackgroundTintList(this.view);
                if (tintList != null) {
                    compat.hasTintList = true;
                    compat.tintList = tintList;
                }
                PorterDuff.Mode mode = ViewTintAccess.getBackgroundTintMode(this.view);
                if (mode != null) {
                    compat.hasTintMode = true;
                    compat.tintMode = mode;
                }
                // The view gave neither a list nor a mode, so control falls through to the stored
                // tints.
                boolean tintInfoChanged = compat.hasTintList || compat.hasTintMode;
                if (tintInfoChanged) {
                    DrawableTintManager.applyTint(background, compat, this.view.getDrawableState());
                    return;
                }
            }
            TintSpec tintInfo2 = this.backgroundTintInfo;
            if (tintInfo2 != null) {
                DrawableTintManager.applyTint(background, tintInfo2, this.view.getDrawableState());
                return;
            }
            TintSpec tintInfo3 = this.tintInfo;
            if (tintInfo3 != null) {
                DrawableTintManager.applyTint(background, tintInfo3, this.view.getDrawableState());
            }
        }
    }

    /**
     * Reports only the explicit tint, or null if it was never set; the internal and view tints are
     * not returned.
     */
    public final ColorStateList getSupportBackgroundTintList() {
        TintSpec info = this.backgroundTintInfo;
        return info != null ? info.tintList : null;
    }

    public final PorterDuff.Mode getSupportBackgroundTintMode() {
        TintSpec info = this.backgroundTintInfo;
        return info != null ? info.tintMode : null;
    }

    public final void loadFromAttributes(AttributeSet attrs, int defStyleAttr) {
        Context context = this.view.getContext();
        // Attribute index 0 is a tint resource for the internal tint; 1 is a color state list and
        // 2 a tint mode, both handed to the view's own background tint.
        TypedHolder2 attributes = TypedHolder2.obtainWithStyle(context, attrs, Styleables.backgroundHelper, defStyleAttr, 0);
        TypedArray typedArray = (TypedArray) attributes.source;
        View view2 = this.view;
        Context context2 = view2.getContext();
        TypedArray typedArray2 = (TypedArray) attributes.source;
        WeakHashMap weakHashMap = ViewStateRegistry.registry;
        AttributeSaver.saveAttributeData(view2, context2, Styleables.backgroundHelper, attrs, typedArray2, defStyleAttr, 0);
        try {
            if (typedArray.hasValue(0)) {
                this.backgroundTintResId = typedArray.getResourceId(0, -1);
                DrawableTintManager manager = this.drawableManager;
                Context context3 = this.view.getContext();
                int i = this.backgroundTintResId;
                ColorStateList tintList;
                // Lookups go through the manager's resource manager while holding the manager's
                // monitor, the same lock setBackgroundResource takes.
                synchronized (manager) {
                    tintList = manager.resourceManager.getTintList(context3, i);
                }
                if (tintList != null) {
                    setInternalBackgroundTint(tintList);
                }
            }
            if (typedArray.hasValue(1)) {
                ViewTintAccess.setBackgroundTintList(this.view, attributes.resolveColorStateList(1));
            }
            if (typedArray.hasValue(2)) {
                // Reads the mode with -1 as the default value and passes null as parseTintMode's
                // fallback argument.
                ViewTintAccess.setBackgroundTintMode(this.view, DrawableModes.parseTintMode(typedArray.getInt(2, -1), null));
            }
        } finally {
            // Recycled in finally so the attribute array is released even if a read throws.
            attributes.recycleArray();
        }
    }

    /**
     * Drops the internal tint and its resource id, then reapplies, which leaves only the explicit
     * tint to consider.
     */
    public final void resetBackground() {
        this.backgroundTintResId = -1;
        setInternalBackgroundTint(null);
        applySupportBackgroundTint();
    }

    public final void setBackgroundResource(int i) {
        this.backgroundTintResId = i;
        DrawableTintManager manager = this.drawableManager;
        ColorStateList tintList = null;
        // With no manager the tint list stays null, which clears the internal tint.
        if (manager != null) {
            Context context = this.view.getContext();
            synchronized (manager) {
                tintList = manager.resourceManager.getTintList(context, i);
            }
        }
        setInternalBackgroundTint(tintList);
        applySupportBackgroundTint();
    }

    /**
     * A null tint discards the whole internal record; a non-null one reuses the record and keeps
     * any earlier tint mode.
     */
    public final void setInternalBackgroundTint(ColorStateList tint) {
        if (tint != null) {
            if (this.tintInfo == null) {
                this.tintInfo = new TintSpec();
            }
            TintSpec tintInfo2 = this.tintInfo;
            tintInfo2.tintList = tint;
            tintInfo2.hasTintList = true;
        } else {
            this.tintInfo = null;
        }
        applySupportBackgroundTint();
    }

    public final void setSupportBackgroundTintList(ColorStateList tint) {
        if (this.backgroundTintInfo == null) {
            this.backgroundTintInfo = new TintSpec();
        }
        TintSpec info = this.backgroundTintInfo;
        info.tintList = tint;
        info.hasTintList = true;
        applySupportBackgroundTint();
    }

    public final void setSupportBackgroundTintMode(PorterDuff.Mode tintMode) {
        if (this.backgroundTintInfo == null) {
            this.backgroundTintInfo = new TintSpec();
        }
        TintSpec info = this.backgroundTintInfo;
        info.tintMode = tintMode;
        info.hasTintMode = true;
        applySupportBackgroundTint();
    }
}
