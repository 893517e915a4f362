package a_plugin

class OkHttpSource(@JvmField val okHttpClient: AuthClientConfig) : LifecycleCallbacks2 {

  // Runs the callable bound to this source when the result is subscribed to.
  override fun fetchResponse(): Completable2 {
    // Tag 17 selects the MultiTaskCallable body, which receives this source.
    val callable = MultiTaskCallable(this, 17)
    val completable = MaybeFromCallable(callable)
    return completable
  }
}
