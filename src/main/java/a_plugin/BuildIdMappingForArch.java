/*
 * Immutable value holding one native library's build ID for a CPU architecture, with value
 * equality against any BuildIdMapping implementation.
 */
package a_plugin;

public final class BuildIdMappingForArch extends CrashReport.ExitInfo.BuildIdMapping {
   public final String arch;
   public final String libraryName;
   public final String buildId;

   public BuildIdMappingForArch(String arch, String libraryName, String buildId) {
      this.arch = arch;
      this.libraryName = libraryName;
      this.buildId = buildId;
   }

   @Override
   public final String getArch() {
      return this.arch;
   }

   @Override
   public final String getBuildId() {
      return this.buildId;
   }

   @Override
   public final String getLibraryName() {
      return this.libraryName;
   }

   @Override
   public final boolean equals(Object other) {
      if (other != this) {
         // Equality goes through the getters, so a different BuildIdMapping implementation with
         // the same three strings compares equal.
         if (other instanceof CrashReport.ExitInfo.BuildIdMapping) {
            CrashReport.ExitInfo.BuildIdMapping mapping = (CrashReport.ExitInfo.BuildIdMapping)other;
            if (this.arch.equals(mapping.getArch()) && this.libraryName.equals(mapping.getLibraryName()) && this.buildId.equals(mapping.getBuildId())) {
               return true;
            }
         }

         return false;
      }

      return true;
   }

   @Override
   public final int hashCode() {
      // 0xf4243 is 1000003. Each field's hash is xored in and multiplied by 1000003, in the order
      // arch, libraryName, buildId, so swapping two field values changes the hash. All three
      // fields must be non-null here and in equals.
      int hash = ((this.arch.hashCode() ^ 0xf4243) * 1000003 ^ this.libraryName.hashCode()) * 1000003;
      return this.buildId.hashCode() ^ hash;
   }

   @Override
   public final String toString() {
      return TextJoin.appendTail(new StringBuilder("BuildIdMappingForArch{arch=").append(this.arch).append(", libraryName=").append(this.libraryName).append(", buildId="), this.buildId, "}");
   }
}
