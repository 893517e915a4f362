/*
 * Supplies the atomic-operation hooks of WorkSpecIds through reflective field updaters given by
 * the caller: one each for a wait node's thread and next link, and three for fields of an
 * AsyncValue. The two setters use lazySet, an ordered write that other threads may not see at
 * once. The three transitions pass the matching updater, owner, expected value and new value to
 * ComposeUiHelpers.casUpdate and return its result.
 */
package a_plugin;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

public final class AtomicUpdaters extends WorkSpecIds {
   public final AtomicReferenceFieldUpdater threadUpdater;
   public final AtomicReferenceFieldUpdater nextUpdater;
   public final AtomicReferenceFieldUpdater nodesUpdater;
   public final AtomicReferenceFieldUpdater typedUpdater;
   public final AtomicReferenceFieldUpdater valueUpdater;

   public AtomicUpdaters(AtomicReferenceFieldUpdater threadUpdater, AtomicReferenceFieldUpdater nextUpdater, AtomicReferenceFieldUpdater nodesUpdater, AtomicReferenceFieldUpdater typedUpdater, AtomicReferenceFieldUpdater valueUpdater) {
      this.threadUpdater = threadUpdater;
      this.nextUpdater = nextUpdater;
      this.nodesUpdater = nodesUpdater;
      this.typedUpdater = typedUpdater;
      this.valueUpdater = valueUpdater;
   }

   @Override
   public final void onSwapped(WaitNode node, WaitNode next) {
      this.nextUpdater.lazySet(node, next);
   }

   @Override
   public final void onThreadSet(WaitNode node, Thread thread) {
      this.threadUpdater.lazySet(node, thread);
   }

   @Override
   public final boolean canTransitionTyped(AsyncValue owner, CallbackNode expect, CallbackNode update) {
      // All three transitions share one helper and differ only in the updater they pass, so which
      // field is touched depends on which constructor slot each updater was given in.
      return ComposeUiHelpers.casUpdate(this.typedUpdater, owner, expect, update);
   }

   @Override
   public final boolean canTransitionRaw(AsyncValue owner, Object expect, Object update) {
      return ComposeUiHelpers.casUpdate(this.valueUpdater, owner, expect, update);
   }

   @Override
   public final boolean canTransitionNodes(AsyncValue owner, WaitNode expect, WaitNode update) {
      return ComposeUiHelpers.casUpdate(this.nodesUpdater, owner, expect, update);
   }
}
