/*
 * Runs one of many small callbacks through a single function object: mapping database records to
 * domain models, copying view states, logging and reporting errors, registering navigation
 * destinations, scheduling notification work and shutting down a recomposer. The kind fixed at
 * construction picks the branch, and target carries what that branch needs, usually a repository,
 * presenter, screen or captured value. Apart from its two constructor fields the class keeps no
 * state. Shared state is touched only through the target objects, such as the profile state flow
 * and the recomposer lock.
 */
package a_plugin

import android.net.Uri
import androidx.compose.ui.Modifier
import com.evromex.android.myrecipes.data.models.CollectionDb
import com.evromex.android.myweek.data.datasource.MyWeekEnhancedDayDb
import com.evromex.android.planner.data.MyDayDto
import com.evromex.android.planner.presentation.calendar.PlannerCalendarFragment
import com.evromex.android.presentation.notification.RecommenderNotificationWorker
import com.evromex.android.profile.presentation.editprofile.FeedbackMessage
import com.evromex.android.profile.presentation.editprofile.ProfileEditActivity
import com.evromex.android.profile.presentation.editprofile.ProfileEditPresenter
import com.evromex.android.recipe.data.datasource.RecipeDetailsDb
import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity
import com.evromex.android.shoppinglist.data.datasource.ShoppingListDb
import com.garrorio.mobile.plugin.mg.mygoals.presentation.programs.details.ui.invokeProgramDetailsSkeletonItems
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.websocket.PingPongKt
import java.util.Calendar
import java.util.concurrent.TimeUnit
import kotlin.math.roundToLong
import kotlin.random.Random
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import androidx.navigation.NavGraphBuilder

