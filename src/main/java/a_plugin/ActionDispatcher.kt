/*
 * Implements one callback object whose kind number picks the behaviour and whose target is cast to
 * whatever type that behaviour needs. Methods a() and d() read Matroska/EBML elements by id into a
 * shared dd7 object. d() checks or stores integer values. a() reads binary payloads, including
 * block headers whose lacing decides how many frames follow and how large each is. apply() maps an
 * incoming value per kind, with kind 19 chaining into a kind 20 dispatcher, while b() and c() turn
 * the target's data into text and a list. The remaining methods report billing-connection results
 * and audio sink errors, and forward observer events to an rd7 target.
 */
package a_plugin

import android.content.ClipDescription
import android.net.Uri
import android.os.Handler
import android.util.SparseArray
import android.view.inputmethod.InputContentInfo
import com.evromex.android.presentation.EvromexApplication
import io.reactivex.rxjava3.functions.Function
import java.io.IOException
import java.io.StringWriter
import java.util.Arrays
import java.util.Date
import java.util.Objects

/**
 * Callback shared by several components: [kind] selects the behaviour and [target] holds the
 * object that behaviour works on.
 */
class ActionDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : Function, ix5, rb7, ee7 {

    /**
     * The connection argument is not kept; only the emitter becomes target, with kind 1, which is
     * what f() and g() cast back to sn1.
     */
    constructor(connection: BillingConnection, emitter: sn1) : this(emitter, 1)

    /**
     * Wraps the three arguments in an InputContentInfo held as target, with kind 4.
     */
    constructor(uri: Uri, description: ClipDescription, linkUri: Uri?) :
        this(InputContentInfo(uri, description, linkUri), 4)

