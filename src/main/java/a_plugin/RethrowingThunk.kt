/*
 * Wraps a single captured target and a kind code in a zero-argument function. When invoke runs, it
 * casts target to the type its branch needs, then returns a value or returns Unit after a side
 * effect. The branches cover reading a back stack entry's SavedStateHandle, building value sets
 * through functionValueSetOf, assembling permission state, writing end-of-input messages, closing
 * resources and collecting class-path roots. Kinds 0 through 28 each have their own branch, and
 * any other kind runs target as a Runnable. A target of the wrong type fails with a cast error
 * only when invoke runs.
 */
package a_plugin

import android.app.Activity
import android.content.Context
import com.evromex.android.accountweb.presentation.login.registration.RegistrationWebViewFragment
import com.evromex.android.foundation.presentation.editpicture.PictureEditActivity
import com.evromex.android.foundation.presentation.extensions.withDefaultSchedulers
import com.evromex.android.foundation.presentation.notificationpermission.NotificationPermissionFragment
import com.evromex.android.foundation.presentation.plugin.PluginActivity
import com.evromex.android.foundation.presentation.remotemonitoring.healthcheck.RemoteMonitoringHealthCheckActivity
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.planner.presentation.sync.PlannerSyncWorker
import com.evromex.android.presentation.onboarding.OnboardingActivity
import com.evromex.android.profile.presentation.editprofile.EditProfileViewModel
import com.evromex.android.profile.presentation.membership.profile.ui.ProfileMembershipActivity
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.PopUpConfiguration
import com.garrorio.mobile.plugin.mg.mygoals.presentation.components.renderPopUp
import io.reactivex.rxjava3.core.Single
import java.io.Closeable
import java.io.File
import java.lang.ref.Reference
import java.lang.ref.WeakReference
import java.net.URI
import java.util.Collections
import java.util.UUID
import kotlin.jvm.internal.Ref
import kotlinx.serialization.PolymorphicSerializer

