/*
 * Base for types that build an android Path from a start point to an end point. Both constructors
 * ignore their arguments.
 */
package a_plugin;

import android.content.Context;
import android.graphics.Path;
import android.util.AttributeSet;

public abstract class PathFactory {

    public PathFactory(Context context, AttributeSet attributeSet) {
    }

    public PathFactory() {
    }

    public abstract Path createPath(float startX, float startY, float endX, float endY);
}
