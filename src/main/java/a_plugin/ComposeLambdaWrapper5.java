/*
 * Packs the arguments of one of three composable calls into a single Function2, so the call can be
 * made again with only a Composer. Each constructor fixes kind, and invoke switches on it. The
 * fields are shared slots whose types depend on kind, so a constructor and its invoke branch must
 * agree on which slot holds what. Each branch passes flags, with the low bit set, through
 * ChangedBits.updateChangedFlags and returns Unit.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.text.q;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ComposeLambdaWrapper5 implements Function2 {
    /**
     * Set to 0, 1 or 2 by the constructors; invoke treats every value other than 0 and 1 as kind
     * 2.
     */
    public final int kind;
    public final float spacing;
    public final Object first;
    public final Object second;
    public final Function2 content;
    public final Object third;
    public final Function2 footer;
    public final Function fourth;
    /**
     * Holds a Modifier for kinds 0 and 1 but a String for kind 2.
     */
    public final Object modifier;
    public final int flags;

    public ComposeLambdaWrapper5(float f, String str, RecipeTopAppBarState recipeTopAppBarState, Function2 function2, Function0 onBack, Function2 function22, Function1 function1, Modifier modifier, int flags) {
        this.kind = 1;
        this.spacing = f;
        this.first = str;
        this.second = recipeTopAppBarState;
        this.content = function2;
        this.third = onBack;
        this.footer = function22;
        this.fourth = function1;
        this.modifier = modifier;
        this.flags = flags;
    }

    /**
     * Kind 0 stores the topBar argument in footer and function2 in first, so invoke passes
     * content, then footer, then first, in that order.
     */
    public ComposeLambdaWrapper5(Modifier modifier, Function2 content, Function2 topBar, Function2 function2, BarStyle barStyle, q qVar, float f, ComposableLambda2 composableLambda2, int i) {
        this.kind = 0;
        this.modifier = modifier;
        this.content = content;
        this.footer = topBar;
        this.first = function2;
        this.second = barStyle;
        this.third = qVar;
        this.spacing = f;
        this.fourth = composableLambda2;
        this.flags = i;
    }

    /**
     * Kind 2 stores its String in modifier and its last Function2 in first; invoke passes first as
     * the final lambda before the composer.
     */
    public ComposeLambdaWrapper5(String str, float f, RecipeDetailsUiModel recipeDetailsUiModel, Function1 function1, Function2 function2, Function2 function22, Function1 function12, Function2 function23, int i) {
        this.kind = 2;
        this.modifier = str;
        this.spacing = f;
        this.second = recipeDetailsUiModel;
        this.third = function1;
        this.content = function2;
        this.footer = function22;
        this.fourth = function12;
        this.first = function23;
        this.flags = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        switch (this.kind) {
            case 0:
                Modifier modifier = (Modifier) this.modifier;
                Function2 topBar = (Function2) this.first;
                BarStyle content = (BarStyle) this.second;
                q fabPosition = (q) this.third;
                ComposableLambda2 contentWindowInsets = (ComposableLambda2) this.fourth;
                Composer composer = (Composer) obj;
                ((Number) obj2).getClass();
                // Sets the low bit of the stored flags before handing them on, together with the
                // unpacked slots, to d0.a.
                i = ChangedBits.updateChangedFlags(this.flags | 1);
                float f2 = this.spacing;
                androidx.compose.material3.d0.a(modifier, this.content, this.footer, topBar, content, fabPosition, f2, contentWindowInsets, composer, i);
                return Unit.INSTANCE;
            case 1:
                String str = (String) this.first;
                RecipeTopAppBarState recipeTopAppBarState = (RecipeTopAppBarState) this.second;
                Function0 function0 = (Function0) this.third;
                Function1 function1 = (Function1) this.fourth;
                Modifier modifier2 = (Modifier) this.modifier;
                Composer composer2 = (Composer) obj;
                ((Number) obj2).getClass();
                i = ChangedBits.updateChangedFlags(this.flags | 1);
                f2 = this.spacing;
                // Kind 1 passes spacing first and modifier last, matching the first constructor's
                // argument order.
                ComposeHelpers.RecipeContent(f2, str, recipeTopAppBarState, this.content, function0, this.footer, function1, modifier2, composer2, i);
                return Unit.INSTANCE;
            default:
                String str2 = (String) this.modifier;
                RecipeDetailsUiModel recipeDetailsUiModel = (RecipeDetailsUiModel) this.second;
                Function1 function12 = (Function1) this.third;
                Function1 function13 = (Function1) this.fourth;
                Function2 function22 = (Function2) this.first;
                Composer composer3 = (Composer) obj;
                ((Number) obj2).intValue();
                i = ChangedBits.updateChangedFlags(this.flags | 1);
                f2 = this.spacing;
                ComposeHelpers.RecipeDetailsSection(str2, f2, recipeDetailsUiModel, function12, this.content, this.footer, function13, function22, composer3, i);
                return Unit.INSTANCE;
        }
    }
}
