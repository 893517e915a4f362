/*
 * A composable lambda that takes a Compose composer and a changed-flags integer and picks its body
 * by classId. Kind 0 provides a value built from the stored long. Under it, it renders a nested
 * instance of kind 1 that holds the same fields. Kind 1 provides the stored Float, or a value
 * taken from the long when the Float is null, and renders content under it. Either kind skips its
 * work and jumps to the group end when the composer says it need not run.
 */
package a_plugin;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

public final class ComposableLambda3 implements Function2 {
   /**
    * 0 or 1, set by the constructor used; the two constructors differ only in the order of their
    * arguments and in this tag.
    */
   public final int classId;
   public final long unreadNotificationCount;
   public final Float unreadNotificationNumber;
   public final Function2 content;

   public ComposableLambda3(long unreadNotificationCount, Float unreadNotificationNumber, Function2 content) {
      this.classId = 0;
      this.unreadNotificationCount = unreadNotificationCount;
      this.unreadNotificationNumber = unreadNotificationNumber;
      this.content = content;
   }

   public ComposableLambda3(Float unreadNotificationNumber, Function2 content, long unreadNotificationCount) {
      this.classId = 1;
      this.unreadNotificationNumber = unreadNotificationNumber;
      this.content = content;
      this.unreadNotificationCount = unreadNotificationCount;
   }

   @Override
   public final Object invoke(Object o, Object o1) {
      int classId = this.classId;
      long unreadNotificationCount = this.unreadNotificationCount;
      Function2 content = this.content;
      Float unreadNotificationNumber = this.unreadNotificationNumber;
      Composer composer = (Composer) o;
      int changed = (Integer) o1;
      switch (classId) {
         case 0: {
            // shouldRun is false only when the low two bits of changed equal 2, so 2 gives false
            // and 3 gives true; bit 0 is passed on separately.
            boolean shouldRun = (changed & 3) != 2;
            ComposerHandle handle = (ComposerHandle) composer;
            if (handle.shouldExecute(changed & 1, shouldRun)) {
               ComposeMarker marker = ComposableSingletons2.marker;
               // The nested lambda comes from the second constructor, so it runs the default
               // branch below with the same count, number and content.
               AnchoredGroupHelper.provide(ColorDarkTokens.createFromId(unreadNotificationCount, androidx.compose.material.i.a), ComposableLambdaFactory2.composableLambda(-1624601445, new ComposableLambda3(unreadNotificationNumber, content, unreadNotificationCount), handle), handle, 56);
            } else {
               handle.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
         default: {
            boolean shouldRun = (changed & 3) != 2;
            ComposerHandle handle = (ComposerHandle) composer;
            if (handle.shouldExecute(changed & 1, shouldRun)) {
               ComposeMarker marker = ComposableSingletons2.marker;
               if (unreadNotificationNumber != null) {
                  // The two branches open replace groups under different keys, so Compose keeps
                  // the Float path and the fallback path as separate groups.
                  handle.startReplaceGroup(1484860324);
                  AnchoredGroupHelper.provide(ValueLocal.INSTANCE.provides(unreadNotificationNumber), content, handle, 8);
                  handle.endReplaceGroup(false);
               } else {
                  handle.startReplaceGroup(1485059902);
                  AnchoredGroupHelper.provide(ValueLocal.INSTANCE.provides(BrushDefaults.extractValue(unreadNotificationCount)), content, handle, 8);
                  handle.endReplaceGroup(false);
               }
            } else {
               handle.skipToGroupEnd();
            }
            return Unit.INSTANCE;
         }
      }
   }
}
