/*
 * A single Function0 class whose kind, fixed at construction, selects the value invoke produces.
 * Kinds 0 and 1 each build a fresh colour container whose three colour sets have every slot filled
 * with the one colour read from BrushDefaults.k. Kinds 2 to 28 return values from static accessors
 * of ComposableSingletons classes for several screens. Any other kind, negative or larger, falls
 * through to the default branch.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.development.settings.ui.components.ComposableSingletons$AuthenticationSectionKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.bmi.ComposableSingletons$BmiScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.screens.chapter.ComposableSingletons$ChapterScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.preferences.composables.ComposableSingletons$ActiveProgramCardKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.ComposableSingletons$AISummaryKt;

import kotlin.jvm.functions.Function0;

public final class ClickHandlerFactory implements Function0 {
    /**
     * Read on every invoke; values 0 to 28 have their own branch and any other value reaches the
     * default branch.
     */
    public final int kind;

    public ClickHandlerFactory(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke() {
        // Every case returns directly, so no branch falls through into the next.
        switch (this.kind) {
            case 0:
                // getClass on BrushDefaults.b throws NullPointerException if that field is null,
                // so the colour is read only once b is set.
                BrushDefaults.b.getClass();
                long j = BrushDefaults.k;
                // A new ColorsBundle is allocated on every call, so two calls never return the
                // same reference. The three sets take 66, 37 and 45 colours, each followed by a
                // trailing null.
                return new ColorsBundle(
                        new ColorSetA(
                                j, j, j, j, j, j, j, j, j, j,
                                j, j, j, j, j, j, j, j, j, j,
                                j, j, j, j, j, j, j, j, j, j,
                                j, j, j, j, j, j, j, j, j, j,
                                j, j, j, j, j, j, j, j, j, j,
                                j, j, j, j, j, j, j, j, j, j,
                                j, j, j, j, j, j,
                                null),
                        new ContentColors2(
                                j, j, j, j, j, j, j, j, j, j,
                                j, j, j, j, j, j, j, j, j, j,
                                j, j, j, j, j, j, j, j, j, j,
                                j, j, j, j, j, j, j,
                                null),
                        new ColorSetC(
                                j, j, j, j, j, j, j, j, j, j,
                                j, j, j, j, j, j, j, j, j, j,
                                j, j, j, j, j, j, j, j, j, j,
                                j, j, j, j, j, j, j, j, j, j,
                                j, j, j, j, j,
                                null));
            case 1:
                BrushDefaults.b.getClass();
                long j2 = BrushDefaults.k;
                // Same pattern as kind 0, but with the ColorsPalette family, whose sets take 66,
                // 36 and 45 colours.
                return new ColorsPalette(
                        new ColorSetB(
                                j2, j2, j2, j2, j2, j2, j2, j2, j2, j2,
                                j2, j2, j2, j2, j2, j2, j2, j2, j2, j2,
                                j2, j2, j2, j2, j2, j2, j2, j2, j2, j2,
                                j2, j2, j2, j2, j2, j2, j2, j2, j2, j2,
                                j2, j2, j2, j2, j2, j2, j2, j2, j2, j2,
                                j2, j2, j2, j2, j2, j2, j2, j2, j2, j2,
                                j2, j2, j2, j2, j2, j2,
                                null),
                        new ContentColors(
                                j2, j2, j2, j2, j2, j2, j2, j2, j2, j2,
                                j2, j2, j2, j2, j2, j2, j2, j2, j2, j2,
                                j2, j2, j2, j2, j2, j2, j2, j2, j2, j2,
                                j2, j2, j2, j2, j2, j2,
                                null),
                        new ColorSetD(
                                j2, j2, j2, j2, j2, j2, j2, j2, j2, j2,
                                j2, j2, j2, j2, j2, j2, j2, j2, j2, j2,
                                j2, j2, j2, j2, j2, j2, j2, j2, j2, j2,
                                j2, j2, j2, j2, j2, j2, j2, j2, j2, j2,
                                j2, j2, j2, j2, j2,
                                null));
            // Kinds 2 to 28 allocate nothing here; what each returns is decided by the accessor it
            // calls.
            case 2:
                return ComposableSingletons$AISummaryKt.e();
            case 3:
                return ComposableSingletons$ActiveProgramCardKt.c();
            case 4:
                // Kinds 4 to 8 all read the authentication section holder, each through a
                // different accessor.
                return ComposableSingletons$AuthenticationSectionKt.c();
            case 5:
                return ComposableSingletons$AuthenticationSectionKt.g();
            case 6:
                return ComposableSingletons$AuthenticationSectionKt.a();
            case 7:
                return ComposableSingletons$AuthenticationSectionKt.e();
            case 8:
                return ComposableSingletons$AuthenticationSectionKt.f();
            case 9:
                // Kinds 9 to 28 map to BMI screen accessors in no alphabetical order, so a kind
                // number cannot be worked out from an accessor name.
                return ComposableSingletons$BmiScreenKt.v();
            case 10:
                return ComposableSingletons$BmiScreenKt.h();
            case 11:
                return ComposableSingletons$BmiScreenKt.b();
            case 12:
                return ComposableSingletons$BmiScreenKt.w();
            case 13:
                return ComposableSingletons$BmiScreenKt.p();
            case 14:
                return ComposableSingletons$BmiScreenKt.m();
            case 15:
                return ComposableSingletons$BmiScreenKt.e();
            case 16:
                return ComposableSingletons$BmiScreenKt.u();
            case 17:
                return ComposableSingletons$BmiScreenKt.q();
            case 18:
                return ComposableSingletons$BmiScreenKt.d();
            case 19:
                return ComposableSingletons$BmiScreenKt.k();
            case 20:
                return ComposableSingletons$BmiScreenKt.o();
            case 21:
                return ComposableSingletons$BmiScreenKt.r();
            case 22:
                return ComposableSingletons$BmiScreenKt.j();
            case 23:
                return ComposableSingletons$BmiScreenKt.s();
            case 24:
                return ComposableSingletons$BmiScreenKt.g();
            case 25:
                return ComposableSingletons$BmiScreenKt.l();
            case 26:
                return ComposableSingletons$BmiScreenKt.n();
            case 27:
                return ComposableSingletons$BmiScreenKt.t();
            case 28:
                return ComposableSingletons$BmiScreenKt.f();
            // A kind outside 0 to 28 lands here instead of raising an error, so an out-of-range
            // kind quietly yields the chapter screen value.
            default:
                return ComposableSingletons$ChapterScreenKt.f();
        }
    }
}
