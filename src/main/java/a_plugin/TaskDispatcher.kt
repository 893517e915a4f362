/*
 * Packs many unrelated callbacks into one class: kind picks which branch of the two apply methods
 * runs, target holds the object that branch casts and works on, and flag is a boolean whose
 * meaning changes with the role. The constructors set these three fields, and each interface
 * method casts target to the type it expects, so a caller may use only the methods that match the
 * target it supplied. Roles include reactive stream steps that build sync pipelines, a subscriber
 * wrapping HTTP responses, bottom-sheet inset handling, toolbar menu callbacks, text-direction
 * detection, a comma-separated index writer and main-thread payload release.
 */
package a_plugin

import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.ActionMenuPresenter
import androidx.appcompat.widget.ActionMenuView
import com.evromex.android.foundation.presentation.extensions.StreamExtensions
import com.google.android.material.bottomsheet.BottomSheetBehavior
import io.reactivex.rxjava3.disposables.Disposable
import kotlin.collections.emptyList

open class TaskDispatcher : Subscriber, InsetsListener, Function6, SingleStreamTransformer, ValueWriter, DirectionHeuristic, MenuCallback {

  /**
   * Branch selector: apply(o) handles kinds 3 to 10 itself and sends every other kind to its
   * analytics branch, while apply(upstream) distinguishes only 11 from the rest.
   */
  @JvmField
  var kind: Int = 0

  /**
   * Object that each role casts to its own type; if kind and target do not match, the cast fails
   * at call time.
   */
  @JvmField
  var target: Any? = null

  /**
   * Role-specific switch: it skips state attachment in apply(upstream), enables loading or sync
   * steps in several apply(o) branches, marks the first item in writeIndex, guards re-entry in
   * closeMenu and release, and marks a terminal HTTP failure in the subscriber methods.
   */
  @JvmField
  var flag: Boolean = false

  /**
   * Any kind except 19 gets a Handler on the main looper with MainThreadCallback(1), which release
   * later posts to; kind 19 leaves target null.
   */
  constructor(kind: Int) {
    this.kind = kind
    when (kind) {
      19 -> {}
      else -> target = Handler(Looper.getMainLooper(), MainThreadCallback(1))
    }
  }

  /**
   * Delegates with kind 15, so the heuristic becomes target and z becomes the fallback answer that
   * isRtl returns.
   */
  constructor(heuristic: MultiTypeFunction, z: Boolean) : this(heuristic, 15) { this.flag = z }

  constructor(obj: Any?, kind: Int) { this.kind = kind; this.target = obj }

  constructor(obj: Any?, z: Boolean, kind: Int) {
    this.kind = kind; this.target = obj; this.flag = z
  }

  /**
   * Writer role: kind 13 with flag true, so the first writeIndex call omits the separator.
   */
  constructor(w: StringBuilder) { this.kind = 13; this.target = w; this.flag = true }

  constructor(z: Boolean, obj: Any?, kind: Int) {
    this.kind = kind; this.flag = z; this.target = obj
  }

  /**
   * Result-style constructor used by the companion factories: flag records success, the optional
   * error becomes target, and kind is 0.
   */
  constructor(z: Boolean, message: String?, error: Exception?) {
    this.kind = 0; this.flag = z; this.target = error
  }

  fun isFlagSet(): Boolean {
    return flag
  }

  /**
   * For kind 11 the state comes from a PrimaryStateOwner, otherwise from a SecondaryStateOwner;
   * when flag is set, upstream is returned unchanged.
   */
  override fun apply(upstream: SingleStream): SingleStreamSource {
    when (kind) {
      11 -> {
        return if (!flag) StreamExtensions.attachState(upstream, (target as PrimaryStateOwner).state) else upstream
      }
      else -> {
        return if (!flag) StreamExtensions.attachState(upstream, (target as SecondaryStateOwner).state) else upstream
      }
    }
  }

