/*
 * Declares one callback that receives a Typeface to act on.
 */
package a_plugin;

import android.graphics.Typeface;

public interface TypefaceConsumer {
    void accept(Typeface typeface);
}
