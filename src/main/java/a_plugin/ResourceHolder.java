/*
 * Pairs a storage accessor with its own newly created SyncLock.
 */
package a_plugin;

public final class ResourceHolder {
   public final SyncLock lock;
   public final StorageAccess storage;

   public ResourceHolder(StorageAccess storage) {
      this.storage = storage;
      this.lock = new SyncLock();
   }
}
