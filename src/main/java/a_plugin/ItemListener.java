/*
 * Callback told when a list item is updated or removed.
 */
package a_plugin;

public interface ItemListener {
   void onUpdate(ListItem item);
   void onRemove(ListItem item);
}
