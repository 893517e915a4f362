/*
 * Makes a flowable subscribe on the scheduler held by the given realm provider.
 */
package com.evromex.android.foundation.data

import a_plugin.RealmProvider
import a_plugin.RealmWorkerStore
import io.reactivex.rxjava3.core.Flowable
import io.reactivex.rxjava3.core.FlowableTransformer
import org.reactivestreams.Publisher
import java.util.Objects

internal class RealmSchedulersTransformer<T : Any>(
  private val realmProvider: RealmProvider
) : FlowableTransformer<T, T> {
  // Moves the upstream onto the realm provider's scheduler
  override fun apply(upstream: Flowable<T>): Publisher<T> {
    // The provider must also be a RealmWorkerStore, otherwise this cast throws ClassCastException
    // when apply runs.
    val scheduler = (realmProvider as RealmWorkerStore).scheduler
    Objects.requireNonNull(scheduler, "scheduler is null")
    return upstream.subscribeOn(scheduler)
  }
}
