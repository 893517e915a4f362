/*
 * Runs one of many small actions on a background or callback thread, chosen by taskId, after
 * casting firstArg and secondArg to the types that action expects. Most branches forward the two
 * values to a single call on the first one. Branch 24 runs trackEvents, which builds one BaseEvent
 * per pending event in a fixed order: tracker fields, subject, module payload values, application,
 * device and location contexts, GDPR, module entities, self-describing data, entities, filters,
 * URLs. It then queues unfiltered events on the emitter. Module lookups in that routine all lock
 * tracker.modules, and device refreshes lock the device info provider.
 */
package a_plugin

import android.app.job.JobParameters
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.SurfaceTexture
import android.graphics.Typeface
import android.location.Location
import android.location.LocationManager
import android.media.metrics.NetworkEvent
import android.media.metrics.PlaybackErrorEvent
import android.media.metrics.PlaybackMetrics
import android.media.metrics.PlaybackStateEvent
import android.media.metrics.TrackChangeEvent
import android.view.Surface
import android.view.View
import androidx.media3.exoplayer.video.spherical.SphericalGLSurfaceView
import androidx.media3.ui.PlayerView
import com.airbnb.lottie.LottieAnimationView
import com.evromex.android.presentation.debug.LegacyFSBButtonsActivity
import com.evromex.android.presentation.onboarding.OnboardingItemLayout
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService
import com.google.firebase.remoteconfig.`RemoteConfigKt$configUpdates$1$registration$1`
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import java.util.ArrayList
import java.util.HashMap
import java.util.LinkedList
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

/**
 * taskId picks the branch in run, and firstArg and secondArg are that branch's two inputs. Passing
 * values of other types makes run throw ClassCastException when it casts them.
 */
