/*
 * Defers a button-surface composable as a function of a Composer and a changed value, holding
 * every argument the surface needs. Unlike classes whose constructor picks the mode, here mode is
 * passed in. 0 draws FSBOutlinedButtonSurface, 1 draws FSBButtonSurface, and any other value draws
 * FSBTextButtonSurface. All three receive the same stored arguments.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.uicomponents.android.fsb.compose.FSBButtonKt;
import com.garrorio.uicomponents.android.fsb.compose.FsbButtonStyle;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class FsbComposeInvoker implements Function2 {
	public final int mode;

	public final Function0 callback;
	public final Modifier modifier;
	public final FsbButtonStyle style;
	public final OverscrollShape colors;
	public final FsbButtonColors theme;
	public final FsbInteractionSource layout;
	public final ComposableLambda2 shape;
	/**
	 * Stored changed bits; each invoke sets bit 0 on them before updateChangedFlags, so a stored 0
	 * is passed on as updateChangedFlags(1).
	 */
	public final int changed;

	public FsbComposeInvoker(Function0 callback, Modifier modifier, FsbButtonStyle style, OverscrollShape colors, FsbButtonColors theme, FsbInteractionSource layout, ComposableLambda2 shape, int changed, int mode) {
		this.mode = mode;

		this.callback = callback;
		this.modifier = modifier;
		this.style = style;
		this.colors = colors;
		this.theme = theme;
		this.layout = layout;
		this.shape = shape;
		this.changed = changed;
	}

	@Override
	public final Object invoke(Object composer, Object changedValue) {
		int defaultBits;
		Composer composer2;
		switch (mode) {
			case 0:
				composer2 = (Composer) composer;
				((Integer) changedValue).getClass();
				defaultBits = ChangedBits.updateChangedFlags(changed | 1);
				FSBButtonKt.FSBOutlinedButtonSurface(callback, modifier, style, colors, theme, layout, shape, composer2, defaultBits);
				return Unit.INSTANCE;
			case 1:
				composer2 = (Composer) composer;
				((Integer) changedValue).getClass();
				defaultBits = ChangedBits.updateChangedFlags(changed | 1);
				FSBButtonKt.FSBButtonSurface(callback, modifier, style, colors, theme, layout, shape, composer2, defaultBits);
				return Unit.INSTANCE;
			// Covers every mode other than 0 and 1, not only 2.
			default:
				composer2 = (Composer) composer;
				((Integer) changedValue).getClass();
				defaultBits = ChangedBits.updateChangedFlags(changed | 1);
				FSBButtonKt.FSBTextButtonSurface(callback, modifier, style, colors, theme, layout, shape, composer2, defaultBits);
				return Unit.INSTANCE;
		}
	}
}
