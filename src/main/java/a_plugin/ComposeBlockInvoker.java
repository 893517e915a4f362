/*
 * Holds the full argument list for a call to androidx.compose.material3.l.j and replays it each
 * time it is invoked with a Composer and an Integer, returning Unit. The stored values never
 * change after construction, so every invocation passes the same arguments and only the composer
 * differs from call to call.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class ComposeBlockInvoker implements Function2 {
    public final androidx.compose.material3.u1 colors;
    public final float width;
    public final float height;
    public final boolean enabled;
    public final ButtonColors state;
    public final long color;
    public final long contentColor;
    public final float elevation;
    public final float strokeWidth;
    public final Function2 content;
    public final Function3 overlay;

    public ComposeBlockInvoker(androidx.compose.material3.u1 colors,
                        float width,
                        float height,
                        boolean enabled,
                        ButtonColors state,
                        long color,
                        long contentColor,
                        float elevation,
                        float strokeWidth,
                        Function2 content,
                        Function3 overlay,
                        int b) {
        this.colors = colors;
        this.width = width;
        this.height = height;
        this.enabled = enabled;
        this.state = state;
        this.color = color;
        this.contentColor = contentColor;
        this.elevation = elevation;
        this.strokeWidth = strokeWidth;
        this.content = content;
        this.overlay = overlay;
    }

    @Override
    public final Object invoke(Object a, Object b) {
        Composer composer = (Composer) a;
        Integer integer = (Integer) b;
        // getClass() on the Integer throws when it is null, so a null second argument fails here.
        // The number itself is never used.
        integer.getClass();


        // The flags passed on come from the constant 1, not from the trailing constructor int,
        // which is not stored. Every replay therefore sends the same flag value.
        androidx.compose.material3.l.j(colors,
                width,
                height,
                enabled,
                state,
                color,
                contentColor,
                elevation,
                strokeWidth,
                content,
                overlay,
                composer,
                ChangedBits.updateChangedFlags(1));


        return Unit.INSTANCE;
    }
}
