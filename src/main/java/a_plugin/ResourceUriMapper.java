package a_plugin;

import android.content.Context;
import android.content.res.Resources;

public final class ResourceUriMapper implements DataMapper {
    @Override
    public final ItemKey map(Object obj, ImageLoaderContext imageLoaderContext) {
        // The obj argument must be a Number, or the cast fails.
        int iIntValue = ((Number) obj).intValue();
        Context context = imageLoaderContext.context;
        try {
            if (context.getResources().getResourceEntryName(iIntValue) == null) {
                return null;
            }
        } catch (Resources.NotFoundException unused) {
            return null;
        }
        return MetadataUtils.parseUri("android.resource://" + context.getPackageName() + "/" + iIntValue);
    }
}
