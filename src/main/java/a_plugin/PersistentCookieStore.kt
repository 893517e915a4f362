/*
 * Keeps cookies in a concurrent in-memory set and in a private SharedPreferences file, one JSON
 * string per entry keyed by entry.toUrl(). The constructor loads every stored string and deletes
 * keys whose JSON cannot be parsed. write replaces entries in both places, and read matches the
 * set against a request URL while evicting expired cookies from memory and disk.
 */
package a_plugin

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import org.json.JSONException
import org.json.JSONObject
import java.util.Collections
import java.util.concurrent.ConcurrentHashMap

class PersistentCookieStore(context: Context) : CookieStorage {

    /**
     * Because the set is backed by ConcurrentHashMap, iterating it in read does not throw
     * ConcurrentModificationException when entries are added or removed.
     */
    private val cookies: MutableSet<CookieEntry> = Collections.newSetFromMap(ConcurrentHashMap())
    private val prefs: SharedPreferences = context
        .getSharedPreferences("cookie_persistance", Context.MODE_PRIVATE)

    init {
        val invalidKeys = mutableListOf<String>()

        // Non-string values are skipped; a string whose parse throws JSONException has its key
        // queued for deletion.
        prefs.all.forEach { (key, value) ->
            if (value is String) {
                try {
                    cookies.add(CookieEntry(value))
                } catch (e: JSONException) {
                    invalidKeys.add(key)
                }
            }
        }

        if (invalidKeys.isNotEmpty()) {
            prefs.edit {
                invalidKeys.forEach { remove(it) }
            }
        }
    }

    override fun write(url: RequestUrl, cookies: List<Cookie2>) {
        prefs.edit { // batch write
            cookies
                .map { CookieEntry(it) }
                .forEach { entry ->
                    this@PersistentCookieStore.cookies.remove(entry)
                    this@PersistentCookieStore.cookies.add(entry)
                    val cookie = entry.cookie
                    val json = hashMapOf<String, Any?>(
                        "name" to cookie.name,
                        "value" to cookie.value,
                        "expiresAt" to cookie.expiresAt,
                        "domain" to cookie.domain,
                        "path" to cookie.path,
                    )
                    putString(entry.toUrl(), JSONObject(json).toString())
                }
        }
    }

    override fun read(url: RequestUrl): MutableList<Cookie2> {
        val expired = mutableListOf<CookieEntry>()
        val result = mutableListOf<Cookie2>()

        cookies.forEach { entry ->
            val cookie = entry.cookie

            // Expired entries are collected here and removed after the loop, not while it is
            // iterating.
            if (cookie.expiresAt < System.currentTimeMillis()) {
                expired += entry
            } else {
                val companion = Cookie2

                val domainMatched =
                    if (cookie.hostOnly) {
                        url.host == cookie.domain
                    } else {
                        companion.domainMatch(url.host, cookie.domain)
                    }

                // The path must be equal or a prefix ending at a '/' boundary, so cookie path /a
                // matches /a/b but not /ab; secure cookies also need HTTPS.
                if (domainMatched && (url.encodedPath() == cookie.path ||
                            url.encodedPath().startsWith(cookie.path) &&
                            (cookie.path.endsWith("/") ||
                                    url.encodedPath()[cookie.path.length] == '/')) &&
                    (!cookie.secure || url.isHttps())
                ) {
                    result += cookie
                }
            }
        }

        // All expired entries leave the set and lose their preference keys in one edit batch.
        if (expired.isNotEmpty()) {
            prefs.edit { // batch delete
                expired.forEach { entry ->
                    cookies.remove(entry)
                    remove(entry.toUrl())
                }
            }
        }

        return result
    }
}
