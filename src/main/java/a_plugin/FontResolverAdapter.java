/*
 * Adapts a FontResourceLoader to PlatformTypefaceLoader. It casts the loader to
 * TypefaceResourceLoader and calls its load for both the suspending and the blocking path, so a
 * loader of another type fails with ClassCastException.
 */
package a_plugin;

import android.graphics.Typeface;

import kotlin.coroutines.Continuation;

public final class FontResolverAdapter implements PlatformTypefaceLoader {
   public final FontResourceLoader resolver;
   public final Object lock = new Object();

   public FontResolverAdapter(FontResourceLoader resolver) {
      this.resolver = resolver;
   }

   @Override
   public final Object awaitLoad(StateHolder3 font, Continuation continuation) {
      return ((TypefaceResourceLoader)this.resolver).load(font);
   }

   @Override
   public final Typeface loadBlocking(StateHolder3 font) {
      return ((TypefaceResourceLoader)this.resolver).load(font);
   }

   /**
    * The cache key is this adapter's own lock object, so each adapter instance has a distinct key.
    */
   @Override
   public final Object getCacheKey() {
      return this.lock;
   }
}