  override fun apply(o: Any?): Any? {
    when (kind) {
      // Only when flag is set and the entry text is empty does it load from the source, run
      // SyncStep 2, and then emit the value StoreCallable reads from the cache store; otherwise
      // the entry itself is emitted, for example when the text is empty but flag is false.
      3 -> {
        val entry = o as TextEntry
        val coordinator = target as SyncCoordinator
        val result: SingleStream
        if (flag && entry.text.length == 0) {
          val loaded = coordinator.source.load()
          val step = SyncStep(coordinator, 2)
          val completable: CompletableStream = SingleFlatMapCompletableStream(loaded, step)
          val store = coordinator.store as CacheStore
          val callable = StoreCallable(store, 1)
          val fromCallable = SingleFromCallableStream(callable)
          result = completable.andThen(fromCallable)
        } else {
          result = SingleStream.just(entry)
        }
        return result
      }
      // When disabled it emits one empty list. When enabled with flag, it runs HistorySyncStep
      // stages 0, 1 and 2 on the loaded sync data before switching to the repository's Realm flow;
      // when enabled without flag, it goes straight to that flow.
      4 -> {
        val enabled = o as Boolean
        val coordinator = target as HistoryCoordinator
        val repository = coordinator.historyRepository
        val result: FlowStream
        if (enabled) {
          if (flag) {
            val loaded = coordinator.syncSource.load()
            val firstStep = HistorySyncStep(coordinator, 0)
            val firstMapped = SingleFlatMapStream(loaded, firstStep)
            val secondStep = HistorySyncStep(coordinator, 1)
            val secondMapped = SingleFlatMapStream(firstMapped, secondStep)
            val thirdStep = HistorySyncStep(coordinator, 2)
            val completable: CompletableStream = SingleFlatMapCompletableStream(secondMapped, thirdStep)
            val repositoryImpl = repository as HistoryRepositoryImpl
            val history = (repositoryImpl.realmAccess as RealmAccess).flow().flatMap(RepositoryFunction(repositoryImpl, 24))
            result = completable.andThenFlow(history)
          } else {
            val repositoryImpl = repository as HistoryRepositoryImpl
            result = (repositoryImpl.realmAccess as RealmAccess).flow().flatMap(RepositoryFunction(repositoryImpl, 24))
          }
        } else {
          result = FlowStream.just(emptyList<Any?>())
        }
        return result
      }
      // Reads the production-environment check first and hands checker, input and flag to
      // EnvironmentStep 3 for its result.
      5 -> {
        val input = o as EnvironmentInput
        val checker = target as EnvironmentChecker
        val z = flag
        val prodEnvironment = checker.environment.isProdEnvironment()
        val step = EnvironmentStep(checker, input, z, 3)
        return SingleFlatMapStream(prodEnvironment, step)
      }
      // If the config is available, the Realm single is mapped with CONFIG_MAPPER and passed to
      // RecipeConfigStep 5. If not, and flag is set, the config is reloaded; otherwise the result
      // is an empty maybe.
      6 -> {
        val configAvailable = o as Boolean
        val repository = target as CustomerRecipesRepository
        val result: MaybeStream
        if (configAvailable) {
          val config = ((repository.realmRepository as RealmRepository).realmAccess as RealmAccess).single().map(StreamFunctions.CONFIG_MAPPER)
          val step = RecipeConfigStep(repository, 5)
          result = SingleFlatMapMaybeStream(config, step)
        } else if (flag) {
          val configVersion = CustomerRecipesRepository.configVersion
          val loaded = repository.configSource.load()
          val firstStep = RecipeConfigStep(repository, 3)
          val mapped = SingleFlatMapStream(loaded, firstStep)
          val secondStep = RecipeConfigStep(repository, 4)
          val completable = SingleFlatMapCompletableStream(mapped, secondStep)
          val keyValueStore = repository.keyValueStore as KeyValueStore
          val hasConfig = keyValueStore.storage.contains("customer recipes config")
          // The nested dispatcher reruns this branch with flag false, so after the reload it
          // either reads the stored config when the key exists or ends empty, and it never reloads
          // a second time.
          val dispatcher = TaskDispatcher(repository, false, 6)
          val maybeConfig = SingleFlatMapMaybeStream(hasConfig, dispatcher)
          result = MaybeDelayedStream(maybeConfig, completable)
        } else {
          result = EmptyMaybeStream.INSTANCE
        }
        return result
      }
      // Outside the demo environment it emits an empty string; inside it, data from
      // DemoDataCallable 2 is mapped by DemoValueMapper, which receives flag.
      7 -> {
        val isDemoEnvironment = o as Boolean
        val result: SingleStream
        if (isDemoEnvironment) {
          val dataSource = (target as DemoEnvironmentCheck).dataSource as DemoDataSource
          val callable = DemoDataCallable(dataSource, 2)
          val fromCallable: SingleStream = SingleFromCallableStream(callable)
          result = fromCallable.map(DemoValueMapper(flag))
        } else {
          result = SingleStream.just("")
        }
        return result
      }
      // Loads the customer recipes config, using flag as the argument, on the io scheduler and
      // combines it with the incoming list via ListFunction 2. If the config maybe is empty, it
      // falls back to CustomerRecipesState(null, true, list).
      8 -> {
        val list = o as List<*>
        val source = (target as CustomerRecipesLoader).repository
        val z = flag
        val config = (source as CustomerRecipesRepository).loadConfig(z)
        val scheduler = SchedulerProvider.io()
        val schedulerFunction = SchedulerFunction(scheduler)
        val scheduled = MaybeSchedulerStream(config, schedulerFunction)
        val listFunction = ListFunction(list, 2)
        return MaybeMapStream(scheduled, listFunction).defaultIfEmpty(CustomerRecipesState(null, true, list)).toObservable()
      }
      // With flag set, the list is emitted unchanged; otherwise the WhatsNew store is read once
      // and ListFunction 3 builds the observable from the list and that value.
      9 -> {
        val list = o as List<*>
        val result: ObservableStream
        if (flag) {
          result = ObservableStream.just(list)
        } else {
          val store = (target as WhatsNewLoader).store as WhatsNewStore
          val callable = WhatsNewCallable(store, 0)
          val fromCallable = SingleFromCallableStream(callable)
          val listFunction = ListFunction(list, 3)
          result = SingleFlatMapObservableStream(fromCallable, listFunction)
        }
        return result
      }
      // Starts from one INITIAL trigger and switch-maps it through SyncIntervalFunction, which
      // receives the scheduler, the incoming boolean and flag.
      10 -> {
        val shortenSyncInterval = o as Boolean
        val trigger = ObservableStream.just(SyncTrigger.INITIAL)
        val intervalFunction = SyncIntervalFunction(target as SyncScheduler, shortenSyncInterval, flag, 3)
        return ObservableSwitchMapStream(trigger, intervalFunction, false)
      }
      else -> {
        // Covers every kind not matched above, including 0, 11 and 13; the input must be a Boolean
        // and target must be an AnalyticsSettings.
        val googleAnalyticsEnabled = o as Boolean
        val settings = target as AnalyticsSettings
        val z = flag
        val action = AnalyticsToggleAction(settings, z, googleAnalyticsEnabled)
        return CompletableFromActionStream(action)
      }
    }
  }

