/*
 * Type with two shared constants, FOLD and HINGE, each holding its name, which toString returns.
 * equals is not overridden, so instances compare by reference.
 */
package a_plugin;

public final class PostureType {
   public static final PostureTypeCompanion Companion = new PostureTypeCompanion(null);
   public static final PostureType FOLD;
   public static final PostureType HINGE;
   public final String name;

   static {
      FOLD = new PostureType("FOLD");
      HINGE = new PostureType("HINGE");
   }

   public PostureType(String name) {
      this.name = name;
   }

   @Override
   public final String toString() {
      return this.name;
   }
}
