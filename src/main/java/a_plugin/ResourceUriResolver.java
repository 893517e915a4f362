package a_plugin;

import android.content.Context;
import android.content.res.Resources;
import android.net.Uri;

public final class ResourceUriResolver implements Resolver {
    @Override
    public final Object resolve(Object resourceId, ResolveContext context) {

        int id = ((Number) resourceId).intValue();
        Context context2 = context.context;

        // The entry name lookup only serves as an existence check. A missing resource, or a null
        // name, yields null instead of a URI.
        try {
            String name = context2.getResources().getResourceEntryName(id);
            if (name == null) return null;
        } catch (Resources.NotFoundException e) {
            return null;
        }

        return Uri.parse("android.resource://" + context2.getPackageName() + '/' + id);
    }
}
