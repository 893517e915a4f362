package a_plugin

import android.app.NotificationManager
import android.content.Context
import android.content.pm.PackageManager
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.work.ExistingWorkPolicy
import androidx.work.OneTimeWorkRequest
import androidx.work.WorkManager
import com.evromex.android.foundation.presentation.remotemonitoring.PushTokenSyncWorker
import com.evromex.android.foundation.data.notificationcenter.cookingactivities.model.CookingActivityDb
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.functions.Function
import io.realm.Realm
import org.koin.core.component.KoinComponent
import org.koin.core.Koin
import org.koin.core.context.GlobalContext
import java.time.Clock
import java.time.Instant
import java.util.Date

// The parts of the remote monitoring push path (PushNotificationService, its workers and the push
// token sync) that their callers name and no file declares, written from those callers.

/** The push files' log calls (a format with its arguments, the throwable first), on [AppLogger]. */
object RemoteMonitoringLog {
    val tree get() = this
    val appLogger get() = this
    fun debug(format: String, vararg args: Any?) = AppLogger.debug(if (args.isEmpty()) format else format.format(*args))
    fun d(message: String) = AppLogger.debug(message)
    fun info(message: String) = AppLogger.info(message)
    fun warn(throwable: Throwable) = AppLogger.warn(throwable.message.orEmpty(), throwable = throwable)
    fun error(throwable: Throwable, message: String) = AppLogger.error(message, throwable = throwable)
    fun e(throwable: Throwable, message: String) = error(throwable, message)
}

/** What identifies a cooking activity's push message: the notification's id, the activity and its state. */
data class ActivityIdentity(val id: Int, val cookingActivityId: String, val state: CookingActivityState)

/**
 * The message's activity ("cookingActivityId") and state ("state", a [CookingActivityState] name); null when
 * either is missing or the state is unknown. One notification stands for one activity: its id is the
 * activity id's hash, so each update of the activity replaces it.
 */
@Suppress("UNUSED_PARAMETER")
fun Map<String, *>.parseActivityIdentity(currentTime: Date): ActivityIdentity? {
    val cookingActivityId = this["cookingActivityId"] as String? ?: return null
    val state = CookingActivityState.entries.firstOrNull { it.name == this["state"] } ?: return null
    return ActivityIdentity(cookingActivityId.hashCode(), cookingActivityId, state)
}

fun Map<String, *>.parseMandatory(currentTime: Date): ActivityIdentity? = parseActivityIdentity(currentTime)

/**
 * When the activity's timer ends: a running or paused one ends after its remaining duration
 * ("remainingDuration", milliseconds) from now, a done or acknowledged one has ended now; else none.
 */
fun Map<String, *>.resolveEstimatedEndDate(state: CookingActivityState, currentTime: Date): Date? = when (state) {
    CookingActivityState.RUNNING, CookingActivityState.PAUSED ->
        (this["remainingDuration"] as String?)?.let { Date(currentTime.time + it.toLong()) }
    CookingActivityState.DONE, CookingActivityState.ACKNOWLEDGED -> currentTime
    CookingActivityState.STALE -> null
}

fun Map<String, *>.parseTimestamp(state: CookingActivityState, currentTime: Date): Date? = resolveEstimatedEndDate(state, currentTime)

/** A message's date (ISO 8601, as "2026-12-20T10:05:00Z"). */
fun String.parseDate(): Date = Date.from(Instant.parse(this))

fun CookingActivity.withCompletedTimestamp(completedTimestamp: Date?): CookingActivity = copy(completedTimestamp = completedTimestamp)

/** Whether notifications can reach the user, as a deprioritized message reports it. */
data class NotificationStatus(val notificationsEnabled: Boolean, val postPermissionGranted: Boolean, val channelEnabled: Boolean)

fun Context.hasPermission(permission: String): Boolean =
    ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

/** The clock a worker reads the time from. */
interface Clock4
class Clock2(val clock: Clock = Clock.systemDefaultZone()) : Clock4

typealias CookingActivitiesDataSource = CookingActivityDataSource

/** Stores a cooking activity in the app's Realm as its row (CookingActivityDb, keyed by its id), replacing one of the same id. */
class StoreCookingActivity(val dataSource: CookingActivityDataSource, val cookingActivity: CookingActivity) : Function<Realm, Unit> {
    override fun apply(realm: Realm) {
        val activity = cookingActivity
        val row = CookingActivityDb().apply {
            id = activity.id
            cookingActivityId = activity.cookingActivityId
            recipeType = activity.recipeType?.name
            deviceId = activity.deviceId
            endTimestamp = activity.completedTimestamp
            stateReceivedTimestamp = activity.stateReceivedTimestamp
            isTimeEstimated = activity.isTimeEstimated
            state = activity.state.name
            primaryInfo = activity.primaryInfo
            secondaryInfo = activity.secondaryInfo
            separator = activity.separator
            icon = activity.icon
            leadingInfoText = activity.leadingInfoText
            trailingInfoText = activity.trailingInfoText
            recipeId = activity.recipeId
            recipeImageUrl = activity.recipeImageUrl
            messageTitle = activity.messageTitle
            messageBody = activity.messageBody
            messageCriticality = activity.messageCriticality?.name
            remainingDuration = activity.remainingDuration
            messageTint = activity.messageTint.name
        }
        realm.executeTransaction { it.insertOrUpdate(row) }
    }
}