    /** Handles a binary element of the given [id] whose payload is [contentSize] bytes long. */
    @Throws(IOException::class)
    fun a(id: Int, contentSize: Int, input: ec4) {
        val matroskaState = target as dd7
        val varintReader = matroskaState.b
        val tracks: SparseArray<*> = matroskaState.c
        val scratchBuffer = matroskaState.k
        val blockBuffer = matroskaState.i
        // Ids 161 and 163 share the block-header parsing below. Id 163 hands each frame to d() at
        // once and ends the block. Id 161 keeps the sizes returned by m() in O and leaves J at 2.
        if (id == 161 || id == 163) {
            // J goes 0, 1, 2 within a block. At 0 the leading variable-length number is read into
            // P and its byte length into Q, and the buffer is reset, so later size sums subtract Q
            // from contentSize.
            if (matroskaState.J == 0) {
                matroskaState.P = varintReader.b(input, false, true, 8).toInt()
                matroskaState.Q = varintReader.c
                // L is cleared at the start of every block; case 155 in d() may set it again while
                // the block is being read.
                matroskaState.L = -9223372036854775807L
                matroskaState.J = 1
                blockBuffer.G(0)
            }
            // P keys into tracks. With no entry, the rest of the element (contentSize minus the Q
            // bytes already consumed) is skipped and J returns to 0.
            val firstTrack = tracks.get(matroskaState.P) as cd7?
            if (firstTrack == null) {
                input.m(contentSize - matroskaState.Q)
                matroskaState.J = 0
                return
            }
            // The track's Z must be set before samples are handled; requireNonNull throws
            // otherwise.
            Objects.requireNonNull(firstTrack.Z)
            if (matroskaState.J == 1) {
                // Three header bytes follow the number: two read later as the signed time offset,
                // then a flags byte whose bits 1 and 2 give the lacing type 0 to 3.
                matroskaState.j(input, 3)
                val laceType = (blockBuffer.a[2].toInt() and 6) shr 1
                // No lacing: one frame takes everything after the three header bytes, e.g.
                // contentSize 100 with Q 1 gives 96.
                if (laceType == 0) {
                    matroskaState.N = 1
                    val currentSizes: IntArray? = matroskaState.O
                    // O is reused when long enough and otherwise replaced by an array of at least
                    // twice its length, so it only grows across blocks.
                    val laceSizes = when {
                        currentSizes == null -> IntArray(1)
                        currentSizes.size < 1 -> IntArray(Math.max(currentSizes.size * 2, 1))
                        else -> currentSizes
                    }
                    matroskaState.O = laceSizes
                    laceSizes[0] = contentSize - matroskaState.Q - 3
                } else {
                    matroskaState.j(input, 4)
                    // The fourth byte holds the frame count minus one, so 0 means one frame and
                    // 255 means 256.
                    val numberOfFrames = (blockBuffer.a[3].toInt() and 0xff) + 1
                    matroskaState.N = numberOfFrames
                    val currentSizes: IntArray? = matroskaState.O
                    val laceSizes = when {
                        currentSizes == null -> IntArray(numberOfFrames)
                        currentSizes.size < numberOfFrames -> IntArray(Math.max(currentSizes.size * 2, numberOfFrames))
                        else -> currentSizes
                    }
                    matroskaState.O = laceSizes
                    if (laceType != 2) {
                        if (laceType == 1) {
                            // Each size is a run of 255 bytes ended by a smaller byte.
                            var laceFrame = 0
                            var consumedSize = 0
                            // cursor counts header bytes consumed, starting after the four fixed
                            // ones, and j(input, n) is called with the next index before
                            // blockBuffer.a is read at cursor. E.g. size bytes 255 then 10 give a
                            // frame of 265 and move cursor on by 2.
                            var cursor = 4
                            while (laceFrame < matroskaState.N - 1) {
                                matroskaState.O[laceFrame] = 0
                                while (true) {
                                    val nextCursor = cursor + 1
                                    matroskaState.j(input, nextCursor)
                                    val size = blockBuffer.a[cursor].toInt() and 0xff
                                    matroskaState.O[laceFrame] += size
                                    val laceFrameSize = matroskaState.O[laceFrame]
                                    cursor = nextCursor
                                    if (size != 255) {
                                        consumedSize += laceFrameSize
                                        laceFrame++
                                        break
                                    }
                                }
                            }
                            // The last frame gets what the element has left after the header, the
                            // size bytes and all earlier frames.
                            matroskaState.O[matroskaState.N - 1] = contentSize - matroskaState.Q - cursor - consumedSize
                        } else {
                            if (laceType != 3) {
                                throw h69.a("Unexpected lacing value: $laceType", null)
                            }
                            // Sizes are variable-length integers; all but the first are differences to the previous size.
                            var laceFrame = 0
                            var consumedSize = 0
                            var cursor = 4
                            while (laceFrame < matroskaState.N - 1) {
                                matroskaState.O[laceFrame] = 0
                                var byteIndex = cursor + 1
                                matroskaState.j(input, byteIndex)
                                // A zero first byte has no marker bit, so the width of the number
                                // cannot be found.
                                if (blockBuffer.a[cursor].toInt() == 0) {
                                    throw h69.a("No valid varint length mask found", null)
                                }
                                var laceSize = 0L
                                var end = byteIndex
                                // The first set bit from the top gives laceFrameWidth, the count
                                // of extra bytes. The bits below that marker, followed by the
                                // extra bytes, form the number big-endian.
                                for (laceFrameWidth in 0 until 8) {
                                    val mask = 1 shl (7 - laceFrameWidth)
                                    if ((blockBuffer.a[cursor].toInt() and mask) != 0) {
                                        end = byteIndex + laceFrameWidth
                                        matroskaState.j(input, end)
                                        laceSize = (mask.inv() and (blockBuffer.a[cursor].toInt() and 0xff)).toLong()
                                        while (byteIndex < end) {
                                            laceSize = (laceSize shl 8) or (blockBuffer.a[byteIndex].toLong() and 0xffL)
                                            byteIndex++
                                        }
                                        if (laceFrame > 0) {
                                            // Sizes after the first are signed differences stored
                                            // with a bias of 2^(7·width+6)−1. E.g. the single byte
                                            // 0xBF gives 63 − 63 = 0, the same size as the
                                            // previous frame.
                                            laceSize -= (1L shl (laceFrameWidth * 7 + 6)) - 1L
                                        }
                                        break
                                    }
                                }
                                // Checked before toInt() so a wide difference cannot wrap silently
                                // into a wrong size.
                                if (laceSize < Int.MIN_VALUE.toLong() || laceSize > Int.MAX_VALUE.toLong()) {
                                    throw h69.a("EBML lacing sample size out of range.", null)
                                }
                                var laceFrameSize = laceSize.toInt()
                                val sampleSizes = matroskaState.O
                                if (laceFrame != 0) {
                                    // Adding the previous frame's size turns the difference into
                                    // an absolute size.
                                    laceFrameSize += sampleSizes[laceFrame - 1]
                                }
                                sampleSizes[laceFrame] = laceFrameSize
                                consumedSize += laceFrameSize
                                laceFrame++
                                cursor = end
                            }
                            matroskaState.O[matroskaState.N - 1] = contentSize - matroskaState.Q - cursor - consumedSize
                        }
                    } else {
                        // Fixed-size lacing: every frame has the same size.
                        val signedLaceFrameSize = contentSize - matroskaState.Q - 4
                        val frameCount = matroskaState.N
                        Arrays.fill(laceSizes, 0, frameCount, signedLaceFrameSize / frameCount)
                    }
                }
                val data = blockBuffer.a
                // The high byte is not masked, so the pair is a signed 16-bit value: 0xFF 0xFE
                // gives -2. It goes through l() and is added to E, which case 231 in d() sets.
                val timecode = (data[1].toInt() and 0xff) or (data[0].toInt() shl 8)
                val clusterTime = matroskaState.E
                matroskaState.K = matroskaState.l(timecode.toLong()) + clusterTime
                // R is 1 when the track's e is 2 or, for id 163 only, when the top bit of the
                // flags byte is set.
                matroskaState.R = if (firstTrack.e == 2 || (id == 163 && (blockBuffer.a[2].toInt() and 0x80) == 128)) 1 else 0
                // J 2 with M 0 marks the header as done, so the frame loops start at the first
                // frame.
                matroskaState.J = 2
                matroskaState.M = 0
            }
            if (id == 163) {
                // M advances only after a frame is handed on. If m() or d() throws, a later call
                // arrives with J still 2, skips the header and resumes at frame M.
                while (matroskaState.M < matroskaState.N) {
                    val sampleByteLimit = matroskaState.m(input, firstTrack, matroskaState.O[matroskaState.M], false)
                    val blockTime = matroskaState.K
                    // Each frame's time is the block time plus M·f/1000, e.g. f 20000 adds 0, 20
                    // and 40 for frames 0, 1 and 2. J then returns to 0 for the next block.
                    matroskaState.d(firstTrack, matroskaState.M * firstTrack.f / 1000 + blockTime, matroskaState.R, sampleByteLimit, 0)
                    matroskaState.M++
                }
                matroskaState.J = 0
                return
            }
            // For id 161 the values returned by m() overwrite the entries of O. J stays 2, which
            // lets case 165 act on the same block.
            while (matroskaState.M < matroskaState.N) {
                val sampleSizes = matroskaState.O
                val sampleIndex = matroskaState.M
                sampleSizes[sampleIndex] = matroskaState.m(input, firstTrack, sampleSizes[sampleIndex], true)
                matroskaState.M++
            }
            return
        }
        when (id) {
            // Handled only while J is 2; otherwise the payload is not read here.
            165 -> if (matroskaState.J == 2) {
                val track = tracks.get(matroskaState.P) as cd7
                val blockAdditionId = matroskaState.S
                val forwardBuffer = matroskaState.p
                // Bytes are kept in forwardBuffer only when S (set by case 238 in d()) is 4 and
                // the track's codec string is V_VP9. Any other payload is skipped.
                if (blockAdditionId == 4 && "V_VP9" == track.c) {
                    forwardBuffer.G(contentSize)
                    input.readFully(forwardBuffer.a, 0, contentSize)
                    return
                }
                input.m(contentSize)
            }
            16877 -> {
                matroskaState.c(id)
                // After c(id), x's h (set by case 16871 in d()) decides the outcome: only two
                // values keep the bytes in x.P, and all others skip them.
                val track = matroskaState.x
                val fourcc = track.h
                if (fourcc != 1685485123 && fourcc != 1685480259) {
                    input.m(contentSize)
                    return
                }
                val header = ByteArray(contentSize)
                track.P = header
                input.readFully(header, 0, contentSize)
            }
            16981 -> {
                matroskaState.c(id)
                val contentCompression = ByteArray(contentSize)
                matroskaState.x.j = contentCompression
                input.readFully(contentCompression, 0, contentSize)
            }
            18402 -> {
                // Unlike the neighbouring cases, the bytes are read before c(id) is called; they
                // are wrapped in an r6d stored in x.k.
                val keyId = ByteArray(contentSize)
                input.readFully(keyId, 0, contentSize)
                matroskaState.c(id)
                matroskaState.x.k = r6d(1, keyId, 0, 0)
            }
            21419 -> {
                // The scratch array is zeroed and the payload is placed in the last contentSize
                // bytes of its first four, so shorter values keep leading zeros before z() reads
                // from position 0.
                Arrays.fill(scratchBuffer.a, 0.toByte())
                input.readFully(scratchBuffer.a, 4 - contentSize, contentSize)
                scratchBuffer.J(0)
                matroskaState.z = scratchBuffer.z().toInt()
            }
            25506 -> {
                matroskaState.c(id)
                val codecPrivate = ByteArray(contentSize)
                matroskaState.x.l = codecPrivate
                input.readFully(codecPrivate, 0, contentSize)
            }
            30322 -> {
                matroskaState.c(id)
                val projectionPrivate = ByteArray(contentSize)
                matroskaState.x.x = projectionPrivate
                input.readFully(projectionPrivate, 0, contentSize)
            }
            else -> throw h69.a("Unexpected id: $id", null)
        }
    }