  override fun applyInsets(view: View, insets: InsetsSnapshot, padding: PaddingSnapshot): InsetsSnapshot {
    val impl = insets.impl
    val systemInsets = impl.getInsets(519)
    val gestureInsets = impl.getInsets(32)
    val w = target as BottomSheetBehavior<*>
    val top = systemInsets.top
    val right = systemInsets.right
    val left = systemInsets.left
    w.a0 = top
    val isRtl = MiscUtils.isRtl(view)
    var paddingBottom = view.paddingBottom
    var paddingStart = view.paddingLeft
    var paddingEnd = view.paddingRight
    // Bottom padding is the original snapshot value plus the inset, not the current padding, so
    // repeated passes do not pile up: a padding bottom of 16 with an inset of 48 gives 64 on every
    // pass.
    val paddingBottomEnabled = w.S
    if (paddingBottomEnabled) {
      w.Z = insets.bottomInset()
      paddingBottom = padding.bottom + w.Z
    }
    // Start and end swap under RTL: with isRtl set, the left padding comes from padding.end and
    // the right padding from padding.start, and the left and right insets are added to the
    // physical side they lie on.
    if (w.T) {
      paddingStart = (if (isRtl) padding.end else padding.start) + left
    }
    if (w.U) {
      paddingEnd = (if (isRtl) padding.start else padding.end) + right
    }
    val layoutParams = view.layoutParams as ViewGroup.MarginLayoutParams
    // Layout params are reassigned only when a margin actually changed, so an unchanged inset pass
    // does not request another layout.
    var changed = false
    if (w.W) {
      if (layoutParams.leftMargin != left) {
        layoutParams.leftMargin = left
        changed = true
      }
    }
    if (w.X) {
      if (layoutParams.rightMargin != right) {
        layoutParams.rightMargin = right
        changed = true
      }
    }
    if (w.Y) {
      if (layoutParams.topMargin != top) {
        layoutParams.topMargin = top
        changed = true
      }
    }
    if (changed) {
      view.layoutParams = layoutParams
    }
    // Top padding is kept as it is, because the top inset is applied only through the margin when
    // w.Y is set.
    view.setPadding(paddingStart, view.paddingTop, paddingEnd, paddingBottom)
    // Here flag turns on gesture-inset handling, storing the bottom gesture inset in w.Q.
    if (flag) {
      w.Q = gestureInsets.bottom
    }
    // w.T() is called only when the bottom padding or the gesture inset was updated in this pass.
    if (paddingBottomEnabled || flag) {
      w.T()
    }
    return insets
  }