class EventNotifier(
    val taskId: Int,
    val firstArg: Any?,
    val secondArg: Any?
) : Runnable {
    /**
     * taskId is read once per run. Any value outside 0 to 28 falls to the else branch, which
     * treats the arguments as a motion transition and an array of views.
     */
    override fun run() {

        // Only branch 24 calls this. firstArg must be a Ref.ObjectRef whose element iterates Pairs
        // of EventCallback and TrackedEvent, and secondArg must be the AnalyticsTracker that
        // supplies every tracker-level value used below.
        fun trackEvents() {
            val pendingEvents = firstArg as Ref.ObjectRef<*>
            val tracker = secondArg as AnalyticsTracker
            // Each pair is handled on its own, so a filtered event skips only its own emission and
            // the loop moves on to the next pair.
            for (pair in pendingEvents.element as Iterable<Pair<*, *>>) {
                val callback = pair.component1() as EventCallback
                val info = pair.component2() as TrackedEvent
                // A new BaseEvent per pending event keeps one event's payload entries from
                // reaching the next.
                val baseEvent = BaseEvent()
                val schema = info.schema
                if (schema != null) {
                    schema == "iglu:com.snowplowanalytics.mobile/application_install/jsonschema/1-0-0"
                }
                // Event id and timestamp come from the TrackedEvent, while app id, namespace and
                // tracker version come from the tracker and are the same for every event in the
                // batch.
                baseEvent.addConstPayload("eid", info.eventId.toString())
                baseEvent.addConstPayload("dtm", info.timestamp.toString())
                baseEvent.addConstPayload("aid", tracker.appId)
                baseEvent.addConstPayload("tna", tracker.namespace)
                baseEvent.addConstPayload("tv", tracker.trackerVersion)
                // Subject values, without identifiers when anonymising
                val subject = tracker.subject
                if (subject != null) {
                    var subjectValues = subject.values
                    if (tracker.userAnonymisation) {
                        // Copying before removal leaves the subject's own map intact, so later
                        // events and non-anonymised tracking still see uid, duid, tnuid and ip.
                        subjectValues = HashMap(subjectValues)
                        subjectValues.remove("uid")
                        subjectValues.remove("duid")
                        subjectValues.remove("tnuid")
                        subjectValues.remove("ip")
                    }
                    baseEvent.addPayloadMap(HashMap(subjectValues))
                }
                // The event type is always set to "ue" here, whatever the TrackedEvent holds.
                baseEvent.addConstPayload("p", tracker.devicePlatform.value)
                baseEvent.addConstPayload("e", "ue")

                // Modules
                val modules = tracker.modules
                // Takes the same lock on tracker.modules as the entity and filter steps below, so
                // the module lists and moduleKeys are read together.
                synchronized(modules) {
                    val caller: String? = info.schema
                    // Modules registered under the event's schema are queued before those
                    // registered under "*". A module listed under both runs twice.
                    val eventModules = LinkedList<Module>()
                    val callerModules = modules.payloadModules.get(caller) as List<Module>?
                    if (callerModules != null) {
                        eventModules.addAll(callerModules)
                    }
                    val anyModules = modules.payloadModules.get("*") as List<Module>?
                    if (anyModules != null) {
                        eventModules.addAll(anyModules)
                    }
                    for (module in eventModules) {
                        // A module without an entry in moduleKeys is skipped. The key selects that
                        // module's state from info.state before the module is asked for payload
                        // values.
                        val stateKey = modules.moduleKeys.get(module) as String?
                        if (stateKey != null) {
                            val preProcessedEntries = module.payloadValues(
                                info, (info.state as TrackerState).getState(stateKey)
                            )
                            if (preProcessedEntries != null) {
                                for ((key, value) in preProcessedEntries as HashMap<*, *>) {
                                    // Writes a module value only where the payload has no non-null
                                    // value for that key. Existing entries and earlier modules
                                    // win: with payload {a=1} and a module giving {a=2, b=3}, only
                                    // b=3 is added.
                                    if ((info.payload() as HashMap<Any?, Any?>)[key] == null) {
                                        (info.payload() as HashMap<Any?, Any?>)[key] = value
                                    }
                                }
                            }
                        }
                    }
                }
                if (tracker.addApplicationContext) {
                    val context = tracker.context
                    var applicationInfo: SchemaPayload?
                    try {
                        // Reads the app's own package info. NameNotFoundException is logged below
                        // and leaves the event without an application entity.
                        val packageInfo = context.packageManager.getPackageInfo(context.packageName, 0)
                        val version = packageInfo.versionName
                        val build = packageInfo.longVersionCode.toString()
                        // With a null versionName, no application entity is added, even though a
                        // build number was read.
                        if (version != null) {
                            val dataMap: HashMap<String, Any?> = HashMap()
                            TrackerUtil.putIfPresent("version", version, dataMap)
                            TrackerUtil.putIfPresent("build", build, dataMap)
                            applicationInfo = SchemaPayload(
                                "iglu:com.snowplowanalytics.mobile/application/jsonschema/1-0-0",
                                dataMap
                            )
                        } else {
                            applicationInfo = null
                        }
                    } catch (e: PackageManager.NameNotFoundException) {
                        TrackerLog.error("lld", "Failed to find application context: %s", e.message)
                        applicationInfo = null
                    }
                    if (applicationInfo != null) {
                        info.addContents(applicationInfo)
                    }
                }
                // Device Mobile Context.
                if (tracker.addMobileContext) {
                    val provider = tracker.deviceInfo
                    val anonymise = tracker.userAnonymisation
                    // The provider is initialized once, then each half is refreshed when its
                    // interval has elapsed. For example, lastVolatileRefresh 1000, interval 500
                    // and now 1600 give 600 >= 500, so the volatile info is refreshed.
                    // contextValues is read after this lock is released.
                    synchronized(provider) {
                        if (!provider.isInitialized) {
                            provider.initialize()
                        }
                        val now = System.currentTimeMillis()
                        if (now - provider.lastVolatileRefresh >= provider.volatileRefreshInterval) {
                            provider.refreshVolatileInfo()
                        }
                        if (now - provider.lastStableRefresh >= provider.stableRefreshInterval) {
                            provider.refreshStableInfo()
                        }
                    }
                    val contextValues = provider.contextValues
                    var deviceMobileContext: SchemaPayload? = null
                    val deviceKeys = arrayOf("osType", "osVersion", "deviceManufacturer", "deviceModel")
                    // The mobile context is added only when all four OS and device keys are
                    // present, and otherwise the event gets no device entity.
                    if (deviceKeys.all { contextValues.containsKey(it) }) {
                        // When anonymising, a copy without androidIdfa is sent. Otherwise the
                        // provider's own map is passed to the SchemaPayload.
                        if (anonymise && provider.contextValues.containsKey("androidIdfa")) {
                            val filteredContext = HashMap(provider.contextValues)
                            filteredContext.remove("androidIdfa")
                            deviceMobileContext = SchemaPayload(
                                "iglu:com.snowplowanalytics.snowplow/mobile_context/jsonschema/1-0-3",
                                filteredContext
                            )
                        } else {
                            deviceMobileContext = SchemaPayload(
                                "iglu:com.snowplowanalytics.snowplow/mobile_context/jsonschema/1-0-3",
                                provider.contextValues
                            )
                        }
                    }
                    if (deviceMobileContext != null) {
                        info.addContents(deviceMobileContext)
                    }
                }
                // Service events skip location and GDPR but still get the application and mobile
                // contexts above and the module entities below.
                if (!info.isServiceEvent) {
                    // Location
                    if (tracker.addGeoLocationContext) {
                        val context = tracker.context
                        val locationService = context.getSystemService(Context.LOCATION_SERVICE)
                        val locationManager = locationService as? LocationManager
                        var location: Location? = null
                        try {
                            // Provider order: GPS if enabled, else network if enabled, else the
                            // first entry of getProviders(true). A null manager or an empty
                            // provider list leaves locationProvider null, so no location is read.
                            val locationProvider = if (locationManager != null && locationManager.isProviderEnabled(
                                    LocationManager.GPS_PROVIDER
                                )
                            ) {
                                LocationManager.GPS_PROVIDER
                            } else {
                                if (locationManager != null && locationManager.isProviderEnabled(
                                        LocationManager.NETWORK_PROVIDER
                                    )
                                ) {
                                    LocationManager.NETWORK_PROVIDER
                                } else {
                                    locationManager?.getProviders(true)
                                        ?.let {
                                            if (it.size > 0) {
                                                return@let it[0]
                                            }
                                            return@let null
                                        }
                                }
                            }
                            // An empty provider name is treated like no provider, and
                            // getLastKnownLocation is not called.
                            if (locationProvider != null && locationProvider.isNotEmpty()) {
                                location = locationManager?.getLastKnownLocation(locationProvider)
                            }
                        } catch (e: SecurityException) {
                            // A SecurityException from the location calls is logged and the event
                            // gets no geolocation entity.
                            TrackerLog.error("lld", "Exception occurred when retrieving location: %s", e.toString())
                            location = null
                        }
                        var locationContext: SchemaPayload? = null
                        if (location != null) {
                            val dataMap: HashMap<String, Any?> = HashMap()
                            TrackerUtil.putIfPresent("latitude", location.latitude, dataMap)
                            TrackerUtil.putIfPresent("longitude", location.longitude, dataMap)
                            TrackerUtil.putIfPresent("altitude", location.altitude, dataMap)
                            TrackerUtil.putIfPresent("latitudeLongitudeAccuracy", location.accuracy, dataMap)
                            TrackerUtil.putIfPresent("speed", location.speed, dataMap)
                            TrackerUtil.putIfPresent("bearing", location.bearing, dataMap)
                            // The timestamp is the time of tracking, not the time the last known
                            // location was recorded.
                            TrackerUtil.putIfPresent("timestamp", System.currentTimeMillis(), dataMap)
                            // The geolocation entity is added only if both latitude and longitude
                            // ended up in dataMap.
                            if (arrayOf("latitude", "longitude").all { dataMap.containsKey(it) }) {
                                locationContext = SchemaPayload(
                                    "iglu:com.snowplowanalytics.snowplow/geolocation_context/jsonschema/1-1-0",
                                    dataMap
                                )
                            }
                        }
                        if (locationContext != null) {
                            info.addContents(locationContext)
                        }
                    }
                    // GDPR
                    val gdprProcessingSubject = tracker.gdpr
                    if (gdprProcessingSubject != null) {
                        val bodyMap: HashMap<String, Any?> = HashMap()
                        // The processing basis goes in as its string form lowercased with the
                        // default locale. The document fields are copied as they are, including
                        // nulls.
                        bodyMap["basisForProcessing"] = gdprProcessingSubject.basisForProcessing
                            .toString()
                            .lowercase(Locale.getDefault())
                        bodyMap["documentId"] = gdprProcessingSubject.documentId
                        bodyMap["documentVersion"] = gdprProcessingSubject.documentVersion
                        bodyMap["documentDescription"] = gdprProcessingSubject.documentDescription
                        info.addContents(
                            SchemaPayload("iglu:com.snowplowanalytics.snowplow/gdpr/jsonschema/1-0-0", bodyMap)
                        )
                    }
                }
                // Modules
                var contextPayloads: LinkedList<SchemaPayload>
                synchronized(tracker.modules) {
                    // Entity modules are looked up by schema, or by event name when the schema is
                    // null. The payload step above used the schema alone.
                    var caller = info.schema
                    if (caller == null) {
                        caller = info.eventName
                    }
                    // Entities are gathered while holding the modules lock but added to the event
                    // only after it is released.
                    contextPayloads = LinkedList()
                    val eventModules = LinkedList<Module>()
                    val callerModules = tracker.modules.entityModules.get(caller) as List<Module>?
                    if (callerModules != null) {
                        eventModules.addAll(callerModules)
                    }
                    val anyModules = tracker.modules.entityModules.get("*") as List<Module>?
                    if (anyModules != null) {
                        eventModules.addAll(anyModules)
                    }
                    for (module in eventModules) {
                        val stateKey = tracker.modules.moduleKeys.get(module) as String?
                        if (stateKey != null) {
                            val contextPayload = module.entities(
                                info, (info.state as TrackerState).getState(stateKey)
                            )
                            if (contextPayload != null) {
                                contextPayloads.addAll(contextPayload)
                            }
                        }
                    }
                }
                for (context in contextPayloads) {
                    info.addContents(context)
                }
                // Self-describing event data
                val base64 = tracker.base64Encoded
                // A primitive event's selfDescribingEventData entry is moved separately, and every
                // other payload entry is added directly. A non-primitive event has its whole
                // payload wrapped under its schema. Without a schema it gets no self-describing
                // data.
                if (info.isPrimitive) {
                    val selfDescribingEventData =
                        (info.payload() as HashMap<*, *>)["selfDescribingEventData"] as SchemaPayload?
                    if (selfDescribingEventData != null) {
                        TrackedEvent.moveSelfDescribingEventData(baseEvent, base64, selfDescribingEventData)
                    }
                    val trackerVariables = info.payload()
                        .filterNot { (key, _) -> key == "selfDescribingEventData" }
                    baseEvent.addPayloadMap(trackerVariables)
                } else {
                    val caller = info.schema
                    if (caller != null) {
                        val selfDescribingEventData = SchemaPayload(caller, info.payload())
                        TrackedEvent.moveSelfDescribingEventData(baseEvent, base64, selfDescribingEventData)
                    }
                }
                // Entities
                val entitiesBase64 = tracker.base64Encoded
                // Every entity on the event, including those added above, is wrapped as one
                // contexts payload. addEncodedMap receives the base64 flag and both candidate
                // keys. An event with no entities gets no contexts field.
                if (info.entities().isNotEmpty()) {
                    val contentsBody: MutableList<Any?> = LinkedList()
                    for (context in info.entities()) {
                        contentsBody.add(context.json)
                    }
                    val contextsProxy = SchemaPayload(
                        "iglu:com.snowplowanalytics.snowplow/contexts/jsonschema/1-0-1",
                        contentsBody
                    )
                    baseEvent.addEncodedMap(contextsProxy.json, entitiesBase64, "cx", "co")
                }
                // Filters
                var url: String? = null
                var referrer: String? = null
                var isFiltered = false
                // Filter modules use the same schema-or-event-name lookup. Only an exact false
                // from filter marks the event, and the first false stops the loop, so later
                // filters are not consulted.
                synchronized(tracker.modules) {
                    var caller = info.schema
                    if (caller == null) {
                        caller = info.eventName
                    }
                    val eventModules = LinkedList<Module>()
                    val callerModules = tracker.modules.filterModules.get(caller) as List<Module>?
                    if (callerModules != null) {
                        eventModules.addAll(callerModules)
                    }
                    val anyModules = tracker.modules.filterModules.get("*") as List<Module>?
                    if (anyModules != null) {
                        eventModules.addAll(anyModules)
                    }
                    for (module in eventModules) {
                        val stateKey = tracker.modules.moduleKeys.get(module) as String?
                        if (stateKey != null) {
                            // A null result from filter counts as not filtered, because Boolean?
                            // null is not equal to false.
                            if (module.filter(info, (info.state as TrackerState).getState(stateKey)) == false) {
                                isFiltered = true
                                break
                            }
                        }
                    }
                }
                // The URL and referrer are taken only for deep link and screen view schemas. Deep
                // links read them from the payload, and screen views read them from the first
                // ScreenEntity's data. Non-string values are dropped by the safe casts.
                if (!isFiltered) {
                    // URL and referrer
                    if (info.schema == "iglu:com.snowplowanalytics.mobile/deep_link_received/jsonschema/1-0-0") {
                        url = (info.payload() as HashMap<*, *>)["url"] as? String
                        referrer = (info.payload() as HashMap<*, *>)["referrer"] as? String
                    } else if (info.schema == "iglu:com.snowplowanalytics.mobile/screen_view/jsonschema/1-0-0") {
                        val screenViewContext = info.entities().firstOrNull { it is ScreenEntity }
                        if (screenViewContext is ScreenEntity) {
                            val screenViewData = screenViewContext.data
                            url = screenViewData["url"] as? String
                            referrer = screenViewData["referrer"] as? String
                        }
                    }
                    if (url != null) {
                        baseEvent.addConstPayload("url", TrackerUtil.sanitizeUrl(url))
                    }
                    if (referrer != null) {
                        baseEvent.addConstPayload("refr", TrackerUtil.sanitizeUrl(referrer))
                    }
                }
                // An unfiltered event is queued on the emitter's executor before modules are
                // notified of the track. The continue skips the filtered-event debug log.
                if (!isFiltered) {
                    TrackerLog.verbose(
                        AnalyticsTracker.TAG,
                        "Adding new payload to event storage: %s",
                        baseEvent
                    )
                    val emitter = tracker.emitter
                    BackgroundExecutor.execute(false, emitter.executorName, EventTask(25, emitter, baseEvent))
                    callback as DefaultEventCallback
                    tracker.modules.notifyAfterTrack(info)
                    continue
                }
                TrackerLog.debug(AnalyticsTracker.TAG, "Event not tracked due to filtering: %s", info.eventId)
                callback as DefaultEventCallback
            }
        }

        when (taskId) {
            // Any Exception from compute goes to the task's exception instead of escaping run, so
            // callers observe failure through completionSource.
            0 -> {
                val producer = firstArg as ResultProducer
                val completionSource = secondArg as CompletionSource

                try {
                    completionSource.setResult(producer.compute())
                } catch (error: Exception) {
                    completionSource.task.setException(error)
                }
            }

            // Tells JobScheduler the job is done, with false meaning it should not be rescheduled.
            1 -> {
                val jobInfoSchedulerService = firstArg as JobInfoSchedulerService
                val jobParameters = secondArg as JobParameters

                jobInfoSchedulerService.jobFinished(
                    jobParameters,
                    false
                )
            }

            // Flips hasLoaded and passes the new value to the button, so each run alternates the
            // loading view on and off.
            2 -> {
                val legacyFSBButtonsActivity = firstArg as LegacyFSBButtonsActivity
                val fsButton = secondArg as GarrorioButton

                legacyFSBButtonsActivity.hasLoaded = !legacyFSBButtonsActivity.hasLoaded
                fsButton.updateLoadingView(legacyFSBButtonsActivity.hasLoaded)
            }

            // Branches 3 to 7 each hand one media metrics event type to the matching static report
            // method together with its listener.
            3 -> {
                MetricsSessionListener.reportTrackChange(firstArg as MetricsSessionListener, secondArg as TrackChangeEvent)
            }

            4 -> {
                MetricsSessionListener.reportNetworkEvent(firstArg as MetricsSessionListener, secondArg as NetworkEvent)
            }

            5 -> {
                MetricsSessionListener.reportPlaybackError(
                    firstArg as MetricsSessionListener,
                    secondArg as PlaybackErrorEvent,
                )
            }

            6 -> {
                MetricsSessionListener.reportPlaybackMetrics(firstArg as MetricsSessionListener, secondArg as PlaybackMetrics)
            }

            7 -> {
                MetricsSessionListener.reportPlaybackState(firstArg as MetricsSessionListener, secondArg as PlaybackStateEvent)
            }

            8 -> {
                (firstArg as ValueConsumer).accept(secondArg as ConsumedEvent)
            }

            9 -> {
                ((firstArg as OutboundChannel) as OutboundChannelImpl).send(secondArg as SendItem, Unit)
            }

            10 -> {
                // Calls e on the lottie view found by R.id.lottie, then requests an accessibility
                // action on the holder's content view.
                val holder = secondArg as OnboardingPagerAdapter.PageViewHolder
                (firstArg as OnboardingItemLayout).findViewById<LottieAnimationView>(R.id.lottie)
                    .e()
                holder.binding.contentView.performAccessibilityAction(64, null)
            }

            // apply updates the in-memory preferences at once and writes to disk asynchronously,
            // so the removal is not confirmed when run returns.
            11 -> {
                (firstArg as PreferenceStore).preferences.edit().remove(secondArg as String).apply()
            }

            12 -> {
                PlayerView.a(firstArg as PlayerView, secondArg as Bitmap)
            }

            13 -> {
                val processor = firstArg as ExecutionProcessor
                val workId = secondArg as WorkId
                // Listeners are iterated while holding processor.lock, so each onExecuted callback
                // also runs under that lock and receives false with the work id.
                synchronized(processor.lock) {
                    for (listener in processor.listeners as ArrayList<ExecutionListener>) {
                        listener.onExecuted(workId, false)
                    }
                }
            }

            14 -> {
                (firstArg as RequestDispatcher).dispatch(secondArg as DispatchRequest)
            }

            15 -> {
                `RemoteConfigKt$configUpdates$1$registration$1`.a(
                    firstArg as ConfigUpdateScope,
                    secondArg as ConfigUpdateInfo
                )
            }

            16 -> {
                val initializer = firstArg as TransportInitializer
                val latch = secondArg as CountDownLatch
                // Schedules a copy of the stored request raised to HIGHEST priority. Any Exception
                // is swallowed, so the latch below is still counted down and a thread waiting on
                // it is released.
                try {
                    val settings = initializer.settings
                    val priority = RequestPriority.HIGHEST
                    val request = (settings.request as TransportRequest).withPriority(priority)
                    TransportScheduler.getInstance().uploader.schedule(request, 1)
                } catch (e: Exception) {
                    //  Ignore.
                }
                latch.countDown()
            }

            17 -> {
                (firstArg as FontLoadCallback).onFontRetrieved(secondArg as Typeface)
            }

            18 -> {
                (firstArg as ResultConsumer).accept(secondArg as ConsumedResult)
            }

            // Same removal as branch 11, on a KeyValueStore's preferences.
            19 -> {
                (firstArg as KeyValueStore).preferences.edit().remove(secondArg as String).apply()
            }

            20 -> {
                (firstArg as androidx.window.layout.adapter.sidecar.a.c).c.accept(secondArg as WindowLayoutState)
            }

            // Installs the new texture and a Surface wrapping it, and gives that surface to each
            // listener's player. Only then does it release the previous texture and surface, so no
            // listener is handed one that has already been released.
            21 -> {
                val surfaceView = firstArg as SphericalGLSurfaceView
                val surfaceTexture = secondArg as SurfaceTexture
                val oldTexture = surfaceView.K
                val oldSurface = surfaceView.L
                val surface = Surface(surfaceTexture)
                surfaceView.K = surfaceTexture
                surfaceView.L = surface
                for (listener in surfaceView.c as CopyOnWriteArrayList<PlayerComponentListener>) {
                    listener.player.a0(surface)
                }
                // The first run has no previous texture or surface, so the null checks skip the
                // releases.
                if (oldTexture != null) {
                    oldTexture.release()
                }
                if (oldSurface != null) {
                    oldSurface.release()
                }
            }

            // Calls afterTrack on each module in list order, and an exception from one module
            // stops the rest.
            22 -> {
                val modules = firstArg as LinkedList<Module>
                val event = secondArg as TrackedEvent
                for (module in modules) {
                    module.afterTrack(event)
                }
            }

            23 -> {
                ((firstArg as PendingDelivery).target as DeliveryTarget).deliver(secondArg as DeliveryItem, 3)
            }

            24 -> {
                trackEvents()
            }

            // signal runs in finally, so a waiter is released even when runnable.run throws. The
            // exception still propagates after signalling.
            25 -> {
                val runnable = firstArg as Runnable
                val token = secondArg as CompletionSignal
                try {
                    runnable.run()
                } finally {
                    token.signal()
                }
            }

            // Passes the batch's key and the list in secondArg to the batch's receiver.
            26 -> {
                val batch = firstArg as BatchDispatch
                batch.receiver.onBatch(
                    batch.key,
                    secondArg as List<*>
                )
            }

            // Stores the new dimensions on the player before posting a VideoSizeEvent built from
            // the same value.
            27 -> {
                val videoEvents = firstArg as VideoEventDispatcher
                val videoSize = secondArg as VideoDimensions
                val player = (videoEvents.listener as PlayerComponentListener).player
                player.N0 = videoSize
                player.R.e(
                    25,
                    VideoSizeEvent(
                        videoSize
                    )
                )
            }

            28 -> {
                val videoEvents = firstArg as VideoEventDispatcher
                val consumer = secondArg as RendererCounters
                synchronized(consumer) {
                }
                // The event time is computed for the period tracker's reading period, and the same
                // time is used for the send and for the EventAction.
                val analytics = (videoEvents.listener as PlayerComponentListener).player.X as PlaybackAnalytics
                val eventTime = analytics.eventTimeFor(analytics.periodTracker.readingPeriod)
                analytics.sendEvent(
                    eventTime,
                    1020,
                    EventAction(
                        eventTime,
                        consumer,
                        17
                    )
                )
            }

            else -> {
                // For each of the transition's two tag keys, -1 skips that step. Otherwise the
                // first key stamps every view with System.nanoTime and the second clears its tag
                // on every view.
                val transition = firstArg as androidx.constraintlayout.motion.widget.b
                val views = secondArg as Array<View>

                if (transition.p != -1) {
                    for (view in views) {
                        view.setTag(
                            transition.p,
                            System.nanoTime()
                        )
                    }
                }

                if (transition.q != -1) {
                    for (view in views) {
                        view.setTag(transition.q, null)
                    }
                }
            }
        }
    }
}
