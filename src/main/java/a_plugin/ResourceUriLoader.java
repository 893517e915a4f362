/*
 * Loads android.resource URIs as bitmaps: the resolver decodes the URI into a drawable resource,
 * which is then drawn into a bitmap of the requested size with the bitmap pool.
 */
package a_plugin;

import android.graphics.drawable.Drawable;
import android.net.Uri;

public class ResourceUriLoader implements ResourceModelLoader {
   public final ResourceResolver resourceResolver;
   public final BitmapPool bitmapPool;

   public ResourceUriLoader(ResourceResolver resourceResolver, BitmapPool bitmapPool) {
      this.resourceResolver = resourceResolver;
      this.bitmapPool = bitmapPool;
   }

   @Override
   public final boolean handles(Object source, Options options) {
      // The source is cast to Uri, so a source of another type fails with ClassCastException
      // rather than returning false.
      return "android.resource".equals(((Uri) source).getScheme());
   }

   @Override
   public final Payload load(Object source, int width, int height, Options options) {
      Uri uri = (Uri) source;
      Payload payload = this.resourceResolver.decode(uri, options);
      // A null from the resolver is returned as null, with no bitmap conversion.
      if (payload == null) {
         return null;
      }
      Drawable drawable = (Drawable) ((DrawableResource) payload).get();
      return DrawableToBitmap.drawableToBitmap(this.bitmapPool, drawable, width, height);
   }
}