  override fun closeMenu(fl: MenuModel, z: Boolean) {
    val bridge = target as ToolbarMenuBridge
    // Re-entry guard: a closeMenu call made while this one is dismissing the popup returns at
    // once, and flag is cleared only after onPanelClosed has run.
    if (flag) return
    flag = true
    val menuView: ActionMenuView? = bridge.decorToolbar.toolbar.menuView
    if (menuView != null) {
      val presenter: ActionMenuPresenter? = menuView.a0
      if (presenter != null) {
        presenter.o()
        val overflowPopup = presenter.Y
        // The overflow popup is dismissed only if it exists and is showing, and panel 108 is then
        // reported closed.
        if (overflowPopup != null && overflowPopup.isShowing()) {
          overflowPopup.popup.dismiss()
        }
      }
    }
    bridge.windowCallback.onPanelClosed(108, fl)
    flag = false
  }

  /**
   * Comma-separates indexes: the first call only clears flag, and each later call writes the
   * separator first. Calls with 3, 5 and 8 on a fresh writer produce the text 3, 5, 8.
   */
  override fun writeIndex(owner: IndexOwner, i: Int) {
    val sb = target as StringBuilder
    if (flag) {
      flag = false
    } else {
      sb.append(", ")
    }
    sb.append(i)
  }

