/*
 * One class switches on kind to serve several unrelated roles. As an RxJava function, its apply
 * builds a profile update, an optional image upload, a periodic-sync step or a debug remote-config
 * save. It also acts as a SingleObserver wrapper that runs a subscribe hook before forwarding, as
 * a callback queue drained by one caller at a time, and as a process-wide GServices reader
 * obtained through getInstance. The fields context, result and isRootDriver take a different
 * meaning in each role, set by the constructor that fixes kind. Each method therefore only works
 * on an instance built for its role.
 */
package a_plugin

import android.content.Context
import android.os.Binder
import android.os.Process
import android.os.UserManager
import com.evromex.android.profile.data.community.model.PrivateProfileUserInfoDto
import java.time.Duration
import java.util.ArrayDeque
import java.util.concurrent.TimeUnit
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single

class GServicesHelper : RxFunction<Any?, Any?>, RxSingleObserver<Any?> {

    /**
     * Chooses the branch of apply; it is fixed by the constructor, which also decides what the
     * other three fields hold.
     */
    val kind: Int
    /**
     * Reused flag with one meaning per role: the clear-about-me, skip-upload or force option in
     * apply, the drain-in-progress marker for the callback queue, the done marker after a failed
     * subscribe hook, and, on the singleton, whether the content observer is registered.
     */
    var isRootDriver: Boolean = false
    /**
     * Holds each role's main object: the Context for GServices reads, the lock object for the
     * callback queue, the downstream observer, the user name, the upload host, or the scheduler or
     * store.
     */
    val context: Any?
    var result:  Any? = null

    constructor(kind: Int) {
        this.kind = kind
        when (kind) {
            // Only kind 6 gets a lock object; addCallback and drain synchronize on context!!, so
            // they need an instance built this way.
            6 -> context = Any()
            else -> context = null
        }
    }

    /**
     * Observer wrapper: the consumer is kept in result and runs in onSubscribe before the
     * downstream observer sees the disposable.
     */
    constructor(observer: RxSingleObserver<Any?>, onSubscribeAction: RxConsumer<RxDisposable>) {
        kind = 5
        context = observer
        result = onSubscribeAction
    }

    /**
     * Instance for GServices reads; result holds the content observer that getInstance registers
     * once.
     */
    constructor(context: Context) {
        kind = 0
        isRootDriver = false
        this.context = context
        result = GServicesObserver(null)
    }

    /**
     * Used for the sync branch (kind 3) and the fallback branch of apply, where target, argument
     * and flag fill context, result and isRootDriver.
     */
    constructor(target: Any?, argument: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        context = target
        result = argument
        isRootDriver = flag
    }

    constructor(userName: String, clearAboutMe: Boolean, profileClient: ProfileClient) {
        kind = 1
        context = userName
        isRootDriver = clearAboutMe
        result = profileClient
    }

    constructor(skipUpload: Boolean, uploadHost: ImageUploadHost, uploadTarget: String) {
        kind = 2
        isRootDriver = skipUpload
        context = uploadHost
        result = uploadTarget
    }

