/*
 * Maps raw bytes, together with a stored layout-direction holder, to one of two image helpers
 * chosen by the kind given at construction.
 */
package org.jetbrains.compose.resources;

import a_plugin.LayoutDirectionHolder;

import kotlin.jvm.functions.Function1;

public final class c implements Function1 {
    public final int c;
    public final LayoutDirectionHolder v;

    public c(LayoutDirectionHolder layoutDirectionHolder, int kind) {
        this.c = kind;
        this.v = layoutDirectionHolder;
    }

    @Override
    public final Object invoke(Object obj) {
        // c selects which image decoder receives the bytes
        switch (this.c) {
            // Only kind 0 picks the svgPainter helper; any other value, negatives included, falls
            // to the vectorResource helper.
            case 0:
                return ImageResourcesKt$svgPainter$svgPainter$3$1.c(this.v, (byte[]) obj);
            default:
                return ImageResourcesKt$vectorResource$imageVector$3$1.c(this.v, (byte[]) obj);
        }
    }
}