  // Direction of the first strong character: 0 = right-to-left, 1 = left-to-right, 2 = none found yet.
  fun isRtl(sequence: CharSequence?, i: Int): Boolean {
    // Rejects a null sequence, a negative i, and an i greater than the sequence length.
    if (sequence == null || i < 0 || sequence.length - i < 0) {
      throw IllegalArgumentException()
    }
    // Without a heuristic in target, flag alone decides the answer.
    val heuristic = target as MultiTypeFunction?
    if (heuristic == null) {
      return isFlagSet()
    }
    // Scans only the first i characters and stops at the first one whose directionality code gives
    // 0 or 1. For the text abc with i equal to 3, the first character maps to 1 and the result is
    // false; with i equal to 0 the loop never runs and flag is returned.
    var direction = 2
    var index = 0
    while (index < i && direction == 2) {
      val directionality = Character.getDirectionality(sequence[index]).toInt()
      val defaultHeuristic = DirectionHeuristics.defaultHeuristic
      direction = when (directionality) {
        0, 14, 15 -> 1
        1, 2, 16, 17 -> 0
        else -> 2
      }
      index++
    }
    return when (direction) {
      0 -> true
      1 -> false
      else -> isFlagSet()
    }
  }

  /**
   * Reports panel 108 as opened and returns true for every menu.
   */
  override fun openSubMenu(fl: MenuModel): Boolean {
    (target as ToolbarMenuBridge).windowCallback.onMenuOpened(108, fl)
    return true
  }

  /**
   * The lock is reentrant, so a recycle that calls release again on the same thread sees flag true
   * and posts instead of recursing; when flag or z is true, the payload goes to the main-thread
   * Handler as message 1, so target must be the Handler from the kind constructor.
   */
  @Synchronized
  fun release(payload: Payload, z: Boolean) {
    if (flag || z) {
      (target as Handler).obtainMessage(1, payload).sendToTarget()
    } else {
      flag = true
      payload.recycle()
      flag = false
    }
  }

  fun onDisconnected() {}

  /**
   * With flag set the event is not sent, and any throwable from send is caught and not rethrown.
   */
  fun dispatchEvent(event: PurchaseEvent) {
    if (flag) {
      val level = BillingLog.level
      Log.isLoggable("BillingLogger", 5)
      return
    }
    try {
      (target as BillingTransport).send(BillingEnvelope(event, DeliveryMode.DEFAULT, null), StatusCallback(21))
    } catch (e: Throwable) {
      val level = BillingLog.level
      Log.isLoggable("BillingLogger", 5)
    }
  }

  /**
   * After onNext has set flag for an HTTP failure, completion is not forwarded, because the
   * observer has already received onError.
   */
  override fun onComplete() {
    if (!flag) {
      (target as Subscriber).onComplete()
    }
  }

  /**
   * An error arriving after that failure goes to the global reporter, wrapped in an
   * AssertionError, so the downstream never sees two terminal events.
   */
  override fun onError(e: Throwable) {
    if (!flag) {
      (target as Subscriber).onError(e)
    } else {
      val e2: Throwable = AssertionError("This should never happen! Report as a bug with the full stacktrace.")
      e2.initCause(e)
      AppHelpers.reportError(e2)
    }
  }

  /**
   * A successful response forwards only its body. A failed one sets flag before signalling
   * HttpFailure, so later onComplete or onError calls from upstream are absorbed.
   */
  override fun onNext(o: Any?) {
    val res = o as Response
    val observer = target as Subscriber
    if (res.raw.successful) {
      observer.onNext(res.body)
    } else {
      flag = true
      val err = HttpFailure(res)
      try {
        observer.onError(err)
      } catch (t: Throwable) {
        // throwIfFatal decides which throwables from the observer's onError propagate; the others
        // are reported together with the HTTP failure.
        Exceptions.throwIfFatal(t)
        AppHelpers.reportError(CompositeFailure(err, t))
      }
    }
  }

  override fun onSubscribe(ko: Disposable) {
    (target as Subscriber).onSubscribe(ko)
  }

  companion object {
    /**
     * Shared success result: flag is true and no error is held.
     */
    @JvmField
    val defaultInstance = TaskDispatcher(true, null, null)

    @JvmStatic
    fun failure(s: String): TaskDispatcher {
      return TaskDispatcher(false, s, null)
    }

    @JvmStatic
    fun failureWithCause(s: String, e: Exception): TaskDispatcher {
      return TaskDispatcher(false, s, e)
    }
  }
}
