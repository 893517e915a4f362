/*
 * Maps one value to another, with the behaviour chosen by kind. Kinds 1 to 4 build web cookies,
 * chain bitmap upload steps or read additional items from Realm, and every other kind opens a URL
 * and then navigates to the browser screen. The fields first, second and flag hold a different
 * operand for each kind and are cast back in apply. The kind 0 instance is built from a Context,
 * kept as a process-wide singleton by get, and also tracks connectivity: register installs the
 * default network callback once listeners exist.
 */
package a_plugin

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.util.Log
import com.evromex.android.shoppinglist.data.datasource.ShoppingListAdditionalItemDb
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.realm.Realm
import java.net.URL
import java.util.concurrent.TimeUnit
import kotlin.coroutines.EmptyCoroutineContext

/**
 * Function whose behaviour depends on [kind]; kind 0 is the shared connectivity registration.
 */
class ConnectivityMonitor : MapFunction<Any, Any> {
    /**
     * Fixed per instance and chooses the branch of apply; 0, 5, 6 and any other value outside 1 to
     * 4 all reach the URL branch.
     */
    val kind: Int
    var second: Any? = null
    var first: Any? = null
    /**
     * For kind 0 this records whether the network callback is registered; for the other kinds it
     * is the branch's boolean operand, such as the analytics cookie value for kind 1 or the Realm
     * match value for kind 4.
     */
    var flag: Boolean = false

    constructor() {
        kind = 6
    }

    constructor(context: Context) {
        kind = 0
        // second starts as an empty set that register checks, so no callback is registered until
        // something is added to it.
        second = HashSet<Any>()
        val contextSupplier = ContextSupplier(context, 3)
        val supplier = MemoizedSupplier(contextSupplier)
        val listener = ConnectivityChangeListener(this)
        first = MultiFunction(supplier, listener)
    }

    constructor(first: Any?, second: Any?, flag: Boolean, kind: Int) {
        this.kind = kind
        this.first = first
        this.second = second
        this.flag = flag
    }

    constructor(first: String, flag: Boolean, second: AdditionalItemsDataSource) {
        kind = 4
        this.first = first
        this.flag = flag
        this.second = second
    }

    constructor(flag: Boolean, first: Navigator, second: UrlOpener) {
        kind = 5
        this.flag = flag
        this.first = first
        this.second = second
    }

    override fun apply(value: Any): Any {
        return when (kind) {
            1 -> {
                val pair = value as Pair<*, *>
                val tokens = pair.component1() as AuthTokens?
                val extraCookie = pair.component2() as String
                val builder = first as WebCookieBuilder
                val url = second as String?
                val includeCustomCookie = builder.includeCustomCookie
                val customCookie = builder.customCookie
                // The custom cookie is added only when the builder enables it; a null url becomes
                // an empty string here but is passed unchanged to the other cookie pairs.
                val customPair = if (includeCustomCookie) WebCookieBuilder.cookieFor(url ?: "", customCookie) else null
                val token = tokens?.token
                val tokenPair = WebCookieBuilder.cookieFor(url, if (token != null) "v-token=$token; path=/; HttpOnly" else null)
                val authenticated = tokens?.authenticated
                // listOfNotNull drops a null custom pair and any other null entry, so the list
                // holds at most five pairs, in this order.
                listOfNotNull(
                    customPair,
                    tokenPair,
                    WebCookieBuilder.cookieFor(url, if (authenticated != null) "v-authenticated=$authenticated; path=/" else null),
                    WebCookieBuilder.cookieFor(url, "evromexMobileAnalyticsEnabled=$flag; path=/"),
                    WebCookieBuilder.cookieFor(url, extraCookie)
                )
            }
            2 -> {
                val bitmap = value as BitmapData
                val processor = first as BitmapProcessor
                val requestContext = second as RequestContext
                val flag = this.flag
                val prodEnvironment = processor.environment.isProdEnvironment()
                val function = MultiFunction(processor, requestContext, bitmap, flag, 0)
                SingleFlatMap(prodEnvironment, function)
            }
            3 -> {
                val isProd = value as Boolean
                val repository = first as UploadRepository
                // Current time in whole seconds, truncated: 5,999 ms gives 5.
                val toSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
                val pending = repository.dataSource.fetch()
                val timestampFunction = TimestampFunction(repository, toSeconds, 1)
                // The fetched pending data and this timestamp go to TimestampFunction, and the
                // next SingleFlatMap runs the repository, bitmap and flags on that result.
                val timestamped = SingleFlatMap(pending, timestampFunction)
                val bitmap = second as BitmapData
                val flag = this.flag
                val function = MultiFunction(repository, bitmap, isProd, flag)
                SingleFlatMap(timestamped, function)
            }
            4 -> {
                val realm = value as Realm
                // Matches rows whose field named by first equals flag and copies each one into a
                // plain AdditionalItem.
                val items = realm.where(ShoppingListAdditionalItemDb::class.java)
                    .equalTo(first as String, flag).findAll()
                items.map { db ->
                    val localId = db.localId
                    val owned = db.isOwned
                    val ownedTimestamp = db.ownedTimestamp
                    val id = db.id
                    val name = db.name
                    AdditionalItem(localId, owned, name, id, ownedTimestamp)
                }
            }
            else -> {
                val url = value as URL
                // When flag is set the URL is not opened and the completable finishes at once, so
                // only the navigation runs; otherwise the opener runs first inside a
                // coroutine-backed completable.
                val completable: CompletableTask = if (flag) {
                    CompletableEmpty.INSTANCE
                } else {
                    val opener = second as UrlOpener
                    val block = SuspendBlock(opener, url, null, 15)
                    CoroutineCompletables.create(EmptyCoroutineContext, block)
                }
                val navigator = first as Navigator
                val link = url.toString()
                completable.andThen(navigator.navigate("com.garrorio.evromex.ACTION_START_WEB_BROWSER", UrlArgument(link)))
            }
        }
    }

    /**
     * Registers the default network callback once, as soon as there are listeners.
     */
    fun register() {
        // Runs only while not yet registered and while the set has at least one entry; after a
        // success, flag blocks any repeat.
        if (!flag && !(second as HashSet<*>).isEmpty()) {
            val monitor = first as MultiFunction
            val supplier = monitor.connectivityManagerSupplier as MemoizedSupplier
            val activeNetwork: Network? = (supplier.get() as ConnectivityManager).activeNetwork
            var registered = false
            monitor.isConnected = activeNetwork != null
            try {
                (supplier.get() as ConnectivityManager).registerDefaultNetworkCallback(monitor.networkCallback as DefaultNetworkCallback)
                registered = true
            } catch (e: RuntimeException) {
                Log.isLoggable("ConnectivityMonitor", 5)
            }
            flag = registered
        }
    }

    companion object {
        @Volatile
        var instance: ConnectivityMonitor? = null

        @JvmStatic
        fun get(context: Context): ConnectivityMonitor? {
            if (instance == null) {
                // Double-checked locking on the volatile field makes concurrent first calls build
                // only one instance, and the application context keeps the singleton from holding
                // a shorter-lived context.
                synchronized(ConnectivityMonitor::class.java) {
                    if (instance == null) {
                        instance = ConnectivityMonitor(context.applicationContext)
                    }
                }
            }
            return instance
        }
    }
}