    /**
     * Each kind casts o and target to the types it expects; a mismatch throws ClassCastException.
     */
    override fun apply(o: Any?): Any? = when (kind) {
        0 -> {
            val state = o as InAppPurchaseState
            val details = target as InAppProductDetails
            InAppProductPurchase(details, state)
        }
        2 -> (target as HomePurchaseDataSource).api.load(o as String)
        3 -> (target as PositiveEventsCounter).incrementPositiveEventsCount(o as Int)
        6 -> {
            val shouldCrash = o as Boolean
            val pair = target as Pair<*, *>
            // Combines the stored pair with the flag from o.
            Triple(pair.first, pair.second, shouldCrash)
        }
        8 -> {
            val url = o as String
            // An empty URL skips navigation and returns bo1.c.
            if (url.length > 0) {
                Intents.startAction((target as LegalUpdateHandler).navigator, "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE",
                    WebViewArguments.forUrl(url), 0, 4)
            } else {
                bo1.c
            }
        }
        // Loads the URL only when o is true; otherwise returns cub.e carrying an error.
        9 -> if (o as Boolean) {
            (target as AlternativeHomeDocumentInteractor).repository.loadAlternativeHomeDocumentUrl()
        } else {
            cub.e(Exception("alternative home document url is not set"))
        }
        10 -> {
            @Suppress("UNCHECKED_CAST")
            val (marketUrl, collections) = o as Pair<String, List<Language>>
            val repository = (target as CollectionMarketDependencies).repository
            // first() throws NoSuchElementException on an empty list, and only the first element
            // reaches the task.
            val collection = collections.first()
            evb(BackgroundTask(marketUrl, repository as CollectionSharingConfig, collection, 0))
        }
        11 -> RecipePrivilegesMapper.toViewModel(o as RecipePrivileges)
        12 -> (target as PairMapperHolder).mapper.map(o as Pair<*, *>)
        13 -> {
            @Suppress("UNCHECKED_CAST")
            val customerRecipes = o as List<CustomerRecipe>
            val holder = target as CustomerRecipeMapperHolder
            // A missing image becomes an empty string. A total time that is null or not a number
            // becomes 0, e.g. "45" gives 45 and "abc" gives 0.
            customerRecipes.map { customerRecipe ->
                RecipeItem(
                    customerRecipe.id,
                    customerRecipe.title,
                    customerRecipe.imageUrl ?: "",
                    holder.mapper.sourceValue,
                    customerRecipe.totalTime?.toLongOrNull() ?: 0L,
                )
            }
        }
        // True observes the toggle with "" as default; false returns cub.f("").
        14 -> if (o as Boolean) {
            (((target as DefaultTabExploreInteractor).configClient as ConfigClient).store as FeatureToggleStore)
                .observeValue("featureToggleDefaultTabExplore", "")
                .c("")
        } else {
            cub.f("")
        }
        15 -> {
            val subscription = o as DebugMenuSettings
            val now = Date()
            // True only while active and the end date plus the grace period lies ahead, e.g. end
            // 1000 ms, grace 500 and now 1400 gives true, but now 1600 gives false.
            val validUntil = subscription.endDate.time + (target as SubscriptionValidityChecker).gracePeriodMillis
            subscription.isActive && validUntil > now.time
        }
        16 -> Pair(o as Market, (target as MarketSelectionInteractor).localeProvider.getLocale())
        17 -> {
            val repository = (target as ShoppingListInteractor).repository as ShoppingListRepository
            wub(repository.dataSource.fetch(), ShoppingListFunction(repository, 6))
        }
        18 -> {
            val session = target as SessionInteractor
            // True reloads the user; false refreshes the token.
            if (o as Boolean) {
                (session.userRepository as UserRepository).loadUser()
            } else {
                (session.tokenRepository as TokenRepository).refreshToken()
            }
        }
        19 -> {
            val page = o as DomainModel
            val filter = target as PageFeatureFilter
            // Pages without a toggle pass straight through. Otherwise isFeatureEnabled's result
            // feeds a new kind 20 dispatcher that holds the page.
            if (page.featureToggle.isBlank()) {
                hd7.d(page)
            } else {
                avb((filter.configClient as ConfigClient).isFeatureEnabled(page.featureToggle),
                    ActionDispatcher(page, 20))
            }
        }
        // Emits the held page when the flag is true and ld7.c otherwise.
        20 -> if (o as Boolean) {
            hd7.d(target as DomainModel)
        } else {
            ld7.c
        }
        // True short-circuits to cub.f(true); false checks the store for LOCALE_KEY.
        21 -> if (o as Boolean) {
            cub.f(true)
        } else {
            ((target as LocaleInteractor).repository as KeyValueRepositoryImpl).store.contains("LOCALE_KEY")
        }
        22 -> ((target as LogoutErrorHandler).logoutExecutor as EvromexApplication).errorHandler()
            .handle(cub.e(o as Throwable))
        // Stores the string "true" under the key given in o.
        24 -> (((target as PermissionInteractor).permissionInteractionRepository as KeyValueRepositoryWrapper)
            .keyValueRepository as KeyValueRepositoryImpl)
            .putValueAsync(o as String, "true")
        else -> {
            // Every kind not listed, including 1 and 4 from the secondary constructors, treats
            // target as re7 and passes o inside a one-element array to v.
            val result = (target as re7).v.apply(arrayOf<Any?>(o))
            // A null result throws NullPointerException with this message.
            Objects.requireNonNull(result, "The zipper returned a null value")
            result
        }
    }

