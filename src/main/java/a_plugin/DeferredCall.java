/*
 * Captures a target, an int position and a text input, and defers one call on them until invoke
 * runs as a no-argument function. The constructor chosen fixes kind. The view-model form gives 0
 * and calls editIngredient, the EnumDescriptor form gives 1 and calls EnumDescriptor.d, and the
 * Regex form gives 2 and calls Regex.a. invoke returns that call's result.
 */
package a_plugin;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.AdditionalPhotoInformationScreenKt;

import kotlin.jvm.functions.Function0;
import kotlin.text.Regex;

import kotlinx.serialization.internal.EnumDescriptor;

public final class DeferredCall implements Function0 {
    public final int kind;

    public final int position;
    /**
     * Typed CharSequence for the Regex form; the other two constructors take a String, which is
     * what lets invoke cast it back to String for kinds 0 and 1.
     */
    public final CharSequence input;
    public final Object target;

    public DeferredCall(int position, String input, EnumDescriptor target) {
        this.kind = 1;
        this.position = position;
        this.input = input;
        this.target = target;
    }

    public DeferredCall(AdditionalPhotoInformationViewModel target, int position, String input) {
        this.kind = 0;
        this.target = target;
        this.position = position;
        this.input = input;
    }

    public DeferredCall(Regex target, CharSequence input, int position) {
        this.kind = 2;
        this.target = target;
        this.input = input;
        this.position = position;
    }

    @Override
    public final Object invoke() {
        switch (kind) {
            case 0:
                return AdditionalPhotoInformationScreenKt.editIngredient(
                        (AdditionalPhotoInformationViewModel) target, position, (String) input);
            case 1:
                return EnumDescriptor.d(
                        position, (String) input, (EnumDescriptor) target);
            default:
                return Regex.a((Regex) target, input, position);
        }
    }
}
