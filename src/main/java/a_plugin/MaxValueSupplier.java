/*
 * Computes, on each call, a float width for a text layout by scanning its paragraph list e and
 * picking the paragraph with the greatest minimum or maximum width. The result is boxed to Float
 * because invoke returns Object, and an empty list yields 0.0f. Nothing is cached, so every call
 * scans the list again.
 */
package a_plugin;

import java.util.ArrayList;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

// Returns the largest width of all paragraphs; case 0 uses getMinWidth, otherwise getMaxWidth
public final class MaxValueSupplier implements Function0 {

    public final int arraySize;
    public final androidx.compose.ui.text.i textLayout;

    public MaxValueSupplier(androidx.compose.ui.text.i textLayout, int arraySize) {
        this.arraySize = arraySize;
        this.textLayout = textLayout;
    }

    @Override
    public final Object invoke() {
        // Only 0 selects the getMinWidth scan; every other value selects getMaxWidth.
        switch (arraySize) {
            case 0: {
                ArrayList arrayList = this.textLayout.e;
                ParagraphWidthInfo paragraphInfo2;
                // With no paragraphs the pick stays null, and the final check turns that into
                // 0.0f.
                if (arrayList.isEmpty()) {
                    paragraphInfo2 = null;
                } else {
                    paragraphInfo2 = (ParagraphWidthInfo) arrayList.get(0);
                    float e = paragraphInfo2.paragraph.getMinWidth();
                    int i = 1;
                    int lastIndex = CollectionsKt.getLastIndex(arrayList);
                    // Index 0 seeds the running best, so the loop starts at 1; with one paragraph,
                    // lastIndex is 0 and the loop is skipped.
                    if (1 <= lastIndex) {
                        while (true) {
                            ParagraphWidthInfo paragraphInfo3 = (ParagraphWidthInfo) arrayList.get(i);
                            float e2 = paragraphInfo3.paragraph.getMinWidth();
                            // Only a strictly larger width replaces the pick, so ties keep the
                            // earliest paragraph: widths 5, 8, 8 select index 1 and return 8.
                            if (Float.compare(e, e2) < 0) {
                                paragraphInfo2 = paragraphInfo3;
                                e = e2;
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                ParagraphWidthInfo paragraphInfo = paragraphInfo2;
                ParagraphWidths x;
                float v;
                // The width is read again from the chosen paragraph rather than taken from e.
                if (paragraphInfo != null && (x = paragraphInfo.paragraph) != null) {
                    v = x.getMinWidth();
                } else {
                    v = 0.0f;
                }
                return v;
            }
            // Same scan as case 0 but comparing getMaxWidth: widths 3, 9, 4 return 9.
            default: {
                ArrayList arrayList = this.textLayout.e;
                ParagraphWidthInfo paragraphInfo2;
                if (arrayList.isEmpty()) {
                    paragraphInfo2 = null;
                } else {
                    paragraphInfo2 = (ParagraphWidthInfo) arrayList.get(0);
                    float e = paragraphInfo2.paragraph.getMaxWidth();
                    int i = 1;
                    int lastIndex = CollectionsKt.getLastIndex(arrayList);
                    if (1 <= lastIndex) {
                        while (true) {
                            ParagraphWidthInfo paragraphInfo3 = (ParagraphWidthInfo) arrayList.get(i);
                            float c2 = paragraphInfo3.paragraph.getMaxWidth();
                            if (Float.compare(e, c2) < 0) {
                                paragraphInfo2 = paragraphInfo3;
                                e = c2;
                            }
                            if (i == lastIndex) {
                                break;
                            }
                            i++;
                        }
                    }
                }
                ParagraphWidthInfo paragraphInfo = paragraphInfo2;
                ParagraphWidths x;
                float v;
                if (paragraphInfo != null && (x = paragraphInfo.paragraph) != null) {
                    v = x.getMaxWidth();
                } else {
                    v = 0.0f;
                }
                return v;
            }
        }
    }
}
