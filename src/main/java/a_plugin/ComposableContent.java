/*
 * Renders one of several small Compose UI pieces with a stored color and payload, picked by the
 * integer kind. Two constructors take kind from the caller, while the others fix it at 4 for a
 * swatch entry or 5 for a content lambda. invoke receives the Composer and the changed mask. Cases
 * 0 to 2 first decide whether to run or skip their group, then draw a label, a callback label or a
 * status row. Case 3 delegates in full, and case 4 and the default call library composables with
 * freshly built changed flags.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.ui.text.TextStyle;

import com.garrorio.mobile.plugin.mg.development.settings.ui.CoreDevSettingsViewKt;
import com.garrorio.mobile.plugin.mg.development.settings.ui.StatusMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableContent implements Function2 {
    /**
     * Selects the branch in invoke; any value other than 0 to 4 falls to the default branch.
     */
    public final int kind;
    public final long color;
    /**
     * Its runtime type must match kind, since invoke casts it: String for 0, ItemCallback for 1,
     * StatusMessage2 for 2, StatusMessage for 3, SwatchEntry for 4, Function2 otherwise.
     */
    public final Object payload;

    public ComposableContent(long color, Object entryDTO, int kind) {
        this.kind = kind;
        this.color = color;
        this.payload = entryDTO;
    }

    /**
     * The int argument is ignored and kind is always 4.
     */
    public ComposableContent(SwatchEntry abcDTO, long color, int i) {
        this.kind = 4;
        this.payload = abcDTO;
        this.color = color;
    }

    /**
     * The int argument is ignored; kind 5 reaches the default branch.
     */
    public ComposableContent(long color, Function2 content, int i) {
        this.kind = 5;
        this.color = color;
        this.payload = content;
    }

    public ComposableContent(Object statusMessage, long color, int kind) {
        this.kind = kind;
        this.payload = statusMessage;
        this.color = color;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        int kind = this.kind;
        ModifierCompanion modifier$iv = ModifierCompanion.INSTANCE;
        long color = this.color;
        Object payload = this.payload;
        switch (kind) {
            case 0:
                {
                    String text = (String) payload;
                    Composer composer = (Composer) p0;
                    int changed = (Integer) p1;
                    // dirty is false only when the low two bits equal 2: changed 6 gives 6 & 3 =
                    // 2, so dirty is false, while changed 1 gives 1, so dirty is true. force is
                    // bit 0. Both go to shouldExecute, and a false result skips the group.
                    boolean dirty = (changed & 3) != 2;
                    int force = changed & 1;
                    RuntimeComposer runtimeComposer = (RuntimeComposer) composer;
                    if (runtimeComposer.shouldExecute(force, dirty)) {
                        TextStyleHolder.Companion.getClass();
                        int alignment = TextStyleHolder.defaultValue;
                        TextStyle typography = ((Typography) runtimeComposer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).labelSmall;
                        FontWeightOption.Companion.getClass();
                        FontWeightOption fontWeight = FontWeightOption.EMPHASIZED;
                        // Padding is applied first and the size second, so the size covers the
                        // padded box.
                        Modifier modifier = SizeModifiers.sized(PaddingModifiers.padding(modifier$iv, 6, 2), 36);
                        TextStyleHolder textAlign = new TextStyleHolder(alignment);
                        TextComposables.text(text, modifier, this.color, 0L, fontWeight, 0L, null, textAlign, 0L, 0, false, 0, 0, null,
                                typography, runtimeComposer, 1572912, 0, 129976);
                    } else {
                        runtimeComposer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 1:
                {
                    ItemCallback itemCallback = (ItemCallback) payload;
                    Composer composer = (Composer) p0;
                    int changed = (Integer) p1;
                    boolean dirty = (changed & 3) != 2;
                    int force = changed & 1;
                    RuntimeComposer runtimeComposer = (RuntimeComposer) composer;
                    if (runtimeComposer.shouldExecute(force, dirty)) {
                        // String.concat throws NullPointerException on a null argument, so label
                        // must be non-null.
                        String text = "".concat(itemCallback.label);
                        TextStyle typography = ((Typography) runtimeComposer.consume(TypographyLocals.LOCAL_TYPOGRAPHY)).labelSmall;
                        TextComposables.text(text, PaddingModifiers.padding(modifier$iv, 6, 3), this.color, 0L, null, 0L, null, null, 0L, 0,
                                false, 0, 0, null, typography, runtimeComposer, 48, 0, 131064);
                    } else {
                        runtimeComposer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 2:
                {
                    StatusMessage2 statusMessage = (StatusMessage2) payload;
                    Composer composer = (Composer) p0;
                    int changed = (Integer) p1;
                    boolean dirty = (changed & 3) != 2;
                    int force = changed & 1;
                    RuntimeComposer runtimeComposer = (RuntimeComposer) composer;
                    if (runtimeComposer.shouldExecute(force, dirty)) {
                        // An error message shows the warning icon, and any other message shows the
                        // check circle.
                        ImageVector icon = statusMessage.isError ? WarningIcons.getWarningIcon() : CheckCircleIcons.getCheckCircle();
                        String str = statusMessage.text;
                        long color2 = this.color;
                        // The same stored color is passed for both color parameters.
                        com.garrorio.mobile.core.internal.plugins.devsettings.CoreDevSettingsViewKt2.statusRow(color2, icon, str, color2,
                                runtimeComposer, 0);
                    } else {
                        runtimeComposer.skipToGroupEnd();
                    }
                    return Unit.INSTANCE;
                }
            case 3:
                // This case does no skip check of its own; the callee receives the raw changed
                // value.
                return CoreDevSettingsViewKt.statusMessageContent(color, (StatusMessage) payload, (Composer) p0, (Integer) p1);
            case 4:
                {
                    SwatchEntry abcDTO = (SwatchEntry) payload;
                    Composer composer = (Composer) p0;
                    ((Integer) p1).getClass();
                    SwatchComposables.swatch(abcDTO, color, composer, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
            default:
                {
                    Function2 content = (Function2) payload;
                    Composer composer = (Composer) p0;
                    ((Integer) p1).getClass();
                    androidx.compose.material3.internal.m.c(color, content, composer, ChangedBits.updateChangedFlags(1));
                    return Unit.INSTANCE;
                }
        }
    }
}
