/*
 * Lists three flush modes, with ordinals 0 to 2 in declaration order.
 */
package a_plugin;

public enum FlushMode {
   IMMEDIATE,
   BOUNDARY,
   END;
}
