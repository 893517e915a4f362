/*
 * Looks up the ModifierConsumer stored under one shared key, reading it only when the scope's node
 * is attached and returning null otherwise.
 */
package a_plugin;

public abstract class ModifierLocalUtils {
   public static final LocalKey MODIFIER_LOCAL_KEY = new LocalKey(new IndexedFactory(25));

   public static final ModifierConsumer getConsumer(LocalReadScope modifierLocalReadScope) {
      if (modifierLocalReadScope.getNode().isAttached()) {
         return (ModifierConsumer)modifierLocalReadScope.read(MODIFIER_LOCAL_KEY);
      } else {
         return null;
      }
   }
}
