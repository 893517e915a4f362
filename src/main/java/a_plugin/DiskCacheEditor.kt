/*
 * Packs several jobs into one class. The constructor sets a type code, a done flag and three
 * untyped slots (entry, key and written), and each method casts those slots to what its own job
 * expects. apply builds a reactive chain for a profile upload (type 0), a recipe image upload
 * (type 1) or a profile update (any other type). getFile and commit serve a disk-cache edit (type
 * 2), and get builds a Glide registry (type 3). A method therefore works only on an instance built
 * for its job; a mismatch fails at the casts.
 */
package a_plugin

import android.content.Context
import android.graphics.Bitmap
import android.os.Trace
import com.garrorio.evromex.R
import java.io.File
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.Pair

public class DiskCacheEditor : ValueProvider, ValueMapper {

    @JvmField
    public val type: Int

    @JvmField
    public val entry: Any?

    @JvmField
    public val key: Any?

    @JvmField
    public val written: Any?

    @JvmField
    public var done: Boolean = false

    /**
     * Type 1: key wraps the bitmap, and written holds the prod flag that later picks the upload
     * preset.
     */
    public constructor(repository: RecipeImageRepository, image: ValueRef, isProd: Boolean?, done: Boolean) {
        type = 1
        this.entry = repository
        this.key = image
        this.written = isProd
        this.done = done
    }

    public constructor(cache: DiskCache, cacheEntry: CacheEntry) {
        type = 2
        key = cache
        entry = cacheEntry
        // The per-value written flags exist only while the entry has never been readable;
        // otherwise written is null.
        written = if (cacheEntry.readable) null else BooleanArray(cache.valueCount)
    }

    public constructor(source: LinkedSource, target: LinkedTarget) {
        type = 5
        key = BoundCallback(this, 2)
        written = source
        entry = target
    }

    public constructor(glide: com.bumptech.glide.a, modules: List<*>, module: GeneratedGlideModule) {
        type = 3
        entry = glide
        written = modules
        key = module
    }

    /**
     * Note the slot order: first goes to entry, second to written and third to key.
     */
    public constructor(first: Any?, second: Any?, third: Any?, flag: Boolean, type: Int) {
        this.type = type
        entry = first
        written = second
        key = third
        done = flag
    }

    @Throws(IOException::class)
    public fun commit() {
        // Valid only for type 2, where key is the DiskCache; the editor is handed back to the
        // cache with a false flag.
        DiskCache.completeEdit(key as DiskCache, this, false)
    }

    override fun apply(o: Any?): Any? {
        when (type) {
            0 -> {
                val isProd = o as Boolean
                val repository = entry as CommunityProfileRepositoryImpl
                val profile = written as ProfileData
                // Converts to whole seconds, so 1_700_000_123_456 ms becomes 1_700_000_123 s.
                val timestamp = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                val config = repository.configSource.load()
                val timestampMapper = TimestampMapper(repository, profile, timestamp)
                // The chain loads the config, attaches the timestamp, then uploads the profile
                // with the prod flag taken from o.
                val withTimestamp = FlatMappedSingle(config, timestampMapper)
                val uploadMapper = ProfileUploadMapper(entry as CommunityProfileRepositoryImpl, key as ValueRef, written as ProfileData, isProd, done)
                return FlatMappedSingle(withTimestamp, uploadMapper).applyOperator(Operators.DEFAULT)
            }
            1 -> {
                val pair = o as Pair<*, *>
                // The input pair is (timestamp, image name), and the name may be null.
                val timestamp = (pair.component1() as Number).toLong()
                val imageName = pair.component2() as String?
                val repository = entry as RecipeImageRepository
                val uploader = repository.uploader
                val bitmap = (key as ValueRef).element as Bitmap
                val context: Context = repository.context
                val apiKey = context.getString(R.string.cloudinary_customer_recipes_public_api_key)
                // A null prod flag makes the !! below throw a NullPointerException; true picks the
                // prod upload preset and false the non-prod one.
                val isProd = written as Boolean?
                val uploadPreset = context.getString(
                    if (isProd!!) R.string.cloudinary_customer_recipes_upload_preset_prod
                    else R.string.cloudinary_customer_recipes_upload_preset_nonprod
                )
                val cloudName = context.getString(R.string.cloudinary_cloud_name)
                return uploader.upload(bitmap, imageName, timestamp, null, done, apiKey, uploadPreset, cloudName)
            }
            else -> {
                // Here o is the EU-region flag; the profile is fetched with true and the update is
                // chained onto that fetch.
                val isAWSRegionEU = o as Boolean
                val repository: CommunityProfileRepository = (entry as ProfileUpdateUseCase).repository
                val profileName = written as String
                val profileId = key as String?
                val repositoryImpl = repository as CommunityProfileRepositoryImpl
                val profile = repositoryImpl.fetchProfile(true)
                val updater = ProfileUpdater(repositoryImpl, profileId, done, isAWSRegionEU, profileName)
                return FlatMappedCompletable(profile, updater)
            }
        }
    }

    public fun getFile(): File {
        val file: File
        synchronized(key as DiskCache) {
            val cacheEntry = entry as CacheEntry
            // Only the entry's current editor may get the file; any other editor gets
            // IllegalStateException, and this check runs under the cache's lock.
            if (cacheEntry.currentEditor !== this) {
                throw IllegalStateException()
            }
            // For an entry never made readable, value 0 is flagged as written before its dirty
            // file is handed out.
            if (!cacheEntry.readable) {
                (written as BooleanArray)[0] = true
            }
            // Returns the dirty file of value 0, after the cache directory has been created.
            file = cacheEntry.dirtyFiles[0]
            (key as DiskCache).directory.mkdirs()
        }
        return file
    }

    override fun get(): Any? {
        // done guards against re-entry, so a nested call made while the registry is being built
        // throws.
        if (done) {
            throw IllegalStateException("Recursive Registry initialization! In your AppGlideModule and LibraryGlideModules, Make sure you're using the provided Registry rather calling glide.getRegistry()!")
        }
        Trace.beginSection(MiscUtils.limitLength("Glide registry"))
        done = true
        try {
            return RegistryFactory.createRegistry(entry as com.bumptech.glide.a, written as List<*>, key as GeneratedGlideModule)
        } finally {
            done = false
            Trace.endSection()
        }
    }
}
