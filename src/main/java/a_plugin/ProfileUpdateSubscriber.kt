/*
 * Plays one of two roles, chosen by the constructor. The first constructor makes an observer that
 * switches to a fallback source after the first error. The second makes a function that updates a
 * stored profile. Fields are shared between the roles and cast to each role's types, so apply
 * works only on instances from the second constructor and the observer methods only on instances
 * from the first. As an observer, completed marks that a fallback was tried and cancelled marks
 * that the stream ended.
 */
package a_plugin

import io.reactivex.rxjava3.internal.operators.single.SingleFlatMapCompletable
import java.io.Serializable
import io.reactivex.rxjava3.core.Single

// Serves both as an error-resuming observer and as the profile update step.
class ProfileUpdateSubscriber : RxFunction, RxObserver {
    val target: Any?
    val mapper: Any?
    val holder: Serializable?
    var completed: Boolean = false
    var cancelled: Boolean = false

    constructor(target: RxObserver, mapper: RxFunction) {
        this.target = target
        this.mapper = mapper
        holder = SequentialRxDisposable()
    }

    constructor(repository: ProfileRepository, value: String, useValueDirectly: Boolean, overwrite: Boolean, field: String) {
        this.target = repository
        this.mapper = value
        this.completed = useValueDirectly
        this.cancelled = overwrite
        this.holder = field
    }

    override fun apply(value: Any?): Any? {
        val oldProfile = value as UserProfile
        val repository = target as ProfileRepository
        val profileValue = mapper as String
        val useValueDirectly = completed
        val overwrite = cancelled
        val source: Single<*>
        // The value is either used as given, or loaded through the profile API and merged into the
        // old profile according to overwrite.
        if (useValueDirectly) {
            source = Single.just(profileValue)
        } else {
            val fetched = (repository.profileApi as ProfileApi).load(profileValue)
            val resolved = SingleFlatMap(fetched, RepositoryStep(repository, 3))
            source = SingleFlatMap(resolved, ProfileMergeStep(repository, oldProfile, overwrite, 2))
        }
        val mapped = source.map(ProfileUpdateStep(holder as String, oldProfile, false, 15))
        // Returns a Completable that saves after mapping; nothing runs until it is subscribed.
        return SingleFlatMapCompletable(mapped, ProfileUpdateStep(repository, oldProfile, false, 16))
    }

    override fun onComplete() {
        // A second completion is ignored.
        if (cancelled) return
        cancelled = true
        completed = true
        (target as RxObserver).onComplete()
    }

    override fun onError(t: Throwable) {
        val downstream = target as RxObserver
        // Once a fallback has been tried, its errors go downstream; an error that comes after
        // completion goes to the global error hook instead.
        if (completed) {
            if (cancelled) {
                RxErrorHooks.onError(t)
                return
            }
            downstream.onError(t)
            return
        }
        completed = true
        val next: RxObservableSource?
        try {
            next = (mapper as RxFunction).apply(t) as RxObservableSource?
        } catch (inner: Throwable) {
            RxFatalErrors.throwIfFatal(inner)
            downstream.onError(CompositeRxException(t, inner))
            return
        }
        // A fallback function that returns null is reported as a NullPointerException whose cause
        // is the original error.
        if (next == null) {
            val error: Throwable = NullPointerException("Observable is null")
            error.initCause(t)
            downstream.onError(error)
            return
        }
        (next as RxObservable).subscribe(this)
    }

    override fun onNext(t: Any?) {
        if (!cancelled) (target as RxObserver).onNext(t)
    }

    /**
     * Each new upstream, including the fallback, takes the place of the previous subscription in
     * the holder.
     */
    override fun onSubscribe(s: RxDisposable) {
        RxDisposableHelper.replace(holder as SequentialRxDisposable, s)
    }
}
