/*
 * Wraps one Typeface in a final field as a TypefaceSource.
 */
package a_plugin;

import android.graphics.Typeface;

public final class TypefaceHolder implements TypefaceSource {
    public final Typeface typeface;

    public TypefaceHolder(Typeface typeface) {
        this.typeface = typeface;
    }
}
