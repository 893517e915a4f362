/*
 * One Function2 class serves as three different composable-call thunks, chosen by the kind that
 * each constructor sets. Each constructor stores its arguments in the same generic fields. invoke
 * casts them back to the types that kind needs and calls the matching composable with the Composer
 * passed as the first argument. The trailing int constructor argument is not stored. The
 * changed-flags passed to each composable come from ChangedBits.updateFlags with a fixed constant,
 * not from the caller.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeLambdaAdapter3 implements Function2 {
    /**
     * 0 selects TokenManagementSection, 1 selects ItemRow, and any other value falls to the
     * default branch, RecipeHandoverSection; only the constructors set it, to 0, 1 or 2.
     */
    public final int kind;
    /**
     * Holds AuthTokens, a String or an AccessResult depending on kind; the casts in invoke are
     * only valid because kind and constructor always match.
     */
    public final Object param1;
    public final boolean flag;
    public final Function0 callback1;
    /**
     * Holds a Function0 for kinds 0 and 2 and a String for kind 1.
     */
    public final Object param2;
    public final Function callback2;
    public final Function callback3;
    public final Modifier modifier;

    public ComposeLambdaAdapter3(AuthTokens authTokens, boolean z, Function0 function0, Function0 function02, Function0 function03, Function0 function04, Modifier modifier, int i) {
        this.kind = 0;
        this.param1 = authTokens;
        this.flag = z;
        this.callback1 = function0;
        this.param2 = function02;
        this.callback2 = function03;
        this.callback3 = function04;
        this.modifier = modifier;
    }

    public ComposeLambdaAdapter3(String str, Function0 function0, Modifier modifier, String str2, boolean z, Function3 function3, Function3 function32, int i) {
        this.kind = 1;
        this.param1 = str;
        this.callback1 = function0;
        this.modifier = modifier;
        this.param2 = str2;
        this.flag = z;
        this.callback2 = function3;
        this.callback3 = function32;
    }

    public ComposeLambdaAdapter3(boolean z, AccessResult accessResult, Function0 function0, Function0 function02, Function0 function03, Function1 function1, Modifier modifier, int i) {
        this.kind = 2;
        this.flag = z;
        this.param1 = accessResult;
        this.callback1 = function0;
        this.param2 = function02;
        this.callback2 = function03;
        this.callback3 = function1;
        this.modifier = modifier;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object param1, Object param2) {
        Composer composer = (Composer) param1;
        ((Integer) param2).intValue();
        switch (this.kind) {
            case 0:
                int i = ChangedBits.updateFlags(1);
                MiscUtils2.TokenManagementSection((AuthTokens) this.param1, this.flag, this.callback1, (Function0) this.param2, (Function0) this.callback2, (Function0) this.callback3, this.modifier, composer, i);
                return Unit.INSTANCE;
            case 1:
                // ItemRow gets a different fixed base value from the other two branches.
                int i2 = ChangedBits.updateFlags(14155777);
                BackgroundModifiers.ItemRow((String) this.param1, this.callback1, this.modifier, (String) this.param2, this.flag, (Function3) this.callback2, (Function3) this.callback3, composer, i2);
                return Unit.INSTANCE;
            default:
                int i3 = ChangedBits.updateFlags(1);
                RecipeDetailComposables.RecipeHandoverSection(this.flag, (AccessResult) this.param1, this.callback1, (Function0) this.param2, (Function0) this.callback2, (Function1) this.callback3, this.modifier, composer, i3);
                return Unit.INSTANCE;
        }
    }
}
