/*
 * Bundles many callback interfaces into one class that holds an untyped target and an integer
 * kind. Each interface method casts target to the type that method needs, so a mismatched target
 * fails with ClassCastException only when the method is called. Only apply(Any?) reads kind, using
 * it to pick one of its branches. These branches build Realm queries, RxJava chains, preference
 * writes or mappings from the value passed in. The other methods forward to or act on the target
 * directly, and no state is shared between calls beyond the two constructor values.
 */
package a_plugin

import android.content.ClipData
import android.content.Context
import android.graphics.Rect
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputContentInfo
import android.view.inputmethod.InputMethodManager
import android.widget.FrameLayout

import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.RecyclerView

import com.evromex.android.customerrecipes.data.datasource.CustomerRecipeDb
import com.evromex.android.foryou.data.datasource.SegmentDb
import com.evromex.android.foundation.data.RealmResultsMapper
import com.evromex.android.foundation.data.campaign.CampaignDb
import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.presentation.EvromexApplication
import com.evromex.android.presentation.notification.RecommenderNotificationWorker
import com.evromex.android.recipe.data.AggregatedRecipeRatingDto
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.google.android.material.behavior.SwipeDismissBehavior
import com.google.android.material.internal.ScrimInsetsFrameLayout

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import io.realm.Realm

import java.util.Date
import java.util.Objects

import org.json.JSONException
import org.json.JSONObject
import androidx.viewbinding.ViewBinding

/**
 * Both properties are fixed at construction; a caller must pair a target of the right type with
 * the kind or interface method it will use.
 */
