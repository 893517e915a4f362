/*
 * Builder for a thread snapshot that checks the three required properties before constructing it.
 */
package a_plugin;

import java.util.List;

public final class ThreadBuilder extends CrashReport.SessionInfo.EventInfo.AppInfo.ExecutionInfo.ThreadInfo.Builder {
   public String name;
   public int importance;
   public List frames;
   /**
    * Bit 1 records that importance was set, because an int has no null to test.
    */
   public byte initBits;

   public final ThreadSnapshot build() {
      String currentName;
      if (this.initBits == 1 && (currentName = this.name) != null) {
         List currentFrames = this.frames;
         if (currentFrames != null) {
            return new ThreadSnapshot(currentName, this.importance, currentFrames);
         }
      }

      // Missing properties are named in a fixed order. For example, name set, frames null and
      // initBits 0 give "Missing required properties: importance frames".
      StringBuilder missing = new StringBuilder();
      if (this.name == null) {
         missing.append(" name");
      }

      if ((1 & this.initBits) == 0) {
         missing.append(" importance");
      }

      if (this.frames == null) {
         missing.append(" frames");
      }

      throw new IllegalStateException(TextUtil.concat("Missing required properties:", missing));
   }
}
