/*
 * Runs one of several suspend actions chosen by tag, casting input to the type that action needs
 * and ignoring the invoke argument. The actions list GATT services, clear overlay tabs with a
 * compare-and-set loop, log sync results and launch a daily-plan action. Others trim a cache and
 * rebuild its journal, remove a LiveData observer once, or create a text classification session.
 * Any other tag returns the input cast to PendingResult.
 */
package a_plugin

import android.content.Context
import android.view.textclassifier.TextClassificationContext
import android.view.textclassifier.TextClassificationManager
import java.io.IOException

class SuspendBlock2(
    val input: Any?,
    val tag: Int,
) : suspend (Any?) -> Any? {

    override suspend fun invoke(value: Any?): Any? {
        return when (tag) {
            0 -> {
                val connection: BleConnection = input as BleConnection
                // Without an active GATT connection the call fails with NotConnectedException
                // carrying the connection's string form.
                val gattConnection = connection.gattConnection
                    ?: throw NotConnectedException(connection.toString())
                gattConnection.gatt.services.map { GattServiceWrapper(it) }
            }
            1 -> {
                val owner: StateOwner = input as StateOwner
                // Retries until compareAndSet succeeds, so a change another writer makes between
                // the read and the write is not lost.
                while (true) {
                    val a = owner.state.value
                    val b = a.copy(overlayTabs = null)
                    if (owner.state.compareAndSet(a, b)) break
                }
                Unit
            }
            2 -> {
                AppLogger.tree.debug("Successfully synced environment " + (input as SyncEnvironment) + " to map-core")
                Unit
            }
            3 -> {
                val manager: DailyPlanLifecycleHandler = input as DailyPlanLifecycleHandler
                // The loaded flag is read once here and passed to the launched coroutine as a
                // snapshot.
                val isLoaded = (manager.uiState.value as DailyPlanState).isLoaded
                BuildersKt2.launch(ScopeProvider.scopeOf(manager), null, null,
                    ActionCoroutine(manager, isLoaded, null, 0), 3)
                Unit
            }
            4 -> {
                val writer: CacheWriter = input as CacheWriter
                // Trim and rebuild run under the writer's lock and are skipped before
                // initialisation or after close. IOExceptions are recorded in flags rather than
                // thrown, and a failed rebuild also replaces journalWriter.
                synchronized(writer.lock) {
                    if (!writer.initialized || writer.closed) Unit
                    else {
                        try { writer.trimToSize() } catch (e: IOException) { writer.trimFailed = true }
                        // Rebuild once enough operations have piled up
                        try { if (writer.operationCount >= 2000) writer.rebuildJournal() } catch (e: IOException) { writer.rebuildFailed = true; writer.journalWriter = SupervisorJob.buffer(EmptySink()) }
                    }
                }
                Unit
            }
            5 -> {
                val reader: CacheReader = input as CacheReader
                // Same steps as the writer case, but the lock is the reader object itself.
                synchronized(reader) {
                    if (!reader.initialized || reader.closed) Unit
                    else {
                        try { reader.trimToSize() } catch (e: IOException) { reader.trimFailed = true }
                        // Rebuild once enough operations have piled up
                        try { if (reader.operationCount >= 2000) reader.rebuildJournal() } catch (e: IOException) { reader.rebuildFailed = true; reader.journalWriter = SupervisorJob.buffer(EmptySink()) }
                    }
                }
                Unit
            }
            6 -> {
                val observer: LifecycleObserverHandle = input as LifecycleObserverHandle
                // The disposed flag makes repeat calls do nothing; it is set even when no wrapper
                // was registered.
                if (!observer.disposed) {
                    val lifecycle = observer.mediator
                    val target = observer.source
                    val wrapper = lifecycle.sources.remove(target) as ObserverWrapper?
                    if (wrapper != null) {
                        val ld = wrapper.liveData
                        // Removing from the LiveData observers must happen on the main thread.
                        LiveDataHolder.assertMainThread("removeObserver")
                        // A removed entry is marked inactive; if none was found, nothing more
                        // happens.
                        val entry = ld.observers.remove(wrapper) as ObserverEntry?
                        entry?.activeStateChanged(false)
                    }
                    observer.disposed = true
                }
                Unit
            }
            7 -> {
                LogHelper.log(2, "Successfully synced localization with core, localization = " + (input as Localization), "LocaleRepositoryImpl")
                Unit
            }
            8 -> {
                TargetBlock((input as BlockSource).target, 8)
            }
            9 -> {
                val ctx: PluginSession = input as PluginSession
                val ctxContext: Context = ctx.context
                val ctxType: TextClassifierType = ctx.type
                val manager3 = ctxContext.getSystemService(TextClassificationManager::class.java)
                // The when covers both classifier types and maps each to the widget type string
                // for the classification context.
                val s: String = when (ctxType) {
                    TextClassifierType.EDIT_TEXT -> "edittext"
                    TextClassifierType.TEXT_VIEW -> "textview"
                }
                val session = manager3.createTextClassificationSession(TextClassificationContext.Builder(ctxContext.getPackageName(), s).build())
                // The new session is kept on the plugin session and also returned.
                ctx.session = session
                session
            }
            else -> input as PendingResult
        }
    }
}