    override fun apply(value: Any?): Any? {
        when (kind) {
            1 -> {
                val oldProfile = value as PrivateProfile
                val dto = PrivateProfileUserInfoDto(
                    context as String,
                    oldProfile.userName,
                    if (isRootDriver) "" else oldProfile.aboutMe,
                )
                val profileClient = result as ProfileClient
                val profileId = oldProfile.profileId
                val session = profileClient.sessionProvider.getSession()
                val update = ProfileUpdateFunction(profileClient, dto, profileId, 5)
                // The update starts only after the session single emits, by flat-mapping it into
                // ProfileUpdateFunction, and the result is returned as the function's value.
                return RxSingleFlatMapCompletable(session, update)
            }
            2 -> {
                val imageUriString = value as String
                // Both paths emit the same URI string, so downstream sees the same value whether
                // or not an upload ran first.
                return if (isRootDriver) {
                    Single.just(imageUriString)
                } else {
                    (context as ImageUploadHost).imageUploader
                        .upload(result as String, imageUriString, null)
                        .toSingleDefault(imageUriString)
                }
            }
            3 -> {
                val task = value as SyncTask
                val scheduler = context as SyncScheduler
                val useExtendedInterval = result as Boolean
                val forceAllowed = isRootDriver
                val preferences = scheduler.preferences
                val lastSyncKey = task.lastSyncKey
                val workerClass = task.workerClass
                // A forced sync needs both the caller's flag and the task's own allowsForcedSync.
                val force = forceAllowed && task.allowsForcedSync
                val intervalSource = scheduler.intervalProvider.syncInterval()
                val intervalObserver = BlockingResultObserver()
                // blockingGet waits on the calling thread until the interval source emits, so this
                // branch blocks while the interval is read.
                intervalSource.subscribe(intervalObserver)
                val completable: Completable
                if (SyncRules.isSyncDue(preferences, lastSyncKey, force, intervalObserver.blockingGet() as Duration)) {
                    AppLogger.tree.debug(StringHelpers.prefixed(workerClass, "start and schedule periodic sync for "))
                    val appContext = scheduler.context
                    val workerName = workerClass.name
                    // The boolean in result picks the extended or the default interval; the
                    // request also carries a network-connected constraint.
                    val interval = if (useExtendedInterval) SyncIntervals.extendedMillis else SyncIntervals.defaultMillis
                    val builder: WorkRequestBase.Builder = PeriodicWorkItem.Builder(workerClass, interval, TimeUnit.MILLISECONDS)
                    val constraints = WorkConstraints(NetworkRequirement.CONNECTED, false, false, false, 14, null)
                    builder.workSpec.constraints = constraints
                    val request = builder.build() as PeriodicWorkItem
                    val workManager = WorkScheduler.getInstance(appContext)
                    workManager.d(workerName, request)
                    // The sync time is stored as epoch milliseconds in text under the task's
                    // lastSyncKey, the same key isSyncDue reads on later calls.
                    val syncTime = System.currentTimeMillis().toString()
                    val saveSyncTime = (preferences as PreferenceStore).saveString(task.lastSyncKey, syncTime)
                    completable = RxCompletableOnErrorComplete(saveSyncTime, RxFunctions.defaultPredicate)
                } else {
                    // Not due: completes at once, with nothing scheduled and the stored timestamp
                    // unchanged.
                    completable = RxCompletableComplete.instance
                }
                return completable
            }
            else -> {
                val validJson = value as Boolean
                val store = context as RemoteConfigDebugStore
                val completable: Completable
                if (validJson) {
                    val preferences = store.preferences
                    val json = result as String
                    val saveJson = (preferences as PreferenceStore).putString("debug remote config json", json)
                    val enabledPreferences = store.preferences
                    val enabled = isRootDriver.toString()
                    // andThen writes the enabled flag only after the JSON write completes; the
                    // flag is stored as the text true or false.
                    completable = saveJson.andThen(
                        (enabledPreferences as PreferenceStore).putString("debug remote config json enabled", enabled)
                    )
                } else {
                    // Invalid JSON writes nothing and fails with an Error whose message is invalid
                    // json.
                    completable = Completable.error(Error("invalid json"))
                }
                return completable
            }
        }
    }

    /**
     * Queues a callback under the kind-6 lock and creates the queue on first use; the callback
     * does not run until drain is called.
     */
    fun addCallback(callback: TaskCallback) {
        synchronized(context!!) {
            if (result == null) {
                result = ArrayDeque<TaskCallback>()
            }
            (result as ArrayDeque<TaskCallback>).add(callback)
        }
    }

