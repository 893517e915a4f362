/*
 * Lazily creates one process-wide DatabaseInstance, guarded by double-checked locking on the
 * DatabaseInstance class. The instance is built from the application context rather than the
 * context passed in.
 */
package a_plugin;

import android.content.Context;

public abstract class ProviderSingletons {
   public static final LockObject lock = new LockObject();
   public static volatile DatabaseInstance instance;
   public static volatile CacheBox cachedInstance;

   public static DatabaseInstance getSharedInstance(Context context) {
      Context applicationContext = context.getApplicationContext();
      DatabaseInstance current = instance;
      if (current == null) {
         DatabaseInstance created;
         // The volatile field is checked again inside the lock, so two threads that both saw null
         // outside the lock cannot each create an instance.
         synchronized (DatabaseInstance.class) {
            created = instance;
            if (created == null) {
               created = new DatabaseInstance(new DatabaseFactory(applicationContext));
               instance = created;
            }
         }

         return created;
      } else {
         return current;
      }
   }
}
