/*
 * A function object whose behaviour under `apply` is picked by the integer `kind`, with `value` as
 * its single shared argument. Depending on kind, apply queries a Realm, finds a market, checks a
 * URL's host or counts recipe matches. Other kinds build a link from the home document or append a
 * countries query parameter. The same `value` also serves as the separator for `join`, the text
 * that `rejectEqualSpan` matches, and the path for `getFile`. The companion turns a codec
 * configuration record into an instance holding a codec string.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package a_plugin

import android.text.TextUtils
import com.evromex.android.foundation.data.home.collections.CollectionsHomeLinksDto
import com.evromex.android.foundation.data.home.customerrecipes.CustomerRecipesHomeLinksDto
import com.evromex.android.foundation.data.home.foundation.FoundationHomeLinksDto
import com.evromex.android.myrecipes.data.models.CollectionDb
import com.garrorio.datacomponents.android.network.home.LinkDto
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import io.realm.Realm
import java.io.File
import java.io.IOException
import java.net.URI

/**
 * `value` is nullable, but several kinds and `getFile` dereference it, so those paths need it set.
 */
class ScsLinkMapper(@JvmField var value: String?, @JvmField val kind: Int) :
    Function6,
    FileSource,
    ResultMapper {

    constructor(kind: Int) : this(null, kind)

    constructor(ignored: Any?, kind: Int, value: String?) : this(value, kind)

    /**
     * Kind 14 matches no branch in apply, so such an instance takes the default branch that
     * appends a countries parameter.
     */
    constructor(value: String) : this(value, 14)

    /**
     * Writes every element with `value` between consecutive elements, e.g. [a, b, c] with "-"
     * gives "a-b-c". An empty iterator appends nothing, and a null element throws. Any IOException
     * is rethrown as an AssertionError.
     */
    fun appendJoined(builder: StringBuilder, iterator: Iterator<*>) {
        try {
            if (iterator.hasNext()) {
                val next = iterator.next()!!
                builder.append(
                    if (next is CharSequence) next as CharSequence? else next.toString()
                )
                for (part in iterator.asSequence()) {
                    builder.append(value)
                    builder.append(
                        if (part!! is CharSequence) part as CharSequence? else part.toString()
                    )
                }
            }
        } catch (e: IOException) {
            throw AssertionError(e)
        }
    }

    override fun apply(p1: Any?): Any? {
        when (kind) {
            19 -> return RealmRecordQueries.find(p1 as Realm, value) != null
            18 -> {
                val db: CollectionDb? = CollectionDbQueries.findCollection(p1 as Realm, value)
                return if (db != null) db.offlineAvailable else false
            }
            16 -> return Pair(value, p1)
            15 -> {
                val markets = p1 as List<*>
                // Falls back to the first market when no code matches, so an empty list throws
                // NoSuchElementException.
                return markets.firstOrNull { m -> (m as Market).marketCode == value } ?: markets.first()
            }
            13 -> return !(p1 as List<*>).contains(value)
            12 -> {
                val url = value
                // A null or empty URL is rejected before URI.create, which would fail on it.
                if (url == null || url.length == 0) return false
                val `val` = URI.create(url)
                // True only for an https URL whose host appears in the given list of allowed
                // hosts.
                return "https" == `val`.scheme && (p1 as List<*>).contains(`val`.host)
            }

            // The initialActiveTab parameter is added only when value is non-empty. A null value
            // throws at the `!!`.
            10 -> {
                val shareRecipeUrl: LinkDto? =
                    ((p1 as ScsHomeDto).links as FoundationHomeLinksDto).foundationExploreMobile
                // A missing link and a link that expands to null both fall through to the same
                // RuntimeException.
                if (shareRecipeUrl != null) {
                    val url = LinkExpansion.expand(
                        shareRecipeUrl,
                        if (value!!.length > 0) mapOf("initialActiveTab" to value) else emptyMap(),
                        2
                    )
                    if (url != null) return url
                }
                throw RuntimeException("home document key not found")
            }

            6 -> {
                val scaleRecipePage: LinkDto? =
                    ((p1 as ScsHomeDto).links as CustomerRecipesHomeLinksDto).scaleRecipePage
                if (scaleRecipePage != null) {
                    val url = HomeLinkKt.withParam(
                        scaleRecipePage,
                        "evromexRecipeId",
                        value
                    )
                    if (url != null) return url
                }
                throw RuntimeException("home document key not found")
            }

            5 -> {
                val editPage: LinkDto? =
                    ((p1 as ScsHomeDto).links as CustomerRecipesHomeLinksDto).editPage
                if (editPage != null) {
                    val url = HomeLinkKt.withParam(
                        editPage,
                        "id",
                        value
                    )
                    if (url != null) return url
                }
                throw RuntimeException("home document key not found")
            }

            // Unlike the neighbouring kinds, this one returns the withParam result as-is, so a
            // null result is returned instead of thrown.
            4 -> {
                return HomeLinkKt.withParam(
                    ((p1 as ScsHomeDto).links as CustomerRecipesHomeLinksDto).details,
                    "id",
                    value
                )
            }

            3 -> {
                val shareRecipe: LinkDto? =
                    ((p1 as ScsHomeDto).links as CustomerRecipesHomeLinksDto).shareRecipe
                if (shareRecipe != null) {
                    val url = HomeLinkKt.withParam(
                        shareRecipe,
                        "recipeId",
                        value
                    )
                    if (url != null) return url
                }
                throw RuntimeException("home document key not found")
            }

            2 -> {
                val recipePicker: LinkDto? =
                    ((p1 as ScsHomeDto).links as CustomerRecipesHomeLinksDto).reportRecipe
                if (recipePicker != null) {
                    val url = HomeLinkKt.withParam(
                        recipePicker,
                        "recipeId",
                        value
                    )
                    if (url != null) return url
                }
                throw RuntimeException("home document key not found")
            }

            1 -> {
                val collectionDetails: LinkDto? =
                    ((p1 as ScsHomeDto).links as CollectionsHomeLinksDto).collectionDetails
                if (collectionDetails != null) {
                    val url = LinkExpansion.expand(
                        collectionDetails,
                        mapOf("code" to value),
                        2
                    )
                    if (url != null) return url
                }
                throw RuntimeException("home document key not found")
            }

            0 -> {
                // Only the first element of the list is searched, and it must be an iterable of
                // Recipe.
                val iterable = (p1 as List<*>).first() as Iterable<*>
                var sum = 0
                for (element in iterable) {
                    if ((element as Recipe).id == value) {
                        sum += 1
                        // Guards against the counter wrapping past Int.MAX_VALUE. The result only
                        // reports whether at least one id matched.
                        if (sum < 0) {
                            throwCountOverflow()
                        }
                    }
                }
                return sum > 0
            }

            else -> {
                // Default branch, also reached by kinds 8 and 14: p1 is a country string appended
                // as a countries query parameter to value.
                return CommonUtils.appendQueryParams(
                    value!!,
                    String.format("countries=%1s", p1 as String)
                )
            }
        }
    }

    /**
     * Returns false, meaning not rejected, when the span text equals value. Before that it keeps
     * the two low flag bits and sets bit 2. For example, flags 11 (binary 1011) become 3 and then
     * 7.
     */
    override fun rejectEqualSpan(source: CharSequence, start: Int, end: Int, spanFactory: EmojiGlyph): Boolean {
        if (TextUtils.equals(source.subSequence(start, end), value)) {
            spanFactory.cacheFlags = spanFactory.cacheFlags and 3 or 4
            return false
        } else return true
    }

    override fun getFile(): File {
        // With a null value the File constructor throws.
        return File(value)
    }

    override fun getResult(): Any? {
        return this
    }

    fun join(list: List<*>): String {
        val iterator = list.iterator()
        val builder = StringBuilder()
        appendJoined(builder, iterator)
        return builder.toString()
    }

    companion object {
        @JvmStatic
        fun fromCodecConfig(s: ByteBuffer2): ScsLinkMapper? {
            s.skip(2)
            val profileData = s.readUnsignedByte()
            val profile = profileData shr 1
            val level =
                (s.readUnsignedByte() shr 3 and 31) or (((profileData and 1) shl 5)) // the profile byte's low bit is the level's high bit
            val video_mime_type: String?
            if (profile == 4 || profile == 5 || profile == 7 || profile == 8) {
                video_mime_type = "dvhe"
            } else if (profile == 9) {
                video_mime_type = "dvav"
            } else if (profile == 10) {
                video_mime_type = "dav1"
            } else {
                return null
            }
            // Profile and level are zero-padded to two digits: profile 9 with level 3 gives
            // "dvav.09.03", and profile 10 with level 12 gives "dav1.10.12".
            val codecs = video_mime_type + (if (profile < 10) ".0" else ".") + profile + (if (level < 10) ".0" else ".") + level
            return ScsLinkMapper(
                codecs,
                8
            )
        }
    }
}
