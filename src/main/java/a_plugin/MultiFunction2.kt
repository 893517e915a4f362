/*
 * Bundles many small callbacks into one object that casts its target to whatever type each call
 * needs, so calling a method whose cast does not fit the target throws ClassCastException. apply
 * and create pick their branch by kind, so each instance is built for one job. readUInt8,
 * readUInt16, read and skip treat the target as an InputStream. toInnerIndex and toOuterIndex
 * convert positions using the index fields of a RecipeDeleteAction target.
 */
package a_plugin

import com.evromex.android.customerrecipes.presentation.sync.CustomerRecipesSyncWorker
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.internal.operators.completable.CompletableEmpty
import kotlin.Pair

/**
 * target is the object every method casts before use; kind is read only by apply and create.
 */
internal class MultiFunction2(
    private val target: Any,
    private val kind: Int
) : MapFunction<Any, Any>,
    a_plugin.IntConverter,
    a_plugin.ByteReader,
    a_plugin.Indexed,
    a_plugin.Backable,
    a_plugin.Creator {

    /**
     * Returns true only when the static DrawerLayout.i check accepts the view and f(view) is not
     * LOCK_MODE_LOCKED_OPEN, and in that case it first calls b(view, true); every other path
     * returns false without calling the drawer.
     */
    override fun onDrawerClick(view: android.view.View): Boolean {
        val drawerLayout = target as androidx.drawerlayout.widget.DrawerLayout
        if (androidx.drawerlayout.widget.DrawerLayout.i(view)) {
            if (drawerLayout.f(view) != androidx.drawerlayout.widget.DrawerLayout.LOCK_MODE_LOCKED_OPEN) {
                drawerLayout.b(view, true)
                return true
            } else {
                return false
            }
        } else {
            return false
        }
    }

    /**
     * Each kind branch casts both t1 and target to the types that branch expects, so the kind
     * chosen at construction must match the value passed in; any kind with no branch of its own,
     * such as 5, falls to the last branch and treats t1 as a Throwable.
     */
    override fun apply(t1: Any): Any {
        when (kind) {
            0 -> {
                val (firstFlag, secondFlag) = t1 as kotlin.Pair<Boolean, Boolean>
                val callableSuplier = ChannelCallableFactory(
                    2,
                    firstFlag,
                    secondFlag
                )
                val callable = ChannelCallable(callableSuplier)

                val mapper = target as CreateLocalNotificationsUseCase
                return Flowable(callable, NotificationMapper(mapper))
            }
            1 -> {
                val privileges = t1 as RecipePrivileges
                val result = target as ResultWrapper
                // This branch never succeeds: it returns a failed Single whose error carries the
                // target's code and the privileges' recipeLimit.
                return Single.error(
                    ResultWrapper(
                        result.code,
                        privileges.recipeLimit
                    )
                )
            }
            2 -> {
                val url = t1 as String
                val useCases = target as a_plugin.RecipeUseCases
                return useCases.importRecipeUseCase.execute(url)
            }
            3 -> {
                val uniqueRecipeId = t1 as String
                return (target as RxBroadcast).send(
                    "com.garrorio.evromex.ACTION_START_CUSTOMER_RECIPE_EDIT",
                    RecipeDetailInfo(uniqueRecipeId)
                )
            }
            4 -> {
                // The list is only cast, never read; the branch always reloads the recipes config
                // with true.
                t1 as List<*>
                val syncInitializer = target as CustomerRecipesSyncWorker
                return syncInitializer.customerRecipesRepository.loadRecipesConfig(true)
            }
            14 -> {
                val defaultTabExplore = t1 as String
                val useCase = target as ExploreFragment2
                val repository = useCase.exploreUrlUseCase.repository
                return repository.source.load().map(ScsLinkMapper(defaultTabExplore, 10))
            }
            16 -> {
                val enabled = t1 as Boolean
                val googleAnalytics = target as GoogleAnalyticsLifecycleObserver
                val trackingController = (googleAnalytics.updateFirebaseAnalyticsEnabledUseCase.trackingController as FirebaseTrackingController)
                // onErrorReturn turns a toggle error into a value instead of failing, and
                // first(false) yields false when the stream ends without a value; the tracking
                // action runs first, and only then is the original enabled flag passed on.
                val isFirebaseAnalyticsSupported = trackingController.featureToggleRepository
                    .observeFeatureToggle("featureToggleGAMarkets")
                    .onErrorReturn(ErrorMappers.FEATURE_TOGGLE)
                    .first(false)

                return isFirebaseAnalyticsSupported.flatMapCompletable(
                    TrackingControllerAction(trackingController, 1)
                ).andThen(Observable.just(enabled))
            }
            18 -> {
                // The single argument is wrapped in a one-element array before it reaches the
                // scheduler.
                return (target as MergePublisher).scheduler.apply(arrayOf(t1))
            }
            19 -> {
                val (notificationCenterData, hasEvromexPremiumSubscription) =
                    t1 as Pair<NotificationCenterData, Boolean>
                val managePremiumSubscriptionUseCase = target as ScreenDependencies
                val interactor = managePremiumSubscriptionUseCase.notificationInteractor

                return interactor.createState(Pair(notificationCenterData, hasEvromexPremiumSubscription))
            }
            20 -> {
                val isForceUpdate = t1 as Boolean

                // A false flag yields an empty Completable that completes at once without sending
                // anything.
                if (isForceUpdate) {
                    val forceUpdateObserver = target as a_plugin.ForceUpdateObserver
                    return forceUpdateObserver.rxBroadcast.send(
                        "com.garrorio.evromex.ACTION_START_FORCE_UPDATE"
                    )
                } else {
                    return CompletableEmpty.INSTANCE
                }
            }
            23 -> {
                val values = t1 as Array<out Any?>
                // Kinds 23 to 26 share one pattern: check the array length first, then destructure
                // and pass the elements in order; an array of 3 under kind 23 throws with "Array
                // of size 2 expected but got 3".
                if (values.size != 2) {
                    throw IllegalArgumentException("Array of size 2 expected but got " + values.size)
                }
                val (arg0, arg1) = values
                return (target as Transformer).apply(arg0, arg1)
            }
            24 -> {
                val values = t1 as Array<out Any?>
                if (values.size != 3) {
                    throw IllegalArgumentException("Array of size 3 expected but got " + values.size)
                }
                val (arg0, arg1, arg2) = values
                return (target as TriFunction).apply(arg0, arg1, arg2)
            }
            25 -> {
                val values = t1 as Array<out Any?>
                if (values.size != 4) {
                    throw IllegalArgumentException("Array of size 4 expected but got " + values.size)
                }
                val (arg0, arg1, arg2, arg3) = values
                return (target as Selector<Any?, Any?, Any?, Any?>).apply(arg0, arg1, arg2, arg3)
            }
            26 -> {
                val values = t1 as Array<out Any?>
                if (values.size != 5) {
                    throw IllegalArgumentException("Array of size 5 expected but got " + values.size)
                }
                val (arg0, arg1, arg2, arg3, arg4) = values
                return (target as Function5<Any?, Any?, Any?, Any?, Any?, Any?>).apply(arg0, arg1, arg2, arg3, arg4)
            }
            27 -> {
                val enabled = t1 as Boolean
                // MARKETING is kept only when enabled is true, and every other category always
                // stays; with enabled false, the result pairs each remaining category's id with
                // its isEnabled value and leaves MARKETING out.
                val categoriesToFilter = NotificationCategories.entries
                    .filter { category ->
                        when (category) {
                            NotificationCategories.MARKETING -> enabled
                            else -> true
                        }
                    }

                val notificationDependencies = target as NotificationDependencies
                val notificationRepository = notificationDependencies.notificationRepository
                return categoriesToFilter.map {
                    it.id to notificationRepository.isEnabled(it)
                }
            }
            28 -> {
                val market = t1 as String

                val signInRepository = (target as RepositoryBundle2).signInRepository
                // The local sign-in value is loaded first, passed through SignInSourceLoader, then
                // mapped against the requested market.
                return signInRepository.localSource.load()
                    .flatMap(SignInSourceLoader(signInRepository, 0))
                    .map(SignInMarketMapper(signInRepository, market, 0))
            }
            else -> {
                val error = t1 as Throwable
                return (target as ImportRecipeViewModel).handleError(error)
            }
        }
    }

    /**
     * Big-endian: Kotlin evaluates the left read first, so that byte becomes the high byte; the
     * bytes 0x01 then 0x02 give 258. Either read may throw EndOfData.
     */
    override fun readUInt16(): Int = (readUInt8().toInt() shl 8) or (readUInt8().toInt())

    /**
     * Example with firstIndex 2, secondIndex 5, lastIndex 8: indices 0..2 stay, 3..5 shift down
     * by one, and 6..9 shift down by two. Anything past 9 collapses to lastIndex.
     */
    override fun toInnerIndex(inputIndex: Int): Int {
        val original = target as a_plugin.RecipeDeleteAction
        if (inputIndex <= original.firstIndex) {
            return inputIndex
        } else if (inputIndex <= original.secondIndex) {
            return inputIndex - 1
        } else if (inputIndex <= original.lastIndex + 1) {
            return inputIndex - 2
        }
        return original.lastIndex
    }

    /**
     * Works in the opposite direction to toInnerIndex. With firstIndex 2, secondIndex 5 and
     * lastIndex 8, results 0..1 stay, 2..4 become 3..5, 5..8 become 7..10, and anything above 8
     * maps to 10.
     */
    override fun toOuterIndex(resultIndex: Int): Int {
        val original = target as a_plugin.RecipeDeleteAction
        if (resultIndex < original.firstIndex) {
            return resultIndex
        } else if (resultIndex < original.secondIndex) {
            return resultIndex + 1
        } else if (resultIndex <= original.lastIndex) {
            return resultIndex + 2
        }
        return original.lastIndex + 2
    }

    override fun dispatchBackPress() = (target as androidx.fragment.app.FragmentActivity.a).x.S()

    override fun readUInt8(): Short {
        val input = target as java.io.InputStream
        val read = input.read()
        // read() returns -1 only at the end of the stream, so this turns end of data into an
        // exception rather than a value.
        if (read == -1) throw EndOfData()
        return read.toShort()
    }

    override fun read(
        length: Int,
        data: ByteArray?
    ): Int {
        val input = target as java.io.InputStream

        var readTotal = 0
        var read = 0
        // One read call may return fewer bytes than asked for, so the loop keeps filling data at
        // offset readTotal until length bytes arrive or the stream ends.
        while (readTotal < length) {
            read = input.read(data, readTotal, length - readTotal)
            if (read == -1) break
            readTotal += read
        }
        // A partial fill is returned as a short count: asking for 10 with 4 left returns 4, and
        // only the next call, which reads nothing, throws. A length of 0 skips the loop and
        // returns 0.
        if (readTotal == 0 && read == -1) {
            throw EndOfData()
        }
        return readTotal
    }

    /**
     * Kind 11 builds a ChannelBinding from a two-field holder; every other kind expects a
     * seven-field ComponentContainer and builds a ConfigBinding, casting each field in order.
     */
    override fun create() = when(kind) {
        11 -> {
            val holder = target as a_plugin.RepositoryBundle2Holder
            ChannelBinding(
                holder.first as a_plugin.ChannelSource,
                holder.second as RecipeDetailInfo2
            )
        }
        else ->  {
            val holder = target as a_plugin.ComponentContainer
            ConfigBinding(
                holder.first as ConfigSource,
                holder.second as ConfigSource,
                holder.third as ConfigSource,
                holder.fourth as ConfigSource,
                holder.fifth as ChannelTarget,
                holder.sixth as ChannelTarget,
                holder.seventh as RecipeDetailInfo2
            )
        }
    }

    override fun skip(byteCount: Long): Long {
        val input = target as java.io.InputStream
        // A negative count skips nothing and returns 0 without touching the stream.
        if (byteCount < 0) {
            return 0L
        }
        var count = 0L
        while (count < byteCount) {
            var skipped: Long
            skipped = input.skip(byteCount - count)
            // skip may return 0 without being at the end, so one byte is read to tell the cases
            // apart: -1 stops the loop, and otherwise that byte counts as skipped. Asking for 10
            // while skip keeps returning 0 advances one byte per pass.
            if (skipped <= 0) {
                if (input.read() == -1) {
                    break // EOF.
                }
                skipped = 1L
            }
            count += skipped
        }
        // The result is lower than byteCount only when the stream ended first.
        return count
    }
}
