/*
 * Modifier element that hands an inspector-info callback to ModifierNodeBase and keeps a factory
 * that takes a Modifier, Composer and Integer and returns a Modifier.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function3;

/**
 * Modifier element that produces its modifier from a composable factory.
 */
public class ComposedModifierNode extends ModifierNodeBase implements ModifierMarker {

    /**
     * Stored as given; this class never calls it.
     */
    public final Function3 modifierFactory;

    public ComposedModifierNode(
            Function1<? super InspectionDetails, Unit> inspectorInfo,
            Function3<? super Modifier, ? super Composer, ? super Integer, ? extends Modifier> modifierFactory) {
        super(inspectorInfo);
        this.modifierFactory = modifierFactory;
    }
}
