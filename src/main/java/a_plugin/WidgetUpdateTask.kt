/*
 * A Callable with two forms, chosen by the constructor used. The widget form reads all
 * latest-recipe widget states from a WidgetRepository and either drops or disables the states of
 * the given widget ids. The navigation form opens the home's My recipes tab with the customer
 * recipes collection, plus an optional target screen, as a fresh back stack.
 */
package a_plugin

import android.content.Context
import android.content.Intent
import com.evromex.android.foundation.data.widget.latestrecipe.LatestRecipeWidgetStateValue
import com.evromex.android.foundation.presentation.detailinfo.HomeDetailInfo
import com.evromex.android.myrecipes.presentation.MyRecipesTabDetailInfo
import com.evromex.android.myrecipes.presentation.collection.CollectionDetailInfo
import com.garrorio.evromex.R
import java.util.concurrent.Callable

class WidgetUpdateTask private constructor(
    private val kind: Int,
    private val flag: Boolean,
    private val payload: Any?,
    private val extra: Any?,
) : Callable<Any?> {

    /**
     * Navigation form: payload holds the optional target and extra holds the Context; flag is not
     * read (the home's detail info has no deep-link value).
     */
    constructor(
        target: HomeNavigationTarget?,
        context: Context?,
        launchOptions: WidgetLaunchOptions?,
        flag: Boolean,
    ) : this(1, flag, target, context)

    /**
     * Widget form: flag true removes the states of the given ids, and flag false keeps them but
     * disables them.
     */
    constructor(
        flag: Boolean,
        repository: WidgetRepository?,
        widgetIds: IntArray?,
    ) : this(0, flag, repository, widgetIds)

    override fun call(): Any? {
        when(kind) {
            0 -> {
                val repository = payload as WidgetRepository
                val widgetIds = extra as IntArray
                // Order is kept either way. With states for ids 1, 2 and 3 and widgetIds [2], flag
                // true returns 1 and 3. Flag false returns 1, then a copy of 2 with false in its
                // second field and the same amountOfRecipes, then 3.
                return if (flag) {
                    repository.widgetStates().filterNot { value -> widgetIds.contains(value.widgetId) }
                } else {
                    repository.widgetStates()
                        .map { value ->
                            if (widgetIds.contains(value.widgetId)) {
                                LatestRecipeWidgetStateValue(value.widgetId, false, value.amountOfRecipes)
                            } else {
                                value
                            }
                        }
                }
            }
            else -> {
                val target = payload as HomeNavigationTarget?
                val context = extra as Context
                // A null target only leaves out the extra screen; the base stack is still started.
                val intent = if (target != null) {
                    context.createIntent(target.action, target.detailInfo)
                } else {
                    null
                }
                // On tablets, the home intent opens with the My recipes tab already showing the
                // customer recipes collection. Other devices push the home and the collection as
                // two separate screens.
                if (context.isTablet()) {
                    context.createIntent(
                        "com.garrorio.evromex.ACTION_START_HOME",
                        HomeDetailInfo(
                            selectedTab = R.id.navigation_my_recipes,
                            tabDetailInfo = MyRecipesTabDetailInfo(
                                CollectionDetailInfo(
                                    id = "CUSTOMER_RECIPES",
                                    listType = "CUSTOMER_RECIPES"
                                )
                            ),
                        )
                    ).let { baseIntent ->
                        if (intent != null) {
                            val intentList = arrayListOf(baseIntent, intent)
                            if (intentList.isEmpty()) {
                                throw IllegalStateException("No intents added to TaskStackBuilder; cannot startActivities")
                            }
                            // The first intent is replaced by a flagged copy, so baseIntent itself
                            // stays unchanged. NEW_TASK with CLEAR_TASK replaces any existing
                            // task, with the home intent below the target.
                            intentList.toTypedArray().also { arrayIntent ->
                                arrayIntent[0] = Intent(arrayIntent[0]).addFlags(
                                    Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK or
                                        Intent.FLAG_ACTIVITY_TASK_ON_HOME
                                )
                            }.let { intentStack ->
                                context.startActivities(intentStack, null)
                            }
                        } else {
                            // Without a target, only the home intent is started, with no added
                            // flags.
                            context.startActivity(baseIntent)
                        }
                    }
                } else {
                    // The stack is the home, then the CUSTOMER_RECIPES collection, then the target
                    // if there is one. startActivities launches them all, so back walks down in
                    // this order.
                    androidx.core.app.TaskStackBuilder.create(context).apply {
                        addNextIntent(
                            context.createIntent(
                                "com.garrorio.evromex.ACTION_START_HOME",
                                HomeDetailInfo(
                                    selectedTab = R.id.navigation_my_recipes,
                                )
                            )
                        )

                        addNextIntent(
                            context.createIntent(
                                "com.garrorio.evromex.ACTION_START_COLLECTION",
                                "CUSTOMER_RECIPES".toActionData()
                            )
                        )
                        if (intent != null) {
                            addNextIntent(intent)
                        }
                    }.startActivities()
                }
                // The navigation form returns Unit; only the widget form returns a list.
                return Unit
            }
        }
    }
}