class TaskWrapper(val target: Any?, val kind: Int) :
    ViewBinding,
    ItemProvider,
    Subscriber,
    Transformer,
    InsetsListener,
    ContentCallback,
    ValueProvider,
    DismissAction,
    Delegate,
    BiTransformer {

    /**
     * Wraps a new DefaultSpec with kind 26, which get then returns as the AnimationSpec.
     */
    constructor()
        : this(DefaultSpec(), 26)

    /**
     * Binding form: rootView becomes the target that getRoot returns, with kind 19.
     */
    constructor(rootView: FrameLayout, scrollView: NestedScrollView, recyclerView: RecyclerView)
        : this(rootView, 19)

    /**
     * The index is ignored; every call returns the same wrapped spec.
     */
    override fun get(i: Int): AnimationSpec {
        return target as AnimationSpec
    }

    /**
     * Dismisses the view at once, without animation, if the behavior allows swiping it.
     */
    override fun perform(view: View): Boolean {
        val swipeDismissBehavior = target as SwipeDismissBehavior<*>
        if (swipeDismissBehavior.canSwipeDismissView(view)) {
            // A layout direction of 1 is right-to-left.
            val isRtl = view.layoutDirection == 1
            // Direction 0 is start-to-end and 1 is end-to-start, so the sign below resolves them
            // against the layout direction. With a width of 300 and direction 1 in a left-to-right
            // layout, the offset is -300. Direction 0 in a left-to-right layout, or any other
            // direction value, gives +300.
            val direction = swipeDismissBehavior.swipeDirection
            // Slide the view out of its own width towards the dismiss side
            view.offsetLeftAndRight(
                if (direction == 0 && isRtl || direction == 1 && !isRtl) -view.width else view.width
            )
            // Fully transparent as well as moved, so nothing remains visible at the old place.
            view.alpha = 0f
            return true
        }
        // The view is left untouched when the behavior refuses it.
        return false
    }

    /**
     * Copies the system window insets into the layout's rect, which is created lazily on first
     * use.
     */
    override fun onApplyWindowInsets(view: View, windowInsets: CompatWindowInsets): CompatWindowInsets {
        val scrimInsetsFrameLayout = target as ScrimInsetsFrameLayout
        if (scrimInsetsFrameLayout.insets == null) {
            scrimInsetsFrameLayout.insets = Rect()
        }
        val rect = scrimInsetsFrameLayout.insets
        val left = windowInsets.systemWindowInsetLeft()
        val impl = windowInsets.impl
        rect!!.set(
            left,
            windowInsets.systemWindowInsetTop(),
            windowInsets.systemWindowInsetRight(),
            windowInsets.systemWindowInsetBottom()
        )
        scrimInsetsFrameLayout.onInsetsChanged(windowInsets)
        // Drawing is skipped when there are no system insets or no foreground drawable to paint
        // into them.
        scrimInsetsFrameLayout.setWillNotDraw(
            impl.systemWindowInsets() == InsetValues.NONE || scrimInsetsFrameLayout.insetForeground == null
        )
        // Schedules a redraw so the new inset rect is painted on the next animation frame.
        scrimInsetsFrameLayout.postInvalidateOnAnimation()
        // Returns the consumed form of the insets rather than the incoming object.
        return impl.consumeSystemWindowInsets()
    }

    override fun getRoot(): View {
        return target as FrameLayout
    }

    override fun apply(o: Any?): Any? {
        // The kind selects which wrapped operation this instance performs
        return when (kind) {
            // Kind 0: every CollectionDb row whose listType is BOOKMARK is mapped to visible
            // recipes through RepositoryMapper kind 12.
            0 -> {
                val realm = o as Realm
                val collectionRepositoryImpl2 = target as CollectionRepository2
                val results = realm.where(CollectionDb::class.java).equalTo("listType", "BOOKMARK").findAll()
                RealmResultsMapper.mapToListOfVisibleRecipesObservable(
                    results,
                    collectionRepositoryImpl2.realmProvider,
                    RepositoryMapper(collectionRepositoryImpl2, 12)
                )
            }
            // Kind 1: reads every CampaignDb row into a Campaign2 and emits the whole list once.
            1 -> {
                val realm = o as Realm
                val campaignMapper = (target as RepositoryBundle).campaignMapper
                val campaigns = realm.where(CampaignDb::class.java).findAll()
                // Null text fields become empty strings; testingVariant is passed through
                // unchanged. utensilId comes before campaignId in the constructor call.
                val list = campaigns.map { campaignDb ->
                    val campaignId = campaignDb.campaignId ?: ""
                    val utensilId = campaignDb.utensilId ?: ""
                    val bannerText = campaignDb.bannerText ?: ""
                    val extendedBannerTitle = campaignDb.extendedBannerTitle ?: ""
                    val extendedBannerSubTitle = campaignDb.extendedBannerSubTitle ?: ""
                    val extendedBannerText = campaignDb.extendedBannerText ?: ""
                    val extendedBannerLinkText = campaignDb.extendedBannerLinkText ?: ""
                    Campaign2(
                        utensilId,
                        bannerText,
                        campaignId,
                        extendedBannerTitle,
                        extendedBannerSubTitle,
                        extendedBannerText,
                        extendedBannerLinkText,
                        campaignDb.testingVariant
                    )
                }
                Single(list)
            }
            // Kind 2: all customer recipe rows are mapped, with no filter.
            2 -> {
                val realm = o as Realm
                val customerRecipeRepository = target as CustomerRecipeRepository
                val findAll = realm.where(CustomerRecipeDb::class.java).findAll()
                RealmResultsMapper.mapToListOfVisibleRecipesObservable(
                    findAll,
                    customerRecipeRepository.realmProvider,
                    CustomerRecipeMapper(customerRecipeRepository, 0)
                )
            }
            // Kind 3: each segment becomes a Segment2 holding its cluster and a plain list copied
            // from the cohorts.
            3 -> {
                val realm = o as Realm
                val segmentMapper = (target as SegmentRepository).segmentMapper
                val segments = realm.where(SegmentDb::class.java).findAll()
                val list = segments.map { segmentDb ->
                    val cluster = segmentDb.cluster
                    val cohorts = segmentDb.cohorts.map { it }
                    Segment2(cluster, cohorts)
                }
                SegmentResult(list)
            }
            // Kind 4: like kind 0 but for RECENTLY_VIEWED rows, with RepositoryMapper kind 14.
            4 -> {
                val realm = o as Realm
                val collectionRepositoryImpl = target as CollectionRepository3
                val results = realm.where(CollectionDb::class.java).equalTo("listType", "RECENTLY_VIEWED").findAll()
                RealmResultsMapper.mapToListOfVisibleRecipesObservable(
                    results,
                    collectionRepositoryImpl.realmProvider,
                    RepositoryMapper(collectionRepositoryImpl, 14)
                )
            }
            // Kind 5: all RecipeDetailsDb rows are mapped with RepositoryMapper kind 15.
            5 -> {
                val realm = o as Realm
                val findAll2 = realm.where(RecipeDetailsDb::class.java).findAll()
                val h6a1 = target as RecipeRepositoryImpl2
                RealmResultsMapper.mapToListOfVisibleRecipesObservable(
                    findAll2,
                    h6a1.realmProvider,
                    RepositoryMapper(h6a1, 15)
                )
            }
            // Kind 6: guarantees that a recently viewed collection exists; a non-empty list is
            // passed through unchanged.
            6 -> {
                val list = o as List<*>
                if (list.isEmpty()) {
                    AppLogger.instance.log("creating empty recently viewed collection")
                    val v4 = CollectionListType.RECENTLY_VIEWED
                    // The epoch date, Date(0), is used as the creation time of the placeholder.
                    val date = Date(0L)
                    val collectionRecipeInformation =
                        CollectionRecipe(
                            "recently viewed",
                            v4,
                            "",
                            "",
                            "",
                            false,
                            date
                        )
                    // The emitted list has size 1 and holds only the new placeholder.
                    val savedList = list.toMutableList<Any?>()
                    savedList.add(collectionRecipeInformation)
                    val collectionRepositoryImpl3 =
                        (target as RecentRecipesStore).collectionRepository as CollectionRepository3
                    // Saving the placeholder runs through a fresh Realm from the provider; only
                    // completion or failure is kept.
                    val completable = RxOutlines.ignoreElement(
                        (collectionRepositoryImpl3.realmProvider as RealmInstanceProvider).provide().flatMap(
                            SaveCollectionFunction(collectionRepositoryImpl3, collectionRecipeInformation)
                        ),
                        "ignoreElement(...)"
                    )
                    val listCallable = ValueCallable(savedList, 2)
                    // The list is delivered only after the save completes, so a failed save yields
                    // an error instead of the list.
                    CompletableToSingle(completable, listCallable, null).toObservable()
                } else {
                    Observable.just(list)
                }
            }
            // Kind 7: true is answered at once with (true, false); false defers to the loaded flag
            // source.
            7 -> {
                val bool = o as Boolean
                if (bool) {
                    ResultWrapper.just(Pair(bool, false))
                } else {
                    val source = (target as ViewVisibilityState2).flagSource.load()
                    SingleFlatMap(source, BooleanFunction(bool, 1))
                }
            }
            // Kind 9: keeps only the aggregated rating and the number of ratings.
            9 -> {
                val aggregatedRecipeRatingDto = o as AggregatedRecipeRatingDto
                Dimensions(
                    aggregatedRecipeRatingDto.aggregatedRating,
                    aggregatedRecipeRatingDto.numberOfRatings
                )
            }
            // Kind 10: stores the string under a fixed preference key, and the branch returns what
            // putString returns.
            10 -> {
                val str = o as String
                ((target as KeyValueRepositoryImpl2).preferences as PreferenceStorage)
                    .putString("key seen recommendations", str)
            }
            // Kind 11: fetches remote recommendations only when the flag is true and the
            // recommendation notification category is enabled. Otherwise it emits an empty list.
            11 -> {
                if (o as Boolean) {
                    val holder =
                        (target as RecommenderNotificationWorker).notificationHolder.value as RecommenderNotificationHolder
                    val categories = NotificationCategories.RECIPE_RECOMMENDATIONS
                    if ((holder.permissions as NotificationPermissionChecker).isEnabled(categories)) {
                        val recommendationsRepository = holder.recommendations as RecommendationsRepository
                        val source = recommendationsRepository.remoteSource.fetch()
                        val function = RecommendationsFunction(recommendationsRepository, 1)
                        SingleFlatMap(source, function)
                    } else {
                        ResultWrapper.just(emptyList<Any>())
                    }
                } else {
                    ResultWrapper.just(emptyList<Any>())
                }
            }
            // Kind 12: combines the market passed in with the country from the client id source
            // once the session request resolves.
            12 -> {
                val market = o as String
                val recipeService = target as RecipeService
                val accountSource = recipeService.accountSource
                val country =
                    ((recipeService.session as CodeGrantSession).clientIdSource as ClientIdSource).country()
                val activationSource = accountSource as AccountActivationSource
                val request = (activationSource.session as CodeGrantSession).request(ObservableItems(8))
                val function = ArgumentsFunction(activationSource, market, country, 26)
                SingleFlatMap(request, function)
            }
            // Kind 13: runs a recovery task on the io dispatcher, then continues with a Single
            // built from the throwable.
            13 -> {
                val throwable = o as Throwable
                val handler = target as ErrorRecoveryHandler
                val completable = RxCompletableBuilder.create(
                    (handler.dispatchers as DispatcherProvider).io,
                    RecoveryTask(handler, null, 2)
                )
                val single = SingleFactory.fromCallable(ErrorCallable(throwable))
                CompletableThenSingle(completable, single)
            }
            16 -> {
                (target as FunctionHolder).mapper.invoke(o) as ResultSource
            }
            17 -> {
                val pair = o as Pair<*, *>
                (target as PairMapperHolder).mapper.map(pair)
            }
            20 -> {
                val list = o as List<*>
                (target as ListMapperHolder).mapper.map(list)
            }
            // Kind 21: the single value is wrapped in a one-element array for the zipper, and a
            // null result throws a NullPointerException with that message.
            21 -> {
                val zipped = (target as ZipSource).zipper.apply(arrayOf(o))
                Objects.requireNonNull(zipped, "The zipper returned a null value")
                zipped
            }
            else -> {
                // Every kind without its own branch ends here and treats the value as a
                // splash-screen error.
                val throwable = o as Throwable
                val presenter = target as SplashPresenter
                val cleanUp = (presenter.application as EvromexApplication).cleanUp()
                val launchRepository = presenter.launchRepository
                val user = (launchRepository.userSource as UserDataSource).load()
                val launchFunction = LaunchFunction(launchRepository, 1)
                val launch = FlatMapCompletableOperator(user, launchFunction)
                // The application cleanup must finish before the user is loaded and the launch
                // step runs.
                val afterCleanUp = cleanUp.then(launch)
                val consent = (presenter.consentSource as ConsentSource).load()
                // A missing key defaults to "true"; any stored value other than a case-insensitive
                // "true" parses as false.
                val firstRun = ResultWrapper.just(
                    java.lang.Boolean.parseBoolean(
                        ((presenter.firstRunSource.preferenceSource as PreferenceSource).preferences as PreferenceStorage)
                            .getString("FIRST_APP_RUN_KEY", "true")
                    )
                )
                // Consent and the first-run flag are zipped with the error into
                // SplashErrorFunction only after cleanup and launch finish.
                val single = afterCleanUp.thenSingle(
                    ResultWrapper.zip(consent, firstRun, SplashErrorFunction(presenter, throwable))
                )
                FlatMapCompletableOperator(single, CompletableMapper.INSTANCE)
            }
        }
    }

    /**
     * Turns committed keyboard content into a ClipData payload and returns the receiver's answer.
     */
    override fun onCommitContent(gx: InputContentInfoWrapper, i2: Int, bundle: Bundle?): Boolean {
        val commitContentHandler = target as CommitContentHandler
        var extras = bundle
        // Bit 1 of the flags asks for read permission on the content URI; if the request throws,
        // the content is rejected.
        if ((i2 and 1) != 0) {
            try {
                (gx.impl.info as InputContentInfo).requestPermission()
            } catch (exception: Exception) {
                exception.toString()
                return false
            }
            val inputContentInfo = gx.impl.info as InputContentInfo
            // The caller's bundle is copied, not changed, before the content info is added to it.
            extras = if (extras == null) {
                Bundle()
            } else {
                Bundle(extras)
            }
            extras.putParcelable("EXTRA_INPUT_CONTENT_INFO", inputContentInfo)
        }
        val receiver = commitContentHandler.receiver
        val impl = gx.impl
        val clipDescription = (impl.info as InputContentInfo).description
        val contentUri = (impl.info as InputContentInfo).contentUri
        val item = ClipData.Item(contentUri)
        val clipData = ClipData(clipDescription, item)
        val clipPayload = ClipPayload(clipData)
        val descriptionPayload = ClipDescriptionPayload((impl.info as InputContentInfo).description)
        val linkUri = (impl.info as InputContentInfo).linkUri
        // With flag bit 1 clear and no bundle given, the link payload gets Bundle.EMPTY.
        val bundle3 = extras ?: Bundle.EMPTY
        val linkPayload = LinkPayload(linkUri, bundle3)
        return receiver.onCommitContent(ReceivedContent(clipPayload, descriptionPayload, 0, linkPayload, null))
    }

    override fun onSubscribe(ko: Disposable) {
        (target as Subscriber).onSubscribe(ko)
    }

    override fun onComplete() {
        (target as Subscriber).onComplete()
    }

    /**
     * A non-null error is turned into a ResultItem(0) value followed by completion, so the
     * downstream subscriber sees a normal finish.
     */
    override fun onError(e: Throwable?) {
        val subscriber = target as Subscriber
        try {
            // A null error throws a NullPointerException, which the catch below forwards as the
            // error.
            if (e == null) {
                throw NullPointerException("error == null")
            }
            subscriber.onNext(ResultItem(0))
        } catch (e1: Throwable) {
            try {
                subscriber.onError(e1)
            } catch (e2: Throwable) {
                ErrorUtils.throwIfFatal(e2)
                ErrorHooks.onError(CompositeError(e1, e2))
            }
            return
        }
        subscriber.onComplete()
    }

    /**
     * Rejects a null response; for any other response it emits ResultItem(0), without the response
     * itself.
     */
    override fun onNext(o: Any?) {
        val response = o as ServerResponse?
        val subscriber = target as Subscriber
        if (response == null) {
            throw NullPointerException("response == null")
        }
        subscriber.onNext(ResultItem(0))
    }

    /**
     * Pairs the wrapped device with the list and flag from a combining operator.
     */
    override fun apply(o: Any?, o1: Any?): Any? {
        val list = o as List<*>
        val isThermomixXPressBowlEnabled = o1 as Boolean
        return Triple(target as BleDevice, list, isThermomixXPressBowlEnabled)
    }

    /**
     * Chooses a settings transform by settings_version. For example, 3 selects the version 3
     * transform, while 2 logs and falls back to the default. A missing or non-integer version
     * throws JSONException from getInt.
     */
    @Throws(JSONException::class)
    fun parseSettings(jsonObject: JSONObject): SettingsParser {
        return if ((jsonObject.getInt("settings_version") != 3)) {
            CrashLogger.instance.log()
            DefaultSettingsTransform()
        } else {
            SettingsV3Transform()
        }.parse(target as CurrentTimeProvider, jsonObject)
    }

    /**
     * Hides the soft keyboard for the target view's window and does nothing when target is null.
     */
    fun hideKeyboard() {
        val view = target as View?
        if (view != null) {
            val ims = view!!.getContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            ims.hideSoftInputFromWindow(view!!.getWindowToken(), 0)
        }
    }

    fun focusView() {
        val view = target as View?
        if (view != null) {
            var targetToFocus: View?
            // A view in edit mode or accepting text input takes the focus itself;
            // otherwise the currently focused view of the window is used
            targetToFocus = if (view!!.isInEditMode() || view!!.onCheckIsTextEditor()) {
                view!!.requestFocus()
                view!!
            } else {
                view!!.getRootView().findFocus()
            }
            // Fall back to the root content view
            if (targetToFocus == null) {
                targetToFocus = view!!.getRootView().findViewById(android.R.id.content)
            }
            // Focus work is posted to run later, and only if the chosen view's window currently
            // has focus.
            if (targetToFocus != null && targetToFocus!!.hasWindowFocus()) {
                targetToFocus!!.post(ViewRunnable(targetToFocus, 1))
            }
        }
    }
}
