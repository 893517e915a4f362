/*
 * A single Callable that runs one of many unrelated background jobs, chosen by debugId, with arg
 * cast to the type that job expects. Some branches read a stored setting, some perform a side
 * effect and return Unit, and others compute a value or return null. An arg of the wrong type for
 * its id fails with ClassCastException. Any id without its own branch falls through to reading the
 * stored version name. PluginConfigException comes only from the installation-deletion branch,
 * while IO failures may propagate from several others.
 */
package a_plugin

import android.content.res.AssetFileDescriptor
import android.net.TrafficStats
import android.os.Build
import android.service.notification.StatusBarNotification

import com.evromex.android.accountweb.data.selectlocale.LocalizationConfigDto
import com.evromex.android.foundation.data.widget.latestrecipe.LatestRecipeWidgetStateValue

import java.io.ByteArrayInputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileNotFoundException
import java.io.IOException
import java.net.HttpURLConnection
import java.text.DateFormat
import java.util.Arrays
import java.util.TimeZone
import java.util.concurrent.Callable

import org.json.JSONException
import org.json.JSONObject

class MultiTaskCallable(val arg: Any?, val debugId: Int) : Callable<Any?> {
    @Throws(PluginConfigException::class, IOException::class)
    override fun call(): Any? {
        var b: Boolean
        when (debugId) {
            0 -> {
                val bitmapContentResolver = arg as BitmapContentResolver
                var tempFile: File
                // Only creates an empty "profile…jpeg" file in the cache directory, which nothing
                // here writes to. The result is the file URI from AnimatableFactory.getFileUri as
                // a string.
                tempFile =
                    File.createTempFile("profile", ".jpeg", bitmapContentResolver.context.getCacheDir())
                return AnimatableFactory.getFileUri(bitmapContentResolver.context, "profile", tempFile)
                    .toString()
            }

            1 -> {
                val keyValueProfileStore = arg as KeyValueProfileStore
                val kva = (keyValueProfileStore.keyValueRepository as KeyValueRepositoryImpl)
                val username = kva.getValue("community profile username", "")
                val picture = kva.getValue("community profile picture", "")
                val description = kva.getValue("community profile description", "")
                val publicId = kva.getValue("community profile cloudinary public id", "")
                // The values are passed in the order username, description, picture, publicId,
                // which differs from the order they were read in.
                return UserProfile2(
                    username,
                    description,
                    picture,
                    publicId
                )
            }

            2 -> {
                val fileCache = arg as FileCache
                var fis: FileInputStream? = null
                // Holding the FileCache monitor serializes this read with any other code that
                // locks the same instance. The early return still runs the finally block, which
                // closes the stream.
                synchronized(fileCache) {
                    try {
                        val stream = fileCache.context.openFileInput(fileCache.fileName)
                        fis = stream
                        // The buffer is sized from available() and filled with a single read.
                        val available = stream.available()
                        val content = ByteArray(available)
                        stream.read(content, 0, available)
                        return CachedJsonParser.parse(JSONObject(String(content, Charsets.UTF_8)))
                    } catch (_: JSONException) {
                    } catch (_: FileNotFoundException) {
                    } finally {
                        fis?.close()
                    }
                }
                // A missing file or unparsable JSON ends here as null. Other IOExceptions from
                // opening or reading the file propagate to the caller.
                return null
            }

            3 -> {
                // Returns the stored string as is, with "0" passed as the fallback.
                return ((arg as PreferenceStore).keyValueRepository as KeyValueRepositoryImpl)
                    .getValue("consent banner key", "0")
            }

            4 -> {
                val consentRecord = arg as ConsentRecord
                val controller = consentRecord.controller
                ThreadChecks.checkBackgroundThread()
                val marker = controller.marker
                val markerName = marker.name
                var containsConsent = true
                // If the marker file exists, consent is reported as true and the marker is
                // deleted, so this holds for one call only. Without the marker, the result is true
                // only when a stored consent exists and the checker accepts it.
                if (!File(marker.fileStore.directory, markerName).exists()) {
                    val consentOrNull = controller.getConsentOrNull()
                    if (consentOrNull == null || !(controller.checker as ConsentChecker).hasConsent(consentOrNull)) {
                        containsConsent = false
                    }
                } else {
                    CrashlyticsLogger.DEFAULT.isLoggable(2)
                    File(marker.fileStore.directory, markerName).delete()
                }
                return containsConsent
            }

            5 -> {
                val createLocalNotificationsUseCase = arg as CreateLocalNotificationsUseCase
                val checker = createLocalNotificationsUseCase.permissionChecker as PermissionChecker
                // The result is true only when the permission is both granted and enabled. An
                // ungranted permission short-circuits without calling isEnabled().
                if (!checker.isGranted()) {
                    b = false
                } else {
                    val checker2 = createLocalNotificationsUseCase.permissionChecker as PermissionChecker
                    b = if (!checker2.isEnabled()) false else true
                }
                return b
            }

            6 -> {
                val subscriptionInfo = arg as SubscriptionInfo
                var pair: Pair<WelcomeBackNotificationState, String>? = null
                val endDate = subscriptionInfo.endDate
                // Example: an active TRIAL or DEVICE_TRIAL subscription with an end date gives
                // WELCOME_MESSAGE paired with that date, formatted in UTC using the default date
                // style. Every other case returns null.
                if (endDate != null) {
                    val type = subscriptionInfo.type
                    if (type != null &&
                        (type == SubscriptionType.TRIAL || type == SubscriptionType.DEVICE_TRIAL) &&
                        subscriptionInfo.isActive
                    ) {
                        val formattedDate = DateFormat.getDateInstance().apply {
                            timeZone = TimeZone.getTimeZone("UTC")
                        }.format(endDate)
                        pair = Pair(WelcomeBackNotificationState.WELCOME_MESSAGE, formattedDate)
                    }
                }
                return pair
            }

            7 -> return HomeDevicesRepository.parseVersions(
                ((arg as HomeDevicesRepository).keyValueRepository as KeyValueRepositoryImpl)
                    .getValue("owned thermomix versions", "")
            )

            8 -> {
                val customerRecipesViewModel = arg as CustomerRecipesViewModel
                customerRecipesViewModel.refreshContent()
                return Unit
            }

            9 -> {
                val authRepository = arg as AuthRepository
                // The cached id is cleared under the repository's own monitor before the persisted
                // entry is read.
                synchronized(authRepository) {
                    authRepository.cachedId = null
                }
                val installations = authRepository.getPersistedEntry()
                // Any persisted status other than 4 is rewritten to status 2 locally and null is
                // returned without a network request.
                if (installations.getStatus() != 4) {
                    val builder = installations.toBuilder()
                    builder.setStatus(2)
                    authRepository.updateEntry(builder.build())
                    return null
                }

                val firebaseInstallationServiceClient = authRepository.serviceClient
                val fis = authRepository.app

                fis.a()
                val apiKey = fis.c.a

                // The cast assumes an entry with status 4 is a PendingInstallation. Its id and
                // refresh token build the DELETE request.
                val pendingInstallation = installations as PendingInstallation

                val installationId = pendingInstallation.installationId
                val fis1 = authRepository.app

                fis1.a()
                val projectId = fis1.c.g

                val refreshToken = pendingInstallation.refreshToken

                val url = InstallationServiceClient.buildUrl("projects/$projectId/installations/$installationId")

                // At most two attempts are made. 200, 401 and 404 all count as deleted. 429 and
                // 5xx responses are logged and retried, as is an IOException. Any other code
                // throws BAD_CONFIG at once, and because only IOException is caught, it escapes
                // while the finally block still disconnects the connection and clears the traffic
                // tag.
                for (i in 0..1) {
                    TrafficStats.setThreadStatsTag(32770)
                    val httpURLConnection = firebaseInstallationServiceClient.openConnection(url, apiKey)
                    var deleted = false
                    try {
                        httpURLConnection.requestMethod = "DELETE"
                        httpURLConnection.addRequestProperty("Authorization", "FIS_v2 $refreshToken")
                        val responseCode = httpURLConnection.responseCode
                        if (responseCode == HttpURLConnection.HTTP_OK || responseCode == 401 || responseCode == 404) {
                            deleted = true
                        } else {
                            InstallationServiceClient.logError(
                                httpURLConnection,
                                null,
                                apiKey,
                                projectId
                            )
                            if (responseCode == 429 || responseCode >= 500 && responseCode < 600) {
                                // will retry
                            } else {
                                throw PluginConfigException(
                                    "Bad config while trying to delete FID",
                                    InstallationErrorCode.BAD_CONFIG
                                )
                            }
                        }
                    } catch (_: IOException) {

                    } finally {
                        httpURLConnection.disconnect()
                        TrafficStats.clearThreadStatsTag()
                    }
                    // After a successful delete the persisted entry is rewritten with status 2.
                    // Reaching the end of the loop without a delete throws UNAVAILABLE.
                    if (deleted) {
                        val builder = installations.toBuilder()
                        builder.setStatus(2)
                        authRepository.updateEntry(builder.build())
                        return null
                    }
                }
                throw PluginConfigException(
                    "Firebase Installations Service is unavailable. Please try again later.",
                    InstallationErrorCode.UNAVAILABLE
                )
            }

            10 -> {
                val cacheCleaner = arg as CacheCleaner
                // The three caches are cleared first, then the news feed preferences under that
                // storage's lock. commit() writes synchronously before returning.
                cacheCleaner.primaryCache.clear()
                cacheCleaner.secondaryCache.clear()
                cacheCleaner.tertiaryCache.clear()
                val newsFeedStorage = cacheCleaner.newsFeedStorage
                synchronized(newsFeedStorage.lock) {
                    newsFeedStorage.preferences.edit().clear().commit()
                }
                return null
            }

            11 -> {
                val widgetRepository = arg as WidgetRepository

                val latestRecipeWidgetStateValues =
                    widgetRepository.getStateValues() as Iterable<LatestRecipeWidgetStateValue>
                val latestRecipeWidgetListItems = mutableListOf<Any?>()
                // Each state value is mapped in iteration order, and the result is returned as a
                // new ArrayList.
                for (latestRecipeWidgetStateValue in latestRecipeWidgetStateValues) {
                    latestRecipeWidgetListItems.add(
                        LatestRecipeWidgetMapper.map(
                            latestRecipeWidgetStateValue
                        )
                    )
                }
                return ArrayList(latestRecipeWidgetListItems)
            }

            12 -> return AnimatableFactory.jsonSerializer().toJson(arg as List<*>)
            13 -> {
                val latestRecipeWidgetUpdater = arg as LatestRecipeWidgetUpdater
                latestRecipeWidgetUpdater.requestUpdate(1, false)
                return Unit
            }

            // parseBoolean yields true only for "true" in any letter case. Any other stored text,
            // or the "false" fallback, gives false.
            14 -> return java.lang.Boolean.parseBoolean(
                ((arg as LocalePreferences).keyValueRepository as KeyValueRepositoryImpl)
                    .getString("MARKET_SELECTION_COMPLETED", "false")
            )

            15 -> {
                val marketListSource = arg as MarketListSource
                val obtainJson = HttpResponses.loadJson(marketListSource.source, marketListSource.path)
                val mapper = marketListSource.mapper
                val jsonParser = marketListSource.jsonParser
                // The downloaded JSON is parsed into a LocalizationConfigDto and then mapped. A
                // null parse result makes the cast throw.
                return mapper.map(
                    (jsonParser.adapter(LocalizationConfigDto::class.java).fromJson(obtainJson) as LocalizationConfigDto)
                )
            }

            16 -> {
                // The whole stream is read into memory before decoding.
                return ByteDecoder.decode(MiscHelpersKt.readAll(arg as ByteArrayInputStream), null)
            }

            17 -> {
                // With no HTTP cache configured the result is null. Otherwise every entry is
                // removed under the uploader's monitor and trimFailed is reset.
                val mediaCache = (arg as OkHttpSource).client.cache
                if (mediaCache != null) {
                    val uploader = mediaCache.uploader
                    synchronized(uploader) {
                        uploader.ensureOpen()
                        // The entries are copied to an array first, because removeEntry changes
                        // the map that is being walked.
                        val array = uploader.entries.values.toTypedArray()
                        val length = array.size
                        for (i2 in 0..<length) {
                            uploader.removeEntry(array[i2])
                        }
                        uploader.trimFailed = false
                    }
                    return Unit
                }
                return null
            }

            18 -> {
                val recommenderNotifier = arg as RecommenderNotifier
                val notificationManagerCompat = recommenderNotifier.notificationManager
                // A null array of active notifications is treated as empty. Each notification is
                // cancelled by its id with a null tag.
                val activeNotifications = notificationManagerCompat.b.getActiveNotifications()
                val notifications: List<StatusBarNotification> =
                    if (activeNotifications == null) ArrayList() else Arrays.asList(*activeNotifications)
                for (next in notifications) {
                    notificationManagerCompat.b.cancel(null, next.id)
                }
                return Unit
            }

            19 -> {
                val suspendActionLambda2 = arg as SuspendActionLambda2
                // POST_NOTIFICATIONS is a runtime permission only from API 33. Below that the
                // result is always true.
                if (Build.VERSION.SDK_INT >= 33) {
                    b = BackgroundModifiers.isPermissionGranted(
                        suspendActionLambda2.context,
                        "android.permission.POST_NOTIFICATIONS"
                    )
                } else {
                    b = true
                }
                return b
            }

            20 -> return NotificationManagerCompat((arg as NotificationUseCase).context)
                .b.areNotificationsEnabled()

            21 -> {
                val backgroundSyncObserver = arg as BackgroundSyncObserver

                // Calls a on a freshly fetched WorkManager with the worker class name of every
                // SyncWorkType in ALL.
                for (workType in SyncWorkType.ALL as Iterable<SyncWorkType>) {
                    val workManager =
                        WorkManagerScheduler.Companion.getWorkManager(backgroundSyncObserver.context)
                    val name = workType.workerClass.name
                    workManager.a(name)
                }
                return Unit
            }

            22 -> {
                val myWeekCalendarPresenter = arg as MyWeekCalendarPresenter
                DebugLog.logger.debug("update planner data after synced finished")
                // Both planner branches make the same update call, differing only in the presenter
                // type.
                myWeekCalendarPresenter.updatePlannerData(false, true)
                return Unit
            }

            23 -> {
                val plannerListPresenter = arg as PlannerListPresenter
                DebugLog.logger.debug("update planner data after synced finished")
                plannerListPresenter.updatePlannerData(false, true)
                return Unit
            }

            // Uses the same parseBoolean rule as the market-selection flag, with "false" as the
            // fallback.
            24 -> return java.lang.Boolean.parseBoolean(
                ((arg as ProfileStore).keyValueRepository as KeyValueRepositoryImpl)
                    .getValue("initial legal update check done", "false")
            )
            25 -> {
                val lazyValue = arg as LazyValue
                return lazyValue.compute()
            }
            26 -> {
                val chainedHandler = arg as ChainedHandler
                val binding = chainedHandler.delegate as CollectionFragmentBinding
                val settingsClient = binding.client as FeaturePermissionsChecker
                val settingsRequest = binding.settingsRequest as SettingsRequest

                val txtLogger = settingsClient.logger

                // The request below is blocking, so the thread is checked before any network work
                // starts.
                ThreadChecks.checkBlockingThread()

                try {
                    val queryParams = FeaturePermissionsChecker.buildQueryParams(settingsRequest)

                    val request = CrashlyticsRequest(
                        settingsClient.url,
                        queryParams
                    )

                    request.header("User-Agent", "Crashlytics Android SDK/20.0.3")
                    request.header("X-CRASHLYTICS-DEVELOPER-TOKEN", "YOUR_CRASHLYTICS_DEVELOPER_TOKEN")

                    FeaturePermissionsChecker.applyHeaders(request, settingsRequest)

                    txtLogger.isLoggable(3)
                    queryParams.toString()
                    txtLogger.isLoggable(2)

                    val response = request.execute()
                    val responseCode = response.code

                    val logger = settingsClient.logger
                    logger.isLoggable(2)

                    // Only codes 200 to 203 are accepted. Any other code logs a failure and yields
                    // null.
                    if (responseCode != 200 && responseCode != 201 && responseCode != 202 && responseCode != 203) {
                        logger.logFailure()
                        return null
                    }

                    val jsonResponseString = response.body

                    // A body that is not valid JSON yields null. An IOException anywhere in the
                    // request also logs a failure and yields null.
                    return try {
                        JSONObject(jsonResponseString)
                    } catch (_: Exception) {
                        logger.isLoggable(5)
                        logger.isLoggable(5)
                        null
                    }
                } catch (_: IOException) {
                    txtLogger.logFailure()
                    return null
                }
            }

            27 -> {
                val map = (arg as SharedPreferencesStore).preferences.getAll()
                val hashMap: MutableMap<String, String> =
                    LinkedHashMap<String, String>()
                // Insertion order follows the preferences map's iteration. Any value that is not a
                // String makes the cast throw.
                for (obj in map.entries) {
                    hashMap.put(obj.key, obj.value as String)
                }
                return hashMap
            }

            28 -> return arg as AssetFileDescriptor
            else -> {
                // Reached for every debugId not matched above, reading the stored version name
                // with the store's default as fallback.
                val appVersionStore = arg as AppVersionStore
                return (appVersionStore.keyValueRepository as KeyValueRepositoryImpl).getString(
                    "version name key",
                    appVersionStore.defaultVersionName
                )
            }
        }
    }
}