// Shared function object: `kind` selects which lambda body runs against `target`.
class LambdaDispatcher(
    @JvmField val target: Any?,
    @JvmField val kind: Int,
) : (Any?) -> Any? {
    /**
     * Every branch casts target and value to its own expected types, so passing objects that do
     * not match the kind fails at the cast. Side-effect branches return Unit, and the rest return
     * a mapped or copied object.
     */
    override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> return PingPongKt.a(target as PingPongChannel, value as Throwable?)
            1 -> {
                val fragment = target as PlannerCalendarFragment
                val recipe = value as RecipeListItem
                fragment.openRecipeDetail(recipe)
                return Unit
            }
            2 -> {
                val params = target as PlanFetchParams
                val calendar = value as Calendar
                // The !! throws NullPointerException when the params carry no start date, and the
                // calendar is then left unchanged.
                val startDate = params.startDate!!
                calendar.setTime(startDate)
                return Unit
            }
            3 -> {
                val mapper = target as MyDaysMapper
                val myDay = value as MyDayDto
                return mapper.toDayModel(myDay)
            }
            4 -> {
                val presenter = target as PlannerListPresenter
                val throwable = value as Throwable
                // The failure is logged, then the default error title is posted to the presenter's
                // error state, and nothing is rethrown.
                AppLogger2.error(throwable, "load my week failed")
                ErrorDisplay.showStringRes(
                    presenter.errorState,
                    com.garrorio.evromex.R.string.tmde_mobile_error_default_title,
                )
                return Unit
            }
            5 -> {
                val holder = target as NavHostHolder
                val destination = value as NavGraphBuilder
                // Iterates over a copy of the registry, so each plugin registered at call time
                // yields one composable destination keyed by its route.
                for (plugin in PluginRegistry2.plugins.toList()) {
                    val route = plugin.route()
                    val composable = ComposableLambda2(
                        4552815,
                        true,
                        ScreenContentLambda9(9, plugin, holder),
                    )
                    val namedArguments = emptyList<NamedNavArgument>()
                    val deepLinks = emptyList<NavDeepLink>()
                    val builder = androidx.navigation.compose.d(
                        destination.provider.getNavigator(androidx.navigation.compose.b::class.java),
                        route,
                        composable,
                    )
                    for (namedArg in namedArguments) {
                        val name = namedArg.name
                        val namedNavArgument = namedArg.argument
                        builder.e.put(name, namedNavArgument)
                    }
                    for (deepLink in deepLinks) {
                        builder.f.add(deepLink)
                    }
                    val destinationBuilt = builder.a()
                    // The built destination is appended to the graph builder's destination list,
                    // one per plugin.
                    destination.destinations.add(destinationBuilt)
                }
                return Unit
            }
            6 -> {
                val serializer = target as PolymorphicSerializer<*>
                val buildClosureAction = value as ClassSerialDescriptorBuilder
                return PolymorphicSerializer.b(serializer, buildClosureAction)
            }
            7 -> {
                val editActivity = target as ProfileEditActivity
                val uri = value as Uri
                val presenter = editActivity.getPresenter()
                presenter.onPrepareUri(uri, true, null)
                return Unit
            }
            8 -> {
                val presenter = target as ProfileEditPresenter
                val stateFlow = presenter.uiStateFlow
                val throwable = value as Throwable
                AppLogger2.error(throwable, "Failed to save profile")
                // Moderation rejections get their own message, and every other error shows the
                // default title. Both paths reset the profile image to Uri.EMPTY.
                if (throwable is ModerationException) {
                    // Compare-and-set retry loop: it reads the current state, builds the copy and
                    // tries again if another writer changed the state in between, so concurrent
                    // updates are not overwritten.
                    while (true) {
                        val current = stateFlow.getValue()
                        val error = FeedbackMessage.Error(
                            StringRes(
                                com.garrorio.evromex.R.string.tmde_community_picturewasmoderated,
                            ),
                        )
                        val uri = Uri.EMPTY
                        if (stateFlow.compareAndSet(current, current.copy(profileImageUri = uri, feedbackMessage = error))) {
                            break
                        }
                    }
                } else {
                    while (true) {
                        val current = stateFlow.getValue()
                        val error = FeedbackMessage.Error(
                            StringRes(
                                com.garrorio.evromex.R.string.tmde_mobile_error_default_title,
                            ),
                        )
                        val uri = Uri.EMPTY
                        if (stateFlow.compareAndSet(current, current.copy(profileImageUri = uri, feedbackMessage = error))) {
                            break
                        }
                    }
                }
                return Unit
            }
            9 -> {
                val modifier = target as Modifier
                val state = value as FoodBalanceState
                return invokeProgramDetailsSkeletonItems(modifier, state)
            }
            10 -> {
                val shouldBeVisible = target as FloatProducer
                val builder = value as PayloadListener
                // Progress semantics are added only for a value above zero, and nothing is added
                // for 0 or a negative reading. The producer is invoked twice, so the range holds
                // the second reading.
                if (shouldBeVisible.invoke() > 0.0f) {
                    // The range is fixed at 0 to 1 with a step count of 0.
                    val range = ProgressBarRangeInfo(
                        shouldBeVisible.invoke(),
                        0.0f..1.0f,
                        0,
                    )
                    val key = SemanticsKeys.progressBarRangeInfo
                    builder.accept(key, range)
                }
                return Unit
            }
            11 -> {
                val holder = target as androidx.compose.material3.j1
                val data = value as Boolean
                val onClick = holder.b
                // The callback is optional, and when it is null nothing is called.
                onClick?.invoke()
                return Unit
            }
            12 -> {
                // This is the same CollectionDb-to-collection mapping as kind 14, reached through
                // a different repository type.
                val repository = target as CollectionListRepository
                val collectionDb = value as CollectionDb
                val mapper = repository.collectionDbToCollectionMapper
                return mapper.toCollection(collectionDb)
            }
            13 -> {
                val repository = target as RealmMealPlanRepository
                val enhancedDayDb = value as MyWeekEnhancedDayDb
                val mapper = repository.myWeekFromDbMapper
                return mapper.toDomain(enhancedDayDb)
            }
            14 -> {
                val db = target as CollectionRepository
                val collectionDb = value as CollectionDb
                val mapper = db.collectionDbToCollectionMapper
                return mapper.toCollection(collectionDb)
            }
            15 -> {
                val repository = target as RecipeRepository
                val detailsDb = value as RecipeDetailsDb
                val mapper = repository.recipeDbToDetailsMapper
                return mapper.toRecipeDetails(detailsDb)
            }
            16 -> {
                val repository = target as ShoppingListRepository
                val shoppingListDb = value as ShoppingListDb
                val mapper = repository.shoppingListMapper
                return mapper.mapToShoppingList(shoppingListDb)
            }
            17 -> {
                val presenter = target as RecipeActionPresenter
                val throwable = value as Throwable
                // After logging, MetadataUtils gets the throwable, the presenter's view and the
                // bookmark error string.
                AppLogger2.error(throwable, "add/remove bookmark failed")
                MetadataUtils.showError(
                    throwable,
                    presenter.view,
                    com.garrorio.evromex.R.string.tmde_recipe_notification_error_couldntbeaddedtobookmarks,
                )
                return Unit
            }
            18 -> {
                val activity = target as RecipeDetailActivity
                val recipeId = value as String
                // Cook-today is launched first, and the event named Recipe Cooked Today is tracked
                // afterwards, both with the same recipe id.
                activity.getPresenter().launchCookToday(recipeId, null, activity.firstResultLauncher, activity)
                activity.trackAddedEvent(recipeId, "Recipe Cooked Today")
                return Unit
            }
            19 -> {
                val holder = target as CampaignViewModel
                val viewModelState = value as RecipeDetails2
                val oldAsyncData = viewModelState.asyncData
                // Nested copy: only the campaign changes, and all other async fields and the outer
                // state keep their values.
                val newAsyncData = oldAsyncData.copy(campaign = holder)
                return viewModelState.copy(asyncData = newAsyncData)
            }
            20 -> {
                val isFeaturePurchased = target as Boolean?
                val viewModelState = value as RecipeDetails2
                // The !! throws if the captured flag is null, so this branch needs a known
                // purchase state.
                return viewModelState.copy(isFeaturePurchased = isFeaturePurchased!!)
            }
            21 -> {
                val recipe = target as RecipeSummary
                val throwable = value as Throwable
                // Only a warning with the recipe title is logged, and Unit is returned.
                AppLogger2.warn("add ${recipe.title} to recently viewed failed")
                return Unit
            }
            22 -> {
                val onComplete = target as ImportAllowedCallback
                val throwable = value as Throwable
                // The callback is told import is not allowed before the error is logged, so a
                // caller sees false on any failure.
                onComplete.invoke(false)
                AppLogger2.error(throwable, "check for is customer recipes import allowed error")
                return Unit
            }
            23 -> {
                val url = target as AccessResult
                val viewModelState = value as RecipeDetails2
                return viewModelState.copy(accessResult = url)
            }
            24 -> {
                val tag = target as RecommenderPushNotificationSettings
                val context = tag.context
                val setting = value as RecommenderPushNotificationSettings.NotificationSettings
                // With the feature enabled, a series of one-shot workers is built. With it
                // disabled, the setting is logged and only the work name is passed to WorkManager.
                if (setting.recommenderPushesFeatureEnabled) {
                    AppLogger2.log("schedule recommender notification with $setting")
                    val daysToNextPushRecommendation = setting.daysToNextPushRecommendation
                    var deltaInMinutes = 0
                    // Fuzziness is a random minute offset from 0 to 19, or 0 when disabled. The
                    // same offset is applied to every request in this batch.
                    if (setting.removeNotificationFuzziness) {
                        deltaInMinutes = 0
                    } else {
                        val random = Random.Default.nextInt(0, 20)
                        deltaInMinutes = random
                    }
                    AppLogger2.log("Push fuzziness is $deltaInMinutes minutes")
                    val workRequests = ArrayList<OneTimeWorkRequest>()
                    // Delays double per repeat: with daysToNextPushRecommendation 2 and three
                    // repeats, timeUntilPush is 2, 4 and 8 days.
                    for (i in 0 until setting.repeatPushRecommendation) {
                        val timeUntilPush = Math.pow(2.0, i.toDouble()) * daysToNextPushRecommendation
                        val dayToPush: Long
                        // Under one day, the delay is that fraction of a day in milliseconds plus
                        // the fuzziness. A product of 0 with a fuzziness of 7 minutes gives 0 +
                        // 420000 = 420000 ms.
                        if (timeUntilPush < 1.0) {
                            val roundedDelay = (timeUntilPush * TimeUnit.DAYS.toMillis(1L)).roundToLong()
                            val delayWithFuzziness = TimeUnit.MINUTES.toMillis(deltaInMinutes.toLong()) + roundedDelay
                            AppLogger2.log("Next Push scheduled for this day in $delayWithFuzziness Milliseconds")
                            dayToPush = delayWithFuzziness
                        } else {
                            // At one day or more, the time is anchored to the start of a day and
                            // shifted by the truncated day count, a fixed 16 and the fuzziness
                            // minutes. The delay is that moment minus the current time.
                            val nextPushTime = MiscUtils2.createCalendar(LambdaDispatcher14(10))
                            MiscUtils2.setStartOfDay(nextPushTime)
                            nextPushTime.add(7, timeUntilPush.toInt())
                            nextPushTime.add(10, 16)
                            nextPushTime.add(12, deltaInMinutes)
                            val scheduledTime = nextPushTime.getTime()
                            val scheduled = scheduledTime.getTime()
                            val now = System.currentTimeMillis()
                            dayToPush = scheduled - now
                            AppLogger2.log("Schedule next Push to peak time: $scheduledTime in $dayToPush Milliseconds")
                        }
                        // Each worker waits the computed delay and has a connected-network
                        // constraint.
                        val requestBuilder = OneTimeWorkRequest.Builder(RecommenderNotificationWorker::class.java)
                            .setInitialDelay(dayToPush, TimeUnit.MILLISECONDS)
                            .setConstraints(
                                Constraints(requiredNetworkType = NetworkType.CONNECTED),
                            )
                        // Each request carries its loop index i under this key, so the requests in
                        // one series differ by index.
                        val inputPairs = arrayOf("key input data notification id index" to i)
                        val dataBuilder = androidx.work.b.a()
                        val pair = inputPairs[0]
                        val first = pair.first
                        dataBuilder.b(pair.second, first)
                        val request = requestBuilder
                            .setInputData(dataBuilder.a())
                            .build()
                        workRequests.add(request)
                    }
                    // All requests of the series go to WorkManager together under one work name.
                    WorkManager.getInstance(context)
                        .b("recommender notification worker", workRequests)
                } else {
                    AppLogger2.log("cancel recommender notification with $setting")
                    WorkManager.getInstance(context)
                        .a("recommender notification worker")
                }
                return Unit
            }
            25 -> {
                val composition = target as ControlledComposition
                composition.recordReadOf(value)
                return Unit
            }
            26 -> {
                val recomposer = target as Recomposer
                val throwable = value as Throwable?
                val cancellationException = MiscUtils2.cancellationException("Recomposer effect job completed", throwable)
                var newCause: CancellableContinuation<Unit>? = null
                // State changes and the continuation handoff happen under recomposer.lock. The
                // taken continuation is resumed only after the lock is released.
                synchronized(recomposer.lock) {
                    val effectJob = recomposer.effectJob
                    // With an effect job present, the recomposer moves to ShuttingDown. Without
                    // one, it goes straight to ShutDown and keeps the exception as closeCause.
                    if (effectJob != null) {
                        recomposer.stateFlow.updateState(null, RecomposerState.ShuttingDown)
                        // If not running, the effect job is cancelled. If running, the pending
                        // continuation is taken out, and the field is cleared in both cases so it
                        // is resumed at most once.
                        if (!recomposer.isRunning) {
                            effectJob.cancel(cancellationException)
                        } else {
                            newCause = recomposer.continuation
                        }
                        recomposer.continuation = null
                        val cause = throwable
                        // Completion of the effect job triggers a further state update carrying
                        // the original cause.
                        effectJob.invokeOnCompletion(StateUpdateAction(21, recomposer, cause))
                    } else {
                        recomposer.closeCause = cancellationException
                        recomposer.stateFlow.updateState(null, RecomposerState.ShutDown)
                    }
                }
                newCause?.resumeWith(Result.success(Unit))
                return Unit
            }
            27 -> {
                val dispatcher = target as EditCommandDispatcher
                val edit = value as EditCommand
                dispatcher.handle(edit)
                return Unit
            }
            28 -> {
                val saver = target as Saver<Any, Any>
                val wrapped = value as LiveStateFlow<Any?>
                // Only SnapshotState values are accepted, and anything else throws
                // IllegalArgumentException.
                if (wrapped !is SnapshotState) {
                    throw IllegalArgumentException("Failed requirement.")
                }
                // A null stored value skips restore and stays null, and otherwise the saver
                // restores it. The new state keeps the original mutation policy.
                val backing = wrapped.getValue()?.let { restored ->
                    saver.restore(restored)
                }
                val policy = wrapped.getPolicy()
                return MutableState2(backing, policy)
            }
            else -> {
                // Default branch for every kind not matched above: it installs a request hook
                // built from the header config.
                val headerConfig = target as HeaderConfig
                val pluginBuilder = value as ClientPluginBuilder<*>
                pluginBuilder.onRequest(ApplyHeadersLambda(headerConfig, null))
                return Unit
            }
        }
    }
}
