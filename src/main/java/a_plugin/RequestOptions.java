/*
 * Immutable bundle of a transformation, decoder, listener and DRM configuration list, all set at
 * construction.
 */
package a_plugin;

import java.util.List;

public final class RequestOptions {
   public final Transformation transformation;
   public final Decoder decoder;
   public final RequestListener listener;
   public final ImmutableList drmConfigurations;

   public RequestOptions(MediaConfig config, List<DrmConfiguration> configurations, Transformation transformation, Decoder decoder, RequestListener listener) {
      ImmutableList list;
      // A null list is replaced by ImmutableMediaItemList.EMPTY rather than stored as null.
      if (configurations != null) {
         list = ImmutableList.copyOf(configurations);
      } else {
         ImmutableListIterator emptyIterator = ImmutableList.EMPTY_ITERATOR;
         list = ImmutableMediaItemList.EMPTY;
      }

      this.drmConfigurations = list;
      this.transformation = transformation;
      this.decoder = decoder;
      this.listener = listener;
   }
}
