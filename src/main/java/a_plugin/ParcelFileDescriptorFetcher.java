/*
 * Specializes TypedLoaderFactory to ParcelFileDescriptor. It needs only a Context and fixes the
 * type class passed up.
 */
package a_plugin;

import android.content.Context;
import android.os.ParcelFileDescriptor;

public final class ParcelFileDescriptorFetcher extends TypedLoaderFactory {

    public ParcelFileDescriptorFetcher(Context context) {
        super(context, ParcelFileDescriptor.class);
    }
}
