package com.evromex.android.foundation.data

import a_plugin.Publisher
import a_plugin.ReactiveSource
import a_plugin.RealmProvider
import a_plugin.RealmWorkerStore
import a_plugin.ScheduledSource
import a_plugin.Transformer
import java.util.Objects

internal class RealmSchedulersTransformer<T>(
  private val realmProvider: RealmProvider
) : Transformer<T, T> {
  // Moves the upstream onto the realm provider's scheduler
  override fun apply(upstream: ReactiveSource<T>): Publisher<T> {
    // Throws ClassCastException unless the provider is a RealmWorkerStore.
    val scheduler = (realmProvider as RealmWorkerStore).scheduler
    // A null scheduler fails here with a clear message, not on first emission.
    Objects.requireNonNull(scheduler, "scheduler is null")
    return ScheduledSource(upstream, scheduler)
  }
}
