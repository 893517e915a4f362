/*
 * Compose content lambda that draws a 24x24 area tinted with the given color. It shows a loading
 * animation when useTintedIcon is set, and otherwise a bookmark icon chosen by bookmarked. The
 * lambda holds no state beyond its three constructor values, so each invocation depends only on
 * them and the composer.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class BookmarkIconContent implements Function2 {
	public final boolean useTintedIcon;
	public final long tint;
	public final boolean bookmarked;

	public BookmarkIconContent(long tint, boolean useTintedIcon, boolean bookmarked) {
		this.useTintedIcon = useTintedIcon;
		this.tint = tint;
		this.bookmarked = bookmarked;
	}

	@Override
	public final Object invoke(Object composerArg, Object changedArg) {
		Composer composer = (Composer) composerArg;
		int changed = (Integer) changedArg;
		// shouldRun is false only when the low two bits of changed equal exactly 2. The low bit is
		// passed separately as force, and U decides from both whether the body runs.
		boolean shouldRun = (changed & 3) != 2;
		int force = changed & 1;
		ComposerImpl composerImpl = (ComposerImpl) composer;
		if (composerImpl.U(force, shouldRun)) {
			ComposableContent defaultContent = ComposableSingletons2.defaultValue;
			ModifierCompanion modifierCompanion = ModifierCompanion.INSTANCE;
			boolean useTintedIcon = this.useTintedIcon;
			long tint = this.tint;
			if (useTintedIcon) {
				// Each branch is wrapped between e0, with its own key constant, and r(false), so
				// the two branches never share a group.
				composerImpl.e0(884153638);
				ButtonComposables.LoadingAnimation(SizeModifiers.size(modifierCompanion,
						UtilsKt2.dimenDp(composerImpl, com.garrorio.evromex.R.dimen.size_24x24)), tint, composerImpl, 0);
				composerImpl.r(false);
			} else {
				composerImpl.e0(884345993);
				Modifier modifier = SizeModifiers.size(modifierCompanion,
						UtilsKt2.dimenDp(composerImpl, com.garrorio.evromex.R.dimen.size_24x24));
				// Uses ic_bookmark_added when bookmarked and ic_bookmark otherwise. The icon gets
				// a null content description and the same 24x24 size modifier as the animation
				// branch.
				IconComposables.Icon(PainterResources.resolvePainter(this.bookmarked
						? com.garrorio.evromex.R.drawable.ic_bookmark_added
						: com.garrorio.evromex.R.drawable.ic_bookmark, composerImpl, 0), null, modifier, tint, composerImpl, 56, 0);
				composerImpl.r(false);
			}
		} else {
			// When U returns false, nothing is drawn and X is called instead.
			composerImpl.X();
		}

		return Unit.INSTANCE;
	}
}
