package com.evromex.android.foundation.data

import io.reactivex.rxjava3.core.BackpressureStrategy
import a_plugin.CallbackAdapter3
import a_plugin.ConstantSupplier
import a_plugin.DelegatingPublisher
import a_plugin.Failures
import a_plugin.ModeFunction
import a_plugin.ObservableBridge
import a_plugin.ReactiveSource
import a_plugin.RealmProvider
import a_plugin.ScanSource
import a_plugin.SkipSource
import io.realm.OrderedRealmCollectionChangeSet
import io.realm.RealmModel
import io.realm.RealmResults
import java.util.Objects

/**
 * Emits a list built by transform for each changeset of these results, delivered on the realm
 * provider's scheduler.
 */
fun <T> RealmResults<out RealmModel>.observeChanges(
  realmProvider: RealmProvider,
  transform: (OrderedRealmCollectionChangeSet) -> List<T>
): SkipSource<List<T>> {
  val changes = asChangesetObservable()
  Failures.requireNonNull(ObservableBridge.converter, "converter is null")
  // MISSING neither buffers nor drops changesets, so downstream has to keep up.
  val flowable = ObservableBridge(changes).toFlowable(BackpressureStrategy.MISSING)

  // A transformed source that is not already a flowable gets wrapped
  val scheduled = RealmSchedulersTransformer<Any?>(realmProvider).apply(flowable)
  val composed = if (scheduled is ReactiveSource<*>) {
    scheduled
  } else {
    Objects.requireNonNull(scheduled, "publisher is null")
    DelegatingPublisher(scheduled)
  }

  // Results are accumulated from an empty list, which is skipped itself
  val initialValue = emptyList<T>()
  val accumulator = ModeFunction(CallbackAdapter3(transform, 1), 20)
  Objects.requireNonNull(initialValue, "initialValue is null")
  // A scan emits its seed before any changeset, so the empty list is emitted first.
  val scanned = ScanSource(composed, ConstantSupplier(initialValue), accumulator)
  // Skipping one drops that seed, so subscribers only see lists built from changesets.
  return SkipSource(scanned, 1L)
}
