package a_plugin

import io.reactivex.rxjava3.core.Completable

class OkHttpSource(@JvmField val okHttpClient: AuthClientConfig) : LifecycleCallbacks2 {

  // Runs the callable bound to this source when the result is subscribed to.
  override fun fetchResponse(): Completable {
    // Tag 17 selects the MultiTaskCallable body, which receives this source.
    val callable = MultiTaskCallable(this, 17)
    val completable = MaybeFromCallable(callable)
    return completable
  }
}
