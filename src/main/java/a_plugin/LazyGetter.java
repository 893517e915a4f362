package a_plugin;

import kotlin.jvm.functions.Function0;

public final class LazyGetter implements Function0 {
   public final int index;
   public final ProcessSessionInfo source;

   public LazyGetter(ProcessSessionInfo processSessionInfo, int index) {
      this.index = index;
      this.source = processSessionInfo;
   }

   @Override
   public final Object invoke() {
      // Index 0 reads the name from the lazily held process details. Any other index looks it up
      // from the app context.
      switch (this.index) {
         case 0:
            return ((ProcessDetails) this.source.processDetails.getValue()).processName;
         default:
            return ProcessNameUtils.getProcessName(this.source.appContext);
      }
   }
}
