package a_plugin

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import com.google.firebase.messaging.FirebaseMessaging
import com.garrorio.evromex.R
import java.lang.ref.ReferenceQueue
import java.util.concurrent.Executor
import java.util.concurrent.Executors

/**
 * Serves three roles, depending on the constructor used: mapping a user id and url to a
 * profile image upload ([apply]), a cache of weakly referenced entries ([register],
 * [onReferenceCleared]) and the messaging auto-init setting ([isAutoInitEnabled]).
 */
class ProfileImageUploader : RxFunction {
    /**
     * Each role reuses these fields for other types: source holds a repository, Dispatcher or
     * executor, and cache, queue and owner vary likewise.
     */
    val source: Any?
    var cache: Any? = null
    var queue: Any? = null
    var owner: Any? = null
    var initialized: Boolean = false

    /**
     * This constructor creates a new [ProfileImageUploader] instance.
     */
    constructor(
        source: CommunityProfileRepositoryImpl,
        cache: BitmapDomainModel,
        queue: UserProfile2,
        owner: Boolean?,
        initialized: Boolean
    ) {
        this.source = source
        this.cache = cache
        this.queue = queue
        this.owner = owner
        this.initialized = initialized
    }

    /**
     * This constructor creates a new [ProfileImageUploader] instance.
     */
    constructor(
        owner: FirebaseMessaging,
        source: Dispatcher
    ) {
        this.owner = owner
        this.source = source
    }

    /**
     * This constructor creates a new [ProfileImageUploader] instance.
     */
    constructor(
        initialized: Boolean
    ) {
        // The executor is submitted to last, so the InitRunnable sees cache, queue and initialized
        // already set.
        val service = Executors.newSingleThreadExecutor(NamedThreadFactory(0))
        this.cache = HashMap<Any?, Any?>()
        this.queue = ReferenceQueue<Any?>()
        this.initialized = initialized
        this.source = service
        (source as Executor).execute(InitRunnable(this, 0))
    }

    /**
     * Registers [value] under [key], clearing the entry it replaces.
     *
     * @param key The key to store the value in the cache.
     * @param value The value to store in the cache.
     */
    @Synchronized
    fun register(key: CacheKey, value: CacheValue) {
        // The entry is tied to queue, so the clearing of its reference is reported there.
        val entry = CacheEntry(key, value, queue as ReferenceQueue<Any>, initialized)
        @Suppress("UNCHECKED_CAST")
        val previous = (cache as HashMap<Any?, Any?>).put(key, entry) as CacheEntry?
        previous?.let {
            // The replaced entry loses its payload, so it can never reach the listener.
            previous.payload = null
            previous.clear()
        }
    }

    /**
     * Uploads the profile image with the Cloudinary settings of the current environment.
     *
     * @param o A pair of the user id and the url.
     */
    override fun apply(o: Any?): Any? {
        // o must be a Pair of a Number and a String, otherwise the cast throws.
        val pair = o as Pair<*, *>
        val userId = (pair.component1() as Number).toLong()
        val url = pair.component2() as String
        val repo = source as CommunityProfileRepositoryImpl
        val uploader = repo.uploader
        val bitmap = (cache as BitmapDomainModel).value as Bitmap
        val publicId = (queue as UserProfile2).publicId
        // owner is the Boolean from the first constructor; null fails this cast.
        val isProdCloudinaryEnvironment = owner as Boolean
        val context = repo.context
        // All three settings are chosen by the same flag, so they always belong to one
        // environment.
        val apiKey = context.getString(
            if (isProdCloudinaryEnvironment) {
                R.string.cloudinary_community_profile_public_api_key_legacy_prod
            } else {
                R.string.cloudinary_community_profile_public_api_key_legacy_nonprod
            }
        )
        val uploadPreset = context.getString(
            if (isProdCloudinaryEnvironment) {
                R.string.cloudinary_community_profile_upload_preset_legacy_prod
            } else {
                R.string.cloudinary_community_profile_upload_preset_legacy_nonprod
            }
        )
        val cloudName = context.getString(
            if (isProdCloudinaryEnvironment) R.string.cloudinary_cloud_name_legacy_prod else R.string.cloudinary_cloud_name_legacy_nonprod
        )
        return uploader.uploadImage(
            bitmap,
            url,
            userId,
            publicId,
            initialized,
            apiKey,
            uploadPreset,
            cloudName
        )
    }

    /**
     * Removes a cleared entry from the cache and, if it still holds a payload, hands that
     * payload to the listener.
     *
     * @param entry The cache entry.
     */
    fun onReferenceCleared(entry: CacheEntry) {
        // Only the map update and payload read hold the lock; the listener is called outside it.
        val payload = synchronized(this) {
            @Suppress("UNCHECKED_CAST")
            (cache as HashMap<Any?, Any?>).remove(entry.key)
            // An entry without a value is removed without notifying anyone.
            if (!entry.hasValue) {
                return
            }
            entry.payload ?: return
        }
        val value = CacheValue(
            payload,
            true,
            false,
            entry.key,
            owner as Listener
        )
        (owner as Listener).onValue(entry.key, value)
    }

    @Synchronized
    fun initAutoInit() {
        // Runs once; later calls return right away, even after a null preference.
        if (initialized) {
            return
        }

        // queue now holds the explicit setting, or null when none exists.
        queue = readAutoInitPreference()
        // Only with no explicit setting is a listener subscribed and kept in cache.
        if (queue == null) {
            val listener = ValueListener(this)
            cache = listener
            val v = (source as Dispatcher) as Observer
            v.subscribe(
                v.target,
                listener
            )
        }
        initialized = true
    }

    /** Returns whether auto-init is enabled. */
    @Synchronized
    fun isAutoInitEnabled(): Boolean {
        initAutoInit()
        // Without an explicit setting, the app's data collection default decides.
        val enabled = queue as Boolean?
        return enabled ?: (owner as FirebaseMessaging).firebaseApp
            .isDataCollectionDefaultEnabled()
    }

    /**
     * Reads the auto-init flag from the shared preferences, then from the manifest metadata.
     *
     * @return The flag, or null if neither place sets it.
     */
    fun readAutoInitPreference(): Boolean? {
        val context =
            (owner as FirebaseMessaging).firebaseApp
                .applicationContext

        val sharedPreferences =
            context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
        // The preference takes priority over the manifest; the false default is never used,
        // because contains was checked first.
        if (sharedPreferences.contains("auto_init")) {
            return sharedPreferences.getBoolean("auto_init", false)
        }

        try {
            val packageManager = context.packageManager ?: return null
            val applicationInfo =
                packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
                    ?: return null

            // An app without metadata has no manifest setting, so null.
            if (applicationInfo.metaData == null) {
                return null
            }

            if (applicationInfo.metaData.containsKey("firebase_messaging_auto_init_enabled")) {
                return applicationInfo.metaData.getBoolean("firebase_messaging_auto_init_enabled")
            }
        } catch (_: PackageManager.NameNotFoundException) {
            // falls through to null
        }

        // Reached also when the package lookup fails or the key is absent.
        return null
    }
}