    fun b(o: Any?): String {
        val writer = StringWriter()
        // An IOException ends writing early and is swallowed, so the text written up to that point
        // is returned.
        try {
            val settings = target as u56
            val jsonWriter = n66(writer, settings.a, settings.b, settings.c, settings.d)
            jsonWriter.h(o)
            jsonWriter.j()
            jsonWriter.b.flush()
        } catch (e: IOException) {
        }
        return writer.toString()
    }

    fun c(): ArrayList<EntityItem> {
        val data = (target as CampaignConversionEvent).data
        // Sizes the list exactly for a Collection and starts at 10 otherwise; each element is
        // wrapped with 0.
        val list = ArrayList<EntityItem>(if (data is Collection<*>) data.size else 10)
        for (campaign in data) {
            list.add(EntityItem(campaign, 0))
        }
        return list
    }

    /** Handles an unsigned integer element of the given [id]. */
    @Throws(h69::class)
    fun d(id: Int, value: Long) {
        val matroskaState = target as dd7
        // Each id either accepts one supported value and throws h69 otherwise, or stores the value
        // in shared fields or, after c(id), in fields of x. Ids not listed are ignored.
        when (id) {
            20529 -> if (value != 0L) {
                throw h69.a("ContentEncodingOrder $value not supported", null)
            }
            20530 -> if (value != 1L) {
                throw h69.a("ContentEncodingScope $value not supported", null)
            }
            131 -> {
                matroskaState.c(id)
                matroskaState.x.e = value.toInt()
            }
            136 -> {
                matroskaState.c(id)
                matroskaState.x.X = value == 1L
            }
            155 -> matroskaState.L = matroskaState.l(value)
            159 -> {
                matroskaState.c(id)
                matroskaState.x.Q = value.toInt()
            }
            176 -> {
                matroskaState.c(id)
                matroskaState.x.n = value.toInt()
            }
            // Ids 179 and 241 call a(id) instead of c(id). Id 241 is taken only once, since H
            // stays true afterwards.
            179 -> {
                matroskaState.a(id)
                matroskaState.F.a(matroskaState.l(value))
            }
            186 -> {
                matroskaState.c(id)
                matroskaState.x.o = value.toInt()
            }
            215 -> {
                matroskaState.c(id)
                matroskaState.x.d = value.toInt()
            }
            231 -> matroskaState.E = matroskaState.l(value)
            238 -> matroskaState.S = value.toInt()
            241 -> if (!matroskaState.H) {
                matroskaState.a(id)
                matroskaState.G.a(value)
                matroskaState.H = true
            }
            251 -> matroskaState.T = true
            16871 -> {
                matroskaState.c(id)
                matroskaState.x.h = value.toInt()
            }
            16980 -> if (value != 3L) {
                throw h69.a("ContentCompAlgo $value not supported", null)
            }
            17029 -> if (value < 1L || value > 2L) {
                throw h69.a("DocTypeReadVersion $value not supported", null)
            }
            17143 -> if (value != 1L) {
                throw h69.a("EBMLReadVersion $value not supported", null)
            }
            18401 -> if (value != 5L) {
                throw h69.a("ContentEncAlgo $value not supported", null)
            }
            18408 -> if (value != 1L) {
                throw h69.a("AESSettingsCipherMode $value not supported", null)
            }
            // A is stored relative to s, e.g. value 100 with s 4000 gives 4100.
            21420 -> matroskaState.A = value + matroskaState.s
            21432 -> {
                val stereoMode = value.toInt()
                matroskaState.c(id)
                // Values 0, 1, 3 and 15 map to 0, 2, 1 and 3; any other value leaves y unchanged.
                when (stereoMode) {
                    0 -> matroskaState.x.y = 0
                    1 -> matroskaState.x.y = 2
                    3 -> matroskaState.x.y = 1
                    15 -> matroskaState.x.y = 3
                }
            }
            21680 -> {
                matroskaState.c(id)
                matroskaState.x.q = value.toInt()
            }
            21682 -> {
                matroskaState.c(id)
                matroskaState.x.s = value.toInt()
            }
            21690 -> {
                matroskaState.c(id)
                matroskaState.x.r = value.toInt()
            }
            21930 -> {
                matroskaState.c(id)
                matroskaState.x.W = value == 1L
            }
            21938 -> {
                matroskaState.c(id)
                val track = matroskaState.x
                track.z = true
                track.p = value.toInt()
            }
            21998 -> {
                matroskaState.c(id)
                matroskaState.x.g = value.toInt()
            }
            22186 -> {
                matroskaState.c(id)
                matroskaState.x.T = value
            }
            22203 -> {
                matroskaState.c(id)
                matroskaState.x.U = value
            }
            25188 -> {
                matroskaState.c(id)
                matroskaState.x.R = value.toInt()
            }
            30114 -> matroskaState.U = value
            30321 -> {
                matroskaState.c(id)
                // Only 0 to 3 are stored; other values leave t as it was.
                when (value.toInt()) {
                    0 -> matroskaState.x.t = 0
                    1 -> matroskaState.x.t = 1
                    2 -> matroskaState.x.t = 2
                    3 -> matroskaState.x.t = 3
                }
            }
            2352003 -> {
                matroskaState.c(id)
                matroskaState.x.f = value.toInt()
            }
            2807729 -> matroskaState.t = value
            21945 -> {
                matroskaState.c(id)
                // 1 and 2 are swapped; other values leave C unchanged.
                when (value.toInt()) {
                    1 -> matroskaState.x.C = 2
                    2 -> matroskaState.x.C = 1
                }
            }
            21946 -> {
                matroskaState.c(id)
                val transferCharacteristics = tj1.g(value.toInt())
                // A result of -1 from tj1 keeps the earlier value.
                if (transferCharacteristics != -1) {
                    matroskaState.x.B = transferCharacteristics
                }
            }
            21947 -> {
                matroskaState.c(id)
                // Sets z as case 21938 does, even when tj1 rejects the value.
                matroskaState.x.z = true
                val colorSpace = tj1.f(value.toInt())
                if (colorSpace != -1) {
                    matroskaState.x.A = colorSpace
                }
            }
            21948 -> {
                matroskaState.c(id)
                matroskaState.x.D = value.toInt()
            }
            21949 -> {
                matroskaState.c(id)
                matroskaState.x.E = value.toInt()
            }
        }
    }

