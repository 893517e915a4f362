/*
 * Constant state for two kinds of drawable, chosen by constructor: kind 0 wraps a
 * StaticDrawableHolder and kind 1 a GifDecoder. Kind 0 hands back the held drawable itself, so
 * every call returns the same instance. Kind 1 builds a new GifDecoderState from this state on
 * each call.
 */
package a_plugin;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

public final class DrawableState2 extends Drawable.ConstantState {
    public final int kind;
    public final Object source;

    @Override
    public final int getChangingConfigurations() {
        switch (this.kind) {
            case 0:
                return 0;
            default:
                return 0;
        }
    }

    public DrawableState2(StaticDrawableHolder staticDrawableHolder) {
        this.kind = 0;
        this.source = staticDrawableHolder;
    }

    public DrawableState2(GifDecoder decoder) {
        this.kind = 1;
        this.source = decoder;
    }

    @Override
    public final Drawable newDrawable() {
        switch (this.kind) {
            case 0:
                return (StaticDrawableHolder) this.source;
            default:
                return new GifDecoderState(this);
        }
    }

    @Override
    public Drawable newDrawable(Resources res) {
        switch (this.kind) {
            case 1:
                return new GifDecoderState(this);
            default:
                // Kind 0 goes to the platform's one-argument version, which calls newDrawable()
                // and so also returns the held instance.
                return super.newDrawable(res);
        }
    }
}