    fun readGServicesValue(key: String): String? {
        // Returns null when no Context was supplied, as for the instance built without the
        // GServices permission.
        val ctx = context as Context? ?: return null
        // GServices can only be read once the user is unlocked; the unlocked state is cached.
        var unlocked = true
        if (!UserUnlockState.isUnlocked) {
            synchronized(UserUnlockState::class.java) {
                if (!UserUnlockState.isUnlocked) {
                    // At most two attempts are made: a NullPointerException from UserManager drops
                    // the cached manager and retries. After two failures the user counts as locked
                    // and null is returned.
                    var attempt = 1
                    while (true) {
                        unlocked = false
                        if (attempt <= 2) {
                            if (UserUnlockState.userManager == null) {
                                UserUnlockState.userManager = ctx.getSystemService(UserManager::class.java)
                            }
                            val userManager = UserUnlockState.userManager
                            // With no UserManager service, the user is treated as unlocked.
                            if (userManager == null) {
                                unlocked = true
                                break
                            }
                            try {
                                // A user that is not running also counts as unlocked, so the read
                                // still goes ahead.
                                if (userManager.isUserUnlocked || !userManager.isUserRunning(Process.myUserHandle())) {
                                    unlocked = true
                                }
                            } catch (e: NullPointerException) {
                                UserUnlockState.userManager = null
                                attempt++
                                continue
                            }
                        }
                        // Once unlocked, the cached UserManager is released because later calls
                        // skip this check.
                        if (unlocked) {
                            UserUnlockState.userManager = null
                        }
                        break
                    }
                    if (unlocked) {
                        UserUnlockState.isUnlocked = true
                    }
                }
            }
        }
        if (unlocked) {
            return try {
                // The value is read through ValueSupplier with this helper and the key.
                val query = ValueSupplier(6, this, key)
                var value: Any?
                try {
                    value = query.get()
                } catch (e: SecurityException) {
                    val clearCallingIdentity = Binder.clearCallingIdentity()
                    try {
                        value = query.get()
                    } finally {
                        Binder.restoreCallingIdentity(clearCallingIdentity)
                    }
                }
                // An IllegalStateException, SecurityException or NullPointerException from either
                // attempt yields null.
                value as String?
            } catch (e: IllegalStateException) {
                "Unable to read GServices for: " + key
                null
            } catch (e: SecurityException) {
                "Unable to read GServices for: " + key
                null
            } catch (e: NullPointerException) {
                "Unable to read GServices for: " + key
                null
            }
        }
        return null
    }

    /**
     * Runs queued callbacks with the given task, one drainer at a time: a concurrent call returns
     * at once while isRootDriver marks a drain in progress. It also returns when nothing was ever
     * queued.
     */
    fun drain(contentResolver: Task?) {
        synchronized(context!!) {
            val pending = result
            if (pending == null || isRootDriver) return
            isRootDriver = true
        }
        while (true) {
            val callback: TaskCallback
            synchronized(context!!) {
                // Each callback is taken under the lock but run outside it, so callbacks added
                // meanwhile are picked up by the same loop. An empty queue clears the flag and
                // ends the drain.
                callback = (result as ArrayDeque<TaskCallback>).poll() ?: run {
                    isRootDriver = false
                    return
                }
            }
            callback.onComplete(contentResolver)
        }
    }

    /**
     * After a failed subscribe hook the downstream has already had an error, so later errors go to
     * the global RxPlugins handler instead.
     */
    override fun onError(e: Throwable) {
        if (isRootDriver) {
            RxPlugins.onError(e)
            return
        }
        (context as RxSingleObserver<Any?>).onError(e)
    }

    override fun onSubscribe(disposable: RxDisposable) {
        val observer = context as RxSingleObserver<Any?>
        try {
            (result as RxConsumer<RxDisposable>).accept(disposable)
        } catch (e: Throwable) {
            // Fatal throwables are rethrown. Others mark the wrapper done, dispose the upstream
            // and report the error through an empty disposable, so the observer never receives the
            // real disposable.
            RxExceptions.throwIfFatal(e)
            isRootDriver = true
            disposable.dispose()
            RxEmptyDisposable.error(e, observer)
            return
        }
        observer.onSubscribe(disposable)
    }

    /**
     * A success that arrives after a failed hook is dropped.
     */
    override fun onSuccess(value: Any?) {
        if (isRootDriver) {
            return
        }
        (context as RxSingleObserver<Any?>).onSuccess(value)
    }

    companion object {
        @JvmField
        var instance: GServicesHelper? = null

        @JvmStatic
        fun getInstance(context: Context): GServicesHelper = synchronized(GServicesHelper::class.java) {
            if (instance == null) {
                // When the READ_GSERVICES check returns 0 the helper keeps the Context. Otherwise
                // GServicesHelper(0) has no Context and null result, so reads return null and no
                // observer is registered.
                instance = if (ContextPermissions.checkSelfPermission(context, "com.google.android.providers.gsf.permission.READ_GSERVICES") == 0) {
                    GServicesHelper(context)
                } else {
                    GServicesHelper(0)
                }
            }
            val current = instance!!
            // The observer is registered at most once; a SecurityException leaves the flag false,
            // so a later getInstance tries again.
            if (current.result != null && !current.isRootDriver) {
                try {
                    val observer = current.result as GServicesObserver
                    context.contentResolver.registerContentObserver(GServicesContract.contentUri, true, observer)
                    instance!!.isRootDriver = true
                } catch (e: SecurityException) {
                }
            }
            instance!!
        }
    }
}
