/*
 * Draws text made of several paragraphs by painting each ParagraphInfo's paragraph through d in
 * list order. After each one it calls d.translate(0, b()) on that paragraph, so the next paragraph
 * is drawn after that shift.
 */
package a_plugin;

import java.util.ArrayList;

public abstract class TextRenderer {
    public static void drawChildren(androidx.compose.ui.text.h hVar, ColorFilterHolder d, BrushPainter brushPainter, float f, Shadow shadow, TextDecorationSpec textDecorationSpec, AbstractDefaults drawStyle, int blendMode) {
        // hVar.h must be an ArrayList, or the cast throws.
        ArrayList arrayList = (ArrayList) hVar.h;
        int size = arrayList.size();
        for (int i = 0; i < size; i++) {
            ParagraphInfo paragraphInfo = (ParagraphInfo) arrayList.get(i);
            ((androidx.compose.ui.text.a) paragraphInfo.paragraph).g(d, brushPainter, f, shadow, textDecorationSpec, drawStyle, blendMode);
            // d is translated after every paragraph, the last one included, and this method does
            // not reset it.
            d.translate(0.0f, ((androidx.compose.ui.text.a) paragraphInfo.paragraph).b());
        }
    }
}
