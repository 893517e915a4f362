/*
 * Holds a shared TaggedHolder2 built once from five short field-name strings.
 */
package a_plugin;

public abstract class FieldNames {
   public static final TaggedHolder2 fieldNames;

   static {
      TaggedHolder2 names = TaggedHolder2.ofStrings("nm", "p", "s", "hd", "d");
      fieldNames = names;
   }
}
