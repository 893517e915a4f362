/*
 * Static bridges to the platform APIs a View uses to receive content.
 */
package a_plugin;

import android.view.ContentInfo;
import android.view.View;

public abstract class ViewContentCompat {
    public static String[] getMimeTypes(View view) {
        return view.getReceiveContentMimeTypes();
    }

    public static ContentInfoWrapper receiveContent(View view, ContentInfoWrapper payload) {
        ContentInfo platContentInfo = payload.unwrap();
        ContentInfo result = view.performReceiveContent(platContentInfo);
        if (result == null) {
            return null;
        }
        // The same platform object means the view left the payload as it was, so the original
        // wrapper is returned; a different object is wrapped anew, and null means the view used
        // all of the content.
        if (result == platContentInfo) {
            return payload;
        }
        return new ContentInfoWrapper(new ContentInfoProxy(result));
    }
}
