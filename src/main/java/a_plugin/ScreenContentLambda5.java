/*
 * Packs the arguments of one of five composable calls into one Function2 object and replays them
 * when invoked: content hugging sheet (mode 0), dish identification (1), horizontal or vertical
 * lazy list (2, 3) and recipe header (4). Each constructor stores its arguments in generic fields,
 * often under field names that differ from the parameter names, and invoke casts the fields back
 * in the order its callee takes. invoke expects p1 to be the Composer and p2 the changed flags as
 * an Integer.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.ContentHuggingSheetKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.dishidentification.DishIdentificationScreenKt;
import com.garrorio.uicomponents.android.fsb.compose.TextFieldState;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ScreenContentLambda5 implements Function2 {
    /**
     * Modes 0 to 3 select their own case; every other value, including one passed to the list
     * constructor, ends in the recipe header case.
     */
    public final int mode;
    public final Object owner;
    public final Object label;
    public final Object source;
    public final boolean enabled;
    public final Object first;
    public final Object second;
    public final Object modifier;
    public final Object onAction;
    public final Function onChange;
    /**
     * flags and changedFlags are forwarded as trailing arguments; in modes 2 to 4 flags is also
     * the base of the recomputed changed value.
     */
    public final int flags;
    public final int changedFlags;

    // Mode 1: dish identification screen
    public ScreenContentLambda5(String label, boolean enabled, Function0 source, Function0 first, Function0 second,
            Function0 modifier, Function1 onAction, Function1 onChange, Function1 content,
            int flags, int changedFlags) {
        // Fields are shifted from the parameters: source goes to owner, first to source, second to
        // first, modifier to second, onAction to modifier, onChange to onAction and content to
        // onChange; case 1 reads them back in that order.
        mode = 1;
        this.label = label;
        this.enabled = enabled;
        this.owner = source;
        this.source = first;
        this.first = second;
        this.second = modifier;
        this.modifier = onAction;
        this.onAction = onChange;
        this.onChange = content;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    // Mode 2 or 3, given by the last argument: lazy list content
    public ScreenContentLambda5(Modifier modifier, LazyItemState source, ButtonShape label, Object sheetContent,
            Object title, FlingConfig second, boolean enabled, OverscrollConfig onAction, Function1 onChange,
            int flags, int changedFlags, int mode) {
        // Passing anything but 2 or 3 routes these fields to the recipe header case, whose casts
        // expect different types.
        this.mode = mode;
        this.owner = modifier;
        this.source = source;
        this.label = label;
        // sheetContent and title are untyped: case 2 casts them to RowArrangement and
        // RowAlignment, case 3 to ColumnArrangement and ColumnAlignment.
        this.first = sheetContent;
        this.second = title;
        this.modifier = second;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onChange = onChange;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    // Mode 4: recipe header section
    public ScreenContentLambda5(RecipeTopAppBarState owner, String label, RecipeHeaderActions source, boolean enabled,
            MediaSourceFactory first, ButtonShape second, Modifier modifier, Function1 onAction, Function1 onChange,
            int flags, int changedFlags) {
        mode = 4;
        this.owner = owner;
        this.label = label;
        this.source = source;
        this.enabled = enabled;
        this.first = first;
        this.second = second;
        this.modifier = modifier;
        this.onAction = onAction;
        this.onChange = onChange;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    // Mode 0: content hugging sheet
    public ScreenContentLambda5(Function0 owner, String label, Function0 source,
            TextFieldState second, String first, Integer modifier, boolean enabled,
            Function3 onAction, Function2 onChange, int flags, int changedFlags) {
        // second holds the TextFieldState and first the String; case 0 passes them in the
        // constructor's order.
        mode = 0;
        this.owner = owner;
        this.label = label;
        this.source = source;
        this.second = second;
        this.first = first;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onAction = onAction;
        this.onChange = onChange;
        this.flags = flags;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        Composer composer;
        int changed;
        Unit result;
        switch (mode) {
            case 0:
                composer = (Composer) p1;
                changed = ((Integer) p2).intValue();
                // Modes 0 and 1 return the callee's own result and pass p2 unchanged, unlike the
                // other modes.
                return ContentHuggingSheetKt.renderContentHuggingSheet(
                        (Function0) owner, (String) label, (Function0) source,
                        (TextFieldState) second, (String) first, (Integer) modifier,
                        enabled, (Function3) onAction, (Function2) onChange,
                        flags, changedFlags, composer, changed);
            case 1:
                composer = (Composer) p1;
                changed = ((Integer) p2).intValue();
                return DishIdentificationScreenKt.renderDishIdentification(
                        (String) label, enabled, (Function0) owner, (Function0) source,
                        (Function0) first, (Function0) second, (Function1) modifier,
                        (Function1) onAction, (Function1) onChange,
                        flags, changedFlags, composer, changed);
            case 2:
                composer = (Composer) p1;
                changed = ((Integer) p2).intValue();
                // The incoming p2 is discarded and replaced by updateChangedFlags(flags | 1):
                // flags 6 gives updateChangedFlags(7), and flags 7 stays 7.
                changed = ChangedBits.updateChangedFlags(flags | 1);
                Exceptions.HorizontalList((Modifier) owner, (LazyItemState) source,
                        (ButtonShape) label, (RowArrangement) first,
                        (RowAlignment) second, (FlingConfig) modifier,
                        enabled, (OverscrollConfig) onAction, (Function1) onChange,
                        composer, changed, changedFlags);
                result = Unit.INSTANCE;
                break;
            case 3:
                composer = (Composer) p1;
                changed = ((Integer) p2).intValue();
                changed = ChangedBits.updateChangedFlags(flags | 1);
                Exceptions.VerticalList((Modifier) owner, (LazyItemState) source,
                        (ButtonShape) label, (ColumnArrangement) first,
                        (ColumnAlignment) second, (FlingConfig) modifier,
                        enabled, (OverscrollConfig) onAction, (Function1) onChange,
                        composer, changed, changedFlags);
                result = Unit.INSTANCE;
                break;
            default:
                composer = (Composer) p1;
                changed = ((Integer) p2).intValue();
                changed = ChangedBits.updateChangedFlags(flags | 1);
                RecipeDetailsContent.RecipeHeaderSection(
                        (RecipeTopAppBarState) owner, (String) label,
                        (RecipeHeaderActions) source, enabled,
                        (MediaSourceFactory) first, (ButtonShape) second,
                        (Modifier) modifier, (Function1) onAction,
                        (Function1) onChange, composer, changed, changedFlags);
                result = Unit.INSTANCE;
                break;
        }
        return result;
    }
}