/** A recipe's image, from its details on the server (recipe:details); fails when the server does not hold it. */
class LoadRecipeImageUrlUseCase(private val recipeImageRepository: RecipeImageRepository) {
    fun url(recipeId: String): Single<String> = recipeImageRepository(recipeId).firstOrError().map { it.headerImageUrl.orEmpty() }
}

/** A created recipe's image, from the stored created recipes; fails when none has that id. */
class LoadCustomerRecipeImageUrlUseCase(private val customerRecipesRepository: CustomerRecipesRepository) {
    fun url(recipeId: String): Single<String> =
        customerRecipesRepository.sync(false).filter { it.id == recipeId }.firstOrError().map { it.imageUrl.orEmpty() }
}

/** The stored rows of the cooking activity [id] (the table's key), as LoadCookingActivitiesUseCase reads them. */
fun cookingActivitiesSince(realm: Realm, id: Int): Observable<CookingActivityDb> =
    Observable.fromIterable(realm.where(CookingActivityDb::class.java).equalTo("id", id).findAll().toList())

fun CookingActivityDataSource.toCookingActivities(entry: CookingActivityDb): CookingActivity = cookingActivityDbMapper.toModel(entry)

/** The app's push token, kept in the key-value store ("fcm_push_token", where the registration steps read it). */
class TokenStore(private val keyValueRepository: KeyValueRepository) {
    fun token(): String = keyValueRepository.getValue(KEY, "")
    fun saveToken(token: String): Completable = keyValueRepository.setValue(KEY, token)
    fun clearToken(): Completable = keyValueRepository.setValue(KEY, "")

    companion object {
        const val KEY = "fcm_push_token"
    }
}

/** The app's notification channels by what they tell: the cooking activities' one is the cooking notification's (CookingNotifier), the general one the recommender's (RecommenderNotifier). */
enum class NotificationCategory(val channelId: String) { ACTIVITIES("FOREGROUND_CHANNEL_ID"), GENERAL("Recommender") }

/**
 * Whether the user gets a category's notifications: the app's notifications are on and its channel is not
 * turned off (a channel not made yet counts as on, as the push service counts it).
 */
class ApiConfig(private val context: Context) {
    fun isChannelEnabled(category: NotificationCategory): Single<Boolean> = Single.fromCallable {
        val notifications = NotificationManagerCompat.from(context)
        val importance = notifications.getNotificationChannel(category.channelId)?.importance
        notifications.areNotificationsEnabled() &&
            importance != NotificationManager.IMPORTANCE_NONE && importance != NotificationManager.IMPORTANCE_UNSPECIFIED
    }
}

/** A component that takes its definitions from a Koin container ([getContainer]), as Koin's own components do. */
interface ContainerComponent : KoinComponent {
    fun getContainer(): Koin
    override fun getKoin(): org.koin.core.Koin = getContainer()
}

fun defaultServiceContainer(): Koin = GlobalContext.get()

/**
 * The push token sync's first step: the token the push service was last given (onNewToken) must be there;
 * it fails while none was given, as asking the messaging service for one fails.
 */
class PushTokenRefresh(private val tokenStore: TokenStore) : PurchaseRepository {
    override fun execute(): Completable = Completable.fromAction {
        if (tokenStore.token().isEmpty()) throw IllegalStateException("No push token yet")
    }
}

/** ACTION_TRIGGER_PUSH_TOKEN_SYNC (sent once notifications are granted): runs PushTokenSyncWorker once, replacing one still waiting. */
class PushTokenSyncTrigger(private val appContext: Context) : RecipeActionListener {
    override fun handleAction(context: Context?, rxBroadcast: RxBroadcast, actionId: String, parcelable: android.os.Parcelable?, integer: Int?): Completable =
        if (actionId == "com.garrorio.evromex.ACTION_TRIGGER_PUSH_TOKEN_SYNC") Completable.fromAction {
            WorkManager.getInstance(appContext).enqueueUniqueWork("push token sync", ExistingWorkPolicy.REPLACE,
                OneTimeWorkRequest.from(PushTokenSyncWorker::class.java))
        } else Completable.complete()
}