public class RethrowingThunk(val target: Any?, val kind: Int) : () -> Any? {
    override fun invoke(): Any? {
        when (kind) {
            0 -> {
                val state = (target as NavBackStackEntry).entryState
                // The entry must first be attached to a back stack, and then its lifecycle must
                // not be DESTROYED. Either failure throws IllegalStateException before any model
                // provider is created.
                if (!state.isAttached) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle until it is added to the NavController's back stack (i.e., the Lifecycle of the NavBackStackEntry reaches the CREATED state).")
                }
                if (state.lifecycleRegistry.currentState == LifecycleState.DESTROYED) {
                    throw IllegalStateException("You cannot access the NavBackStackEntry's SavedStateHandle after the NavBackStackEntry is destroyed.")
                }
                // Builds a model provider from the entry's owner and default factory, fetches the
                // SavedStateModel and returns its handle.
                return (ModelProvider.create(state.owner, state.defaultFactory.value as ModelFactory)
                    .get(BackStackEntryState.SavedStateModel::class) as BackStackEntryState.SavedStateModel).handle
            }
            1 -> { (target as DeferredAction).invoke()
                return Unit }
            // Reads the value currently in the operator's source state, which must be an
            // OperatorSnapshot.
            2 -> { return (target as SourceOperator).source.state.value as OperatorSnapshot }
            3 -> { val f = (target as NotificationPermissionFragment);
                return functionValueSetOf(f, fragmentScope(f)) }
            // The message is the fixed prefix followed by remaining(). For example, "xyz" gives
            // "Unexpected end of input: yet to parse xyz".
            4 -> { return "Unexpected end of input: yet to parse " + (target as PathSequence).remaining()
                 }
            5 -> { return (target as ConfigClient).provider.invoke() as HistoryMessages }
            6 -> { val activity = (target as OnboardingActivity);
                return functionValueSetOf(activity) }
            7 -> { val viewModel = (target as PermissionViewModel);
                // The version policy decides which permission to request: fine location, Bluetooth
                // scan, or notifications and Bluetooth scan zipped into one result. Any other
                // policy type throws NoWhenBranchMatchedException.
                val policy = viewModel.versionProvider.current();
                val checker = viewModel.permissionChecker;
                val permissions = when (policy) {
                    is Android11AndBelow -> (checker as RxPermissionChecker).request("android.permission.ACCESS_FINE_LOCATION").map(FineLocationMapper.INSTANCE)
                    is Api31Policy -> (checker as RxPermissionChecker).request("android.permission.BLUETOOTH_SCAN").map(BluetoothScanMapper.INSTANCE)
                    is Android13PlusVersion -> {
                        val rxChecker = (checker as RxPermissionChecker)
                        Single.zip(rxChecker.request("android.permission.POST_NOTIFICATIONS"),
                            rxChecker.request("android.permission.BLUETOOTH_SCAN"), NotificationBluetoothCombiner.INSTANCE)
                    }
                    else -> throw NoWhenBranchMatchedException()
                };
                val toggles = viewModel.featureToggles.repository;
                // Only the first emission of the RMI markets toggle is used. firstOrError makes
                // that Single fail if the stream completes without emitting.
                val rmiMarketsToggle = (toggles.source as FeatureToggleSource).observe("featureToggleRMIMarkets").asObservable().flatMap(RepositoryLambda(toggles, 16));
                val rmiMarketsFlag = rmiMarketsToggle.firstOrError();
                // zip4 waits for all four Singles and combines their results. If any one of them
                // errors, the combined Single errors instead.
                val combined = Single.zip4(permissions, rmiMarketsFlag, (viewModel.supportCheck as SupportCheckSource).fetch(),
                    (viewModel.registrationCheck as RegistrationCheckSource).fetch(), PermissionStateCombiner.INSTANCE);
                // Subscribes with the default schedulers and the two consumers, then keeps the
                // resulting disposable in the view model's disposables.
                val disposable = io.reactivex.rxjava3.kotlin.b.d(withDefaultSchedulers(combined), IndexedConsumer(23), PermissionStateConsumer(viewModel, 2));
                viewModel.disposables.add(disposable)
                return Unit }
            8 -> { val activity = (target as PictureEditActivity);
                return functionValueSetOf(activity) }
            9 -> { val expected = (target as ExpectedInput);
                // Starts the message with the prefix and an opening quote, then hands
                // expected.text and the closing quote to appendAndBuild.
                return appendAndBuild(StringBuilder("Unexpected end of input: yet to parse '"), expected.text, '\'') }
            10 -> { val f = (target as PlannerCalendarFragment);
                return functionValueSetOf(f, fragmentScope(f)) }
            11 -> {
                val worker = (target as PlannerSyncWorker);
                val container = globalContainer();
                // Resolves the list registered under the "action handlers" qualifier from the root
                // scope. It then pairs that list with the worker's context in a new runner on
                // every call.
                val qualifier = named("action handlers");
                val list = (container.registry.rootScope.resolve(List::class, qualifier, null) as List<*>);
                val context: Context = worker.context;
                return ActionHandlerRunner(list, context)
                 }
            12 -> { val reference: Reference<*> = (target as WeakReference<*>);
                // Only a weak reference is held. If the activity is already collected, get()
                // returns null and nothing is finished.
                val activity: Activity? = (reference.get() as PluginActivity?);
                activity?.finish()
                return Unit
                 }
            13 -> { return PolymorphicSerializer.a((target as PolymorphicSerializer<*>)) }
            14 -> { return renderPopUp((target as PopUpConfiguration)) }
            15 -> {
                // Each call returns a new random UUID string.
                return UUID.randomUUID().toString()
                 }
            16 -> {
                val uiState = (target as EditProfileViewModel)._uiState;
                // Compare-and-set loop: it re-reads the state and retries whenever the value
                // changed in between. A concurrent update is therefore kept, and only
                // showStartWalkthrough is set to true.
                do {
                    val current = uiState.value;
                    val updated = (current as EditProfileViewModel.UiState).copy(showStartWalkthrough = true);
                } while (!(uiState.compareAndSet(current, updated)));
                return Unit }
            17 -> { val activity = (target as ProfileMembershipActivity);
                return functionValueSetOf(activity) }
            // Half the measured pixel size. For example, 200 pixels gives 100.0f.
            18 -> { return (target as MeasuredItem).size.pixels() * 0.5f
                 }
            19 -> { val source = (target as StreamSource);
                closeQuietly(source)
                return Unit }
            20 -> { val ref = (target as Ref.ObjectRef<*>);
                closeQuietly((ref.element as Closeable?))
                return Unit }
            21 -> { val handle = (target as CallHandle);
                // activeCall must be set. If it is null, !! throws NullPointerException and
                // nothing is cancelled.
                val call = handle.activeCall!!;
                call.cancel()
                return Unit }
            22 -> { (target as ClickableItem).onClick.invoke()
                return Unit }
            23 -> { val item = (target as RecentlyViewedDb);
                // Logs a debug line of the form "add <name> to recently viewed".
                AppLog.tree.debug(joinStrings("add ", item.name, " to recently viewed"))
                return Unit
                 }
            24 -> { val f = (target as RegistrationWebViewFragment);
                return functionValueSetOf(f, fragmentScope(f), f) }
            25 -> { return kotlinx.coroutines.flow.a.c((target as TokenManager).tokenFlow).c.value as TokenState }
            26 -> { val activity = (target as RemoteMonitoringHealthCheckActivity);
                // Starts the app notification settings action through the activity's action
                // handler.
                activity.actionHandler.runActionWithText("com.garrorio.evromex.ACTION_START_APP_NOTIFICATION_SETTINGS")
                return Unit }
            27 -> { val descriptor = (target as FragmentDescriptor);
                return functionValueSetOf(descriptor) }
            28 -> {
                val fileSystem = (target as ClasspathFileSystem);
                val classLoader = fileSystem.classLoader;
                val systemFileSystem = fileSystem.systemFileSystem;
                // directories on the class path
                val list = ArrayList<Pair<Any?, Any?>>();
                // Each class-path root URL with the file protocol becomes a pair of the system
                // file system and that directory's path. URLs with any other protocol are skipped.
                for (url in Collections.list(classLoader.getResources(""))) {
                    val pair = if (url.protocol != "file") {
                        null
                    } else {
                        systemFileSystem to FilePath.fromFile(File(url.toURI()))
                    }
                    if (pair != null) {
                        list.add(pair)
                    }
                }
                // jar files on the class path, found through their manifests
                val list1 = ArrayList<Pair<Any?, Any?>>();
                for (url in Collections.list(classLoader.getResources("META-INF/MANIFEST.MF"))) {
                    val s = url.toString()
                    var pair: Pair<Any?, Any?>? = null
                    // Take jar:file:/libs/a.jar!/META-INF/MANIFEST.MF: substring(4, index) drops
                    // "jar:" and everything from the last '!', which leaves file:/libs/a.jar. URLs
                    // that do not start with jar:file:, or that have no '!', are skipped.
                    if (s.startsWith("jar:file:")) {
                        val index = s.lastIndexOf("!")
                        if (index != -1) {
                            val uri = URI.create(s.substring(4, index))
                            // Opens the jar as a zip file system with the entry filter and pairs
                            // it with ClasspathFileSystem.ROOT.
                            pair = openZip(FilePath.fromFile(File(uri)), systemFileSystem, EntryFilter(25)) to ClasspathFileSystem.ROOT
                        }
                    }
                    if (pair != null) {
                        list1.add(pair)
                    }
                }
                // Directory pairs come first and jar pairs after them, each in the order the class
                // loader reported them.
                return list + list1
                 }
            else -> {
                // Any kind outside 0 to 28 treats target as a Runnable, runs it and returns Unit.
                val s = (target as Runnable);
                s.run()
                return Unit
            }
        }
    }
}
