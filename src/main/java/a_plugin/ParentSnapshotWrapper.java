/*
 * A snapshot that forwards nearly all state queries and writes to a parent snapshot, or to the
 * global snapshot when no parent is given, while adding its own read observer. That observer
 * merges the caller's observer with the parent's, or with the global one, and nested snapshots
 * taken from this wrapper carry the merged observer along.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class ParentSnapshotWrapper extends StateSnapshot {
   public final StateSnapshot parent;
   public final boolean readOnly;
   public final boolean writeOnly;
   public Function1 applyChanges;
   public final long createdAt;

   public ParentSnapshotWrapper(StateSnapshot parent, Function1<Object, Unit> readObserver, boolean readOnly, boolean writeOnly) {
      LambdaDispatcher12 dispatcher = SnapshotGlobals.sharedDispatcher;
      SparseLongSet.Companion.getClass();
      super(0L, SparseLongSet.EMPTY, null);
      this.parent = parent;
      this.readOnly = readOnly;
      this.writeOnly = writeOnly;
      Function1 parentObserver;
      // Uses the global snapshot's observer when there is no parent or the parent has no read
      // observer.
      if (parent == null || (parentObserver = parent.getReadObserver()) == null) {
         parentObserver = SnapshotGlobals.globalSnapshot.readObserver;
      }

      this.applyChanges = SnapshotGlobals.mergeObservers(readObserver, readOnly, parentObserver);
      this.createdAt = ComposeHelpers.currentThreadId();
   }

   @Override
   public final void dispose() {
      this.disposed = true;
      // writeOnly decides whether disposing this wrapper also disposes the given parent; the
      // global fallback is never disposed here.
      if (this.writeOnly) {
         StateSnapshot current = this.parent;
         if (current != null) {
            current.dispose();
         }
      }

   }

   @Override
   public final SparseLongSet getInvalidIds() {
      return this.resolveParent().getInvalidIds();
   }

   @Override
   public final Function1 getReadObserver() {
      return this.applyChanges;
   }

   @Override
   public final boolean isReadOnly() {
      return this.resolveParent().isReadOnly();
   }

   @Override
   public final long getId() {
      return this.resolveParent().getId();
   }

   @Override
   public final Function1 getWriteObserver() {
      // No write observer is installed; writes reach the resolved parent through recordModified.
      return null;
   }

   @Override
   public final void activateNested() {
      // Nested activation is not supported on this wrapper and ends in UiHelpers.throwUnsupported.
      UiHelpers.throwUnsupported();
      throw null;
   }

   @Override
   public final void deactivateNested() {
      UiHelpers.throwUnsupported();
      throw null;
   }

   @Override
   public final void notifyObjectsInitialized() {
      this.resolveParent().notifyObjectsInitialized();
   }

   @Override
   public final void recordModified(ObservedState state) {
      this.resolveParent().recordModified(state);
   }

   @Override
   public final StateSnapshot takeNested(Function1 observer) {
      Function1 merged = SnapshotGlobals.mergeObservers(observer, true, this.applyChanges);
      // When readOnly is false, a plain nested snapshot of the parent is wrapped by
      // SnapshotGlobals.createTransparent with the merged observer. Otherwise the merged observer
      // goes straight to the parent's takeNested.
      if (!this.readOnly) {
         return SnapshotGlobals.createTransparent(this.resolveParent().takeNested(null), merged, true);
      } else {
         StateSnapshot current = this.resolveParent();
         return current.takeNested(merged);
      }
   }

   /**
    * Resolved on every call rather than cached, so with a null parent it always follows the
    * current SnapshotGlobals.globalSnapshot.
    */
   public final StateSnapshot resolveParent() {
      StateSnapshot current = this.parent;
      if (current == null) {
         current = SnapshotGlobals.globalSnapshot;
      }

      return current;
   }
}
