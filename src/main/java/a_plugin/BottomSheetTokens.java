/*
 * Supplies layout constants and two composable helpers for a bottom sheet. windowInsets reads the
 * system-bar insets through the composer and keeps only the horizontal and top sides. dragHandle
 * draws the handle as a surface. When its defaults must be loaded, it takes the size, color, shape
 * and modifier from the sheet, color and shape tokens. When the composer skips the body, it keeps
 * the caller's shape and modifier. The scope returned at the end of the group re-invokes
 * dragHandle with the resolved values.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.garrorio.evromex.R;

import kotlin.jvm.functions.Function1;

public final class BottomSheetTokens {
    public static final float handleHeight;
    public static final float handleWidth;
    public static final BottomSheetTokens INSTANCE = new BottomSheetTokens();
    public static final float maxWidth;

    static {
        ColorKey colorKey = SheetStyleTokens.containerColorKey;
        float elevation = SheetStyleTokens.elevation;
        ElevationLevel level = ElevationTokens.defaultLevel;
        maxWidth = 640;
        handleWidth = 56;
        handleHeight = 125;
    }

    /**
     * The systemBars insets are passed through InsetsOps.only with HORIZONTAL | TOP, so the bottom
     * side of the system bars is left out of the result.
     */
    public static InsetsValue windowInsets(RuntimeComposer composer) {
        ComposerMarker marker = ComposerDefaults.MARKER;
        InsetsHolder.COMPANION.getClass();
        AndroidInsets systemBars = InsetsHolder.FACTORY.current(composer).systemBars;
        InsetSides.COMPANION.getClass();
        return InsetsOps.only(systemBars, InsetSides.HORIZONTAL | InsetSides.TOP);
    }

    public final void dragHandle(float width, float height, int changed, long color, SurfaceShape shape, Composer composer, Modifier modifier) {
        RuntimeComposer runtimeComposer = (RuntimeComposer) composer;
        runtimeComposer.startRestartGroup(-1364277227);
        int dirty = changed | 0x25b6;
        Modifier resolvedModifier;
        SurfaceShape resolvedShape;
        // The composer decides from the dirty flags whether the body runs; the else branch skips
        // the whole group and keeps the passed shape and modifier unchanged.
        if (runtimeComposer.shouldExecute(dirty & 1, (dirty & 0x2493) != 9362)) {
            runtimeComposer.startDefaults();
            // Stored arguments are reused only when the low bit of changed is set and the composer
            // reports its defaults as still valid. Otherwise width, height and color are
            // overwritten with token values, whatever the caller passed, and the shape and
            // modifier are replaced as well.
            if ((changed & 1) != 0 && !runtimeComposer.getDefaultsInvalid()) {
                runtimeComposer.skipToGroupEnd();
                resolvedShape = shape;
                resolvedModifier = modifier;
            } else {
                width = SheetStyleTokens.dragHandleWidth;
                height = SheetStyleTokens.dragHandleHeight;
                ComposerMarker marker = ComposerDefaults.MARKER;
                // The default shape is the extraLarge entry of the ShapeSet read from
                // LOCAL_SHAPES, so it follows the surrounding shape theme.
                CornerShape defaultShape = ((ShapeSet) runtimeComposer.consume(ShapeLocals.LOCAL_SHAPES)).extraLarge;
                color = ColorTokens.resolve(SheetStyleTokens.handleColorKey, runtimeComposer);
                BaseModifier defaultModifier = BaseModifier.INSTANCE;
                resolvedShape = defaultShape;
                resolvedModifier = defaultModifier;
            }
            runtimeComposer.endDefaults();
            ComposerMarker marker = ComposerDefaults.MARKER;
            int stringsValue = StringsMarker.VALUE;
            // This localized string becomes the handle's content description for accessibility.
            String description = StringResources.getString(runtimeComposer, R.string.m3c_bottom_sheet_drag_handle_description);
            Modifier paddedModifier = PaddingModifiers.withPadding(resolvedModifier, 0.0F, androidx.compose.material3.t1.a_4, 1);
            boolean descriptionChanged = runtimeComposer.changed(description);
            Object semanticsBlock = runtimeComposer.rememberedValue();
            // The semantics lambda is rebuilt only when the description changed or nothing is
            // stored yet (the EMPTY sentinel), so an unchanged description reuses the same lambda
            // across recompositions.
            if (descriptionChanged || semanticsBlock == ComposerSentinel.EMPTY) {
                semanticsBlock = new ContentDescriptionLambda(description, 4);
                runtimeComposer.updateRememberedValue(semanticsBlock);
            }
            // The surface gets the padded modifier with semantics applied, plus the resolved shape
            // and color; its remembered content lambda draws the handle at width by height.
            androidx.compose.material3.c2.a(SemanticsModifiers.semantics(paddedModifier, false, (Function1) semanticsBlock), resolvedShape, color, 0L, 0.0F, 0.0F, null,
                    ComposableLambdas.rememberLambda(-1039573072, new DragHandleContent(width, height), runtimeComposer), runtimeComposer, 12582912, 120);
        } else {
            runtimeComposer.skipToGroupEnd();
            resolvedShape = shape;
            resolvedModifier = modifier;
        }
        RestartScope scope = runtimeComposer.endRestartGroup();
        // A non-null scope gets an update block that calls dragHandle again with the resolved
        // modifier, size, shape and color and the original changed flags.
        if (scope != null) {
            scope.updateBlock = new BottomSheetHandleRestart(this, resolvedModifier, width, height, resolvedShape, color, changed);
        }
    }
}
