package com.evromex.android.foundation.data

import a_plugin.RealmProvider
import io.reactivex.rxjava3.core.Flowable
import io.realm.RealmModel
import io.realm.RealmResults
import java.util.Objects

/**
 * Emits a list built by transform for each changeset of these results, delivered on the realm
 * provider's scheduler.
 */
fun <E : RealmModel, T : Any> RealmResults<E>.observeChanges(
  realmProvider: RealmProvider,
  transform: (RealmResults<E>) -> List<T>
): Flowable<List<T>> {
  // The results again after each change (the Realm stand-in's asFlowable; changesets are not kept).
  val flowable = asFlowable()

  // A transformed source that is not already a flowable gets wrapped
  val scheduled = RealmSchedulersTransformer<RealmResults<E>>(realmProvider).apply(flowable)
  val composed = if (scheduled is Flowable<*>) {
    scheduled as Flowable<RealmResults<E>>
  } else {
    Objects.requireNonNull(scheduled, "publisher is null")
    Flowable.fromPublisher(scheduled)
  }

  // Results are accumulated from an empty list, which is skipped itself
  val initialValue = emptyList<T>()
  Objects.requireNonNull(initialValue, "initialValue is null")
  // A scan emits its seed before any changeset, so the empty list is emitted first.
  val scanned = composed.scan(initialValue) { _, results -> transform(results) }
  // Skipping one drops that seed, so subscribers only see lists built from changesets.
  return scanned.skip(1L)
}
