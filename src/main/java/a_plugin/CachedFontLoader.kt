/*
 * Resolves typefaces through a shared cache keyed by TypefaceKey: loadTypeface builds the key from
 * the family, an intercepted weight, style, synthesis and the platform resolver's cache key, and
 * loadFont returns a usable cached entry or loads and stores a new one. The cache lock guards
 * every read and write of its entries, while the load itself runs outside the lock.
 */
package a_plugin

class CachedFontLoader(
    val platformResolver: PlatformFontProvider,
    val fontSource: FontRequestInterceptor = DefaultFontRequestInterceptor.instance,
    val fontCache: TypefaceCache = FontDefaults.typefaceCache,
    val fontFactory: FontListTypefaceLoader = FontListTypefaceLoader(FontDefaults.fontListCache),
    val fontBuilder: PlatformTypefaceLoader = PlatformTypefaceLoader()
) : TypefaceResolver {

    val onFontLoadFailed = LambdaDispatch(this, 2)

    fun loadFont(request: TypefaceKey): LoadedTypeface {
        val cache = fontCache
        val loader = FontLoadFunction(13, this, request)

        // A stored entry that is no longer cacheable is evicted and treated as a miss, so the code
        // goes on to a fresh load.
        return synchronized(cache.lock) {
            (cache.entries.get(request) as LoadedTypeface?)?.let {
                if (it.isCacheable()) it
                else {
                    cache.entries.remove(request)
                    null
                }
            }
        } ?: run {
            val cachedValue = try {
                loader.invoke(DispatchingLambda(20, cache, request)) as LoadedTypeface
            } catch (e: Exception) {
                throw IllegalStateException("Could not load font", e)
            }
            synchronized(cache.lock) {
                // Another thread may have stored a value while this one was loading; that entry is
                // kept, yet this call still returns its own result.
                if (cache.entries.get(request) == null && cachedValue.isCacheable()) {
                    cache.entries.put(request, cachedValue)
                }
            }
            cachedValue
        }
    }

    fun loadTypeface(fontFamily: FontFamilyDescriptor, fontWeight: FontWeightValue, style: Int, synthesis: Int): LoadedTypeface {
        val fontRequest = fontSource.interceptWeight(fontWeight)
        val context = platformResolver.getCacheKey()
        val request = TypefaceKey(fontFamily, fontRequest, style, synthesis, context, null)
        return loadFont(request)
    }
}
