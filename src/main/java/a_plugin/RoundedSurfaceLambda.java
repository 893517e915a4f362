/*
 * Compose lambda with two kinds, selected by the constructor, that share one float. Kind 0 passes
 * b.a a modifier that sets the float as height, fills the full width and clips to corners from the
 * radius_r dimension, or skips its group when shouldCompose declines. Kind 1 draws a bento divider
 * with the float and fixed changed flags of 7.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class RoundedSurfaceLambda implements Function2 {
	public final int kind;
	public final float radius;

    /**
     * The int argument is ignored; this constructor only selects kind 1.
     */
    public RoundedSurfaceLambda(float f, int i) {
	    this.kind = 1;
        this.radius = f;
    }
    
	public RoundedSurfaceLambda(final float radius) {
		this.kind = 0;
		this.radius = radius;
	}

    @Override
    public final Object invoke(Object changed1, Object changed) {
        int kind = this.kind;
		final float radius = this.radius;
		switch (kind) {
            case 0:
                Composer f = (Composer) changed1;
                int it = ((Number) changed).intValue();
                ComposerImpl composerImpl = (ComposerImpl) f;
                // shouldCompose gets bit 0 of the changed flags and whether the low two bits
                // differ from 2, e.g. it = 2 gives 0 and false.
                if (composerImpl.shouldCompose(it & 1, (it & 3) != 2)) {
                    final AlignmentSpec alignment = AlignmentDefaults.start;
                    androidx.compose.foundation.layout.b.a(ShapeModifiers.withShape(SizeModifiers.fillWidth(SizeModifiers.withHeight(ModifierCompanion.empty, this.radius), 1.0f), ShapeFactory.rounded(UtilsKt2.dimenDp(composerImpl, com.garrorio.evromex.R.dimen.radius_r))), composerImpl, 0);
                } else {
                    composerImpl.skipGroup();
                }
                return Unit.INSTANCE;
            default:
                changed = (Composer) changed1;
                // The divider always gets flags from changedFlags(7), whatever flags were passed
                // in.
                BentoGridUi.bentoDivider(this.radius, (Composer) changed, ChangedBits.changedFlags(7));
                return Unit.INSTANCE;
        }
    }
}
