/*
 * Holds a ContentPayload and presents it as a platform ContentInfo; toString delegates to the
 * payload.
 */
package a_plugin;

import android.view.ContentInfo;

import java.util.Objects;

public final class ContentInfoWrapper {

    public final ContentPayload wrapped;

    public ContentInfoWrapper(ContentPayload payload) {
        this.wrapped = payload;
    }

    public final ContentInfo getContentInfo() {
        // Throws NullPointerException if the payload produces no ContentInfo.
        return Objects.requireNonNull(this.wrapped.toContentInfo());
    }

    @Override // java.lang.Object
    public final String toString() {
        return this.wrapped.toString();
    }
}
