/*
 * Holds four functions describing a lazy list item: key, span content, type and composable body.
 * Only key and type are exposed through the LazyItemSource2 overrides. Content and body are read
 * directly from their public final fields.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function4;

public final class LazyItemDescriptor2 implements LazyItemSource2 {
   public final Function1 key;
   public final Function2 content;
   public final Function1 type;
   public final Function4 body;

   public LazyItemDescriptor2(Function1<? super Integer, ? extends Object> key, Function2<? super ItemSpanScope, ? super Integer, ItemSpan> content,
         Function1<? super Integer, ? extends Object> type,
         Function4<? super ItemScope, ? super Integer, ? super Composer, ? super Integer, Unit> body) {
      this.key = key;
      this.content = content;
      this.type = type;
      this.body = body;
   }

   /**
    * Each getter hands back the same stored reference on every call.
    */
   @Override
   public final Function1 getKey() {
      return this.key;
   }

   @Override
   public final Function1 getType() {
      return this.type;
   }
}