    fun e(e: Exception) {
        yb5.F("Audio sink error", e)
        val eventDispatcher = (target as yh7).j1
        val handler: Handler? = eventDispatcher.a
        // Without a handler the error is only logged.
        if (handler != null) {
            handler.post(w30(eventDispatcher, e, 6))
        }
    }

    fun f() {
        val emitter = target as sn1
        // Reports a disconnect only when a() is false; if b() refuses the error, it goes to f77.G
        // instead.
        if (!emitter.a()) {
            val error = Throwable("service disconnected")
            if (!emitter.b(error)) {
                f77.G(error)
            }
        }
    }

    fun g(billingResult: gn0) {
        val emitter = target as sn1
        // Result code 0 completes the emitter. Any other code logs c and fails the emitter with
        // "connection failed", falling back to f77.G as f() does.
        if (billingResult.a == 0) {
            hxc.a.a("billing response OK")
            emitter.onComplete()
            return
        }
        hxc.a.c(billingResult.c)
        val error = Throwable("connection failed")
        if (!emitter.b(error)) {
            f77.G(error)
        }
    }

    /**
     * The four observer callbacks forward to c of the rd7 target, with onSubscribe going through
     * to3.f.
     */
    override fun onComplete() {
        (target as rd7).c.onComplete()
    }

    override fun onError(e: Throwable) {
        (target as rd7).c.onError(e)
    }

    override fun onSubscribe(d: ko3) {
        to3.f(target as rd7, d)
    }

    override fun onSuccess(value: Any?) {
        (target as rd7).c.onSuccess(value)
    }
}
