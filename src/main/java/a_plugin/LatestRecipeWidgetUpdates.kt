package a_plugin

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.widget.RemoteViews
import androidx.core.app.JobIntentService
import com.bumptech.glide.Glide
import com.evromex.android.foundation.data.widget.latestrecipe.LatestRecipeWidgetStateValue
import com.evromex.android.presentation.widget.latestrecipe.multiple.LatestMultipleRecipesWidgetProvider
import com.evromex.android.presentation.widget.latestrecipe.multiple.LatestMultipleRecipesWidgetUpdateService
import com.evromex.android.presentation.widget.latestrecipe.reset.ResetWidgetStateService
import com.evromex.android.presentation.widget.latestrecipe.single.LatestRecipeWidgetProvider
import com.evromex.android.presentation.widget.latestrecipe.single.LatestRecipeWidgetUpdateService
import com.garrorio.evromex.R
import io.reactivex.rxjava3.core.Completable
import io.reactivex.rxjava3.core.Single
import java.util.Locale
import com.bumptech.glide.request.target.AppWidgetTarget

/** The latest-recipe widgets: each kind's provider, the service that updates it and that service's job id. */
enum class WidgetType(val recipeWidgetClass: Class<*>, val serviceClass: Class<*>, val jobId: Int) {
    SINGLE(LatestRecipeWidgetProvider::class.java, LatestRecipeWidgetUpdateService::class.java, 34),
    MULTIPLE(LatestMultipleRecipesWidgetProvider::class.java, LatestMultipleRecipesWidgetUpdateService::class.java, 35),
}

/** Queues the work of [serviceClass] (a JobIntentService) for the widgets [appWidgetIds], with [extras]; none for no ids. */
fun Context.enqueueWidgetUpdateJob(appWidgetIds: IntArray, serviceClass: Class<*>, jobId: Int, extras: Bundle?) {
    if (appWidgetIds.isEmpty()) return
    val intent = Intent(this, serviceClass).putExtra("appWidgetIds", appWidgetIds)
    if (extras != null) intent.putExtras(extras)
    JobIntentService.enqueueWork(this, ComponentName(this, serviceClass), jobId, intent)
}

/** Updates the widgets [appWidgetIds] of [type]; without a type, each kind's own among them. */
fun Context.updateWidgets(appWidgetIds: IntArray, type: WidgetType? = null) {
    (type?.let { listOf(it) } ?: WidgetType.values().toList()).forEach { kind ->
        val ids = if (type != null) appWidgetIds else appWidgetIds.intersect(kind.widgetIds(this).toSet()).toIntArray()
        enqueueWidgetUpdateJob(ids, kind.serviceClass, kind.jobId, null)
    }
}

/** Resets the stored state of the widgets [appWidgetIds]; [deleteState] drops it (a deleted widget). */
fun Context.requestWidgetReset(appWidgetIds: IntArray, deleteState: Boolean) =
    enqueueWidgetUpdateJob(appWidgetIds, ResetWidgetStateService::class.java, 36, Bundle().apply { putBoolean("should delete state", deleteState) })

fun WidgetType.widgetIds(context: Context): IntArray =
    AppWidgetManager.getInstance(context).getAppWidgetIds(ComponentName(context, recipeWidgetClass))

/** The ids of all latest-recipe widgets placed. */
fun Context.widgetIds(): IntArray = WidgetType.values().flatMap { it.widgetIds(this).toList() }.toIntArray()

/** Updates the widgets: [work]'s "amount of recipes" (the multiple widget's rows) when given, else each widget's stored amount. */
fun BaseWidget.updateSync(work: Intent? = null) {
    val amount = work?.getIntExtra("amount of recipes", 0) ?: 0
    when {
        this is LatestRecipeWidgetUpdater -> updateWidgets(1, true)
        amount > 0 -> updateWidgets(amount, true)
        else -> updateWidgets(2, false)
    }
}

/** Completes with a usable session stored, else fails (the widgets then ask to log in). */
operator fun ValidateTokenUseCase.invoke(): io.reactivex.rxjava3.core.Completable =
    execute().flatMapCompletable { valid -> if (valid) io.reactivex.rxjava3.core.Completable.complete() else io.reactivex.rxjava3.core.Completable.error(IllegalStateException("no valid token")) }

/** The widget's view: a [BaseWidget] (LatestRecipeWidgetViewImpl), shown the rows of each widget. */
interface LatestRecipeWidgetView : NoOpLogger {
    fun update(latestRecipeWidgetViewModels: ArrayList<LatestRecipeWidgetViewModel>)
}
typealias WidgetUpdater = LatestRecipeWidgetView
typealias LatestRecipeWidgetViewImpl = BaseWidget
typealias GetHighestAmountOfRecipesUseCase = LocalRepositoryHolder
typealias SaveLatestRecipeWidgetStateUseCase = LocalRepositoryHolder
typealias WidgetConfigRepository = KeyValueRepository

/** The debug setting that the next widget update crashes, read from the key-value store. */
class LoadShouldWidgetCrashUseCase(val keyValueRepository: KeyValueRepository)

/** Whether a widget has recipes shown, from the stored widget states. */
class HasRecipesUseCase(val singleTopic: WidgetRepository)

/** A widget's section: how many of the latest recipes it shows. */
data class SectionInfo(val widgetId: Int, val hasRecipes: Boolean, val amountOfRecipes: Int)

/** A recipe row of a widget: its id, title and image address. */
data class ImageItem(val id: String, val title: String, val url: String?)

/** The highest stored amount of recipes of the widgets [widgetIds]; [recipeCount] when none is stored. */
class RecipeCountMapper(val recipeCount: Int, val widgetIds: IntArray) : io.reactivex.rxjava3.functions.Function<List<LatestRecipeWidgetStateValue>, Int> {
    override fun apply(states: List<LatestRecipeWidgetStateValue>): Int =
        states.filter { it.widgetId in widgetIds }.maxOfOrNull { it.amountOfRecipes } ?: recipeCount
}

/** Stores the widgets' states after the latest recipes came and gives the recipes with each widget's section. */
class WidgetRenderStep(
    val presenter: LatestRecipeWidgetPresenter,
    val widgetIds: IntArray,
    val recipeCount: Int,
    val upToDate: Boolean,
) : io.reactivex.rxjava3.functions.Function<List<SearchResult>, Single<Pair<List<SearchResult>, List<SectionInfo>>>> {
    override fun apply(recipes: List<SearchResult>): Single<Pair<List<SearchResult>, List<SectionInfo>>> {
        val repository = presenter.saveLatestRecipeWidgetStateUseCase.repository
        val stored = repository.widgetStates()
        val states = widgetIds.map { id ->
            val amount = stored.firstOrNull { it.widgetId == id }?.amountOfRecipes?.takeUnless { upToDate } ?: recipeCount
            LatestRecipeWidgetStateValue(id, recipes.isNotEmpty(), amount)
        }
        return (StoreMapper(repository, 0).apply(stored.filterNot { it.widgetId in widgetIds } + states) as Completable)
            .toSingleDefault(Pair(recipes, states.map(LatestRecipeWidgetMapper::map)))
    }
}

/** The latest recipes of the recipe search ("search:searchapi"), the newest first. */
class SearchRecipeRepository(private val requestClient: RequestClient) {
    private val adapter = com.squareup.moshi.Moshi.Builder().add(java.util.Date::class.java, com.squareup.moshi.adapters.Rfc3339DateJsonAdapter()).build()
        .adapter(com.evromex.android.search.data.SearchResultDto::class.java)

    fun latestRecipes(limit: Int): Single<List<SearchResult>> = Single.fromCallable {
        val url = requestClient.url("search:searchapi")
        val query = "context=recipes&limit=$limit&filters=sortby:publishedAt,languages:${Locale.getDefault().language}"
        SearchResultMapper().map(adapter.fromJson(requestClient.send(url + (if ('?' in url) "&" else "?") + query)) ?: com.evromex.android.search.data.SearchResultDto(null))
    }
}

/** The outdated widgets among [widgetIds]: those with no stored state or none with recipes. */
class GetOutdatedLatestRecipeWidgetsUseCase(private val repository: WidgetRepository) {
    operator fun invoke(widgetIds: IntArray): Single<IntArray> = Single.fromCallable {
        val states = repository.widgetStates()
        widgetIds.filter { id -> states.none { it.widgetId == id && it.hasRecipes } }.toIntArray()
    }
}

object LoginIntents {
    /** Opens the login. */
    fun loginPendingIntent(context: Context): PendingIntent =
        defaultPendingIntent(context, 0, "login", context.createIntent("com.garrorio.evromex.ACTION_START_LOGIN", null))
}

/** The recipe's detail screen. */
fun createRecipeIntent(context: Context, id: String, title: String, flags: Int): Intent =
    context.createIntent("com.garrorio.evromex.ACTION_START_RECIPE_DETAIL", StringDetailInfo(id)).addFlags(flags)

/** [intent] as an activity's pending intent, one per [id]. */
fun defaultPendingIntent(context: Context, flags: Int, id: String, intent: Intent): PendingIntent =
    PendingIntent.getActivity(context, id.hashCode(), intent, flags or PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

/** The multiple-recipe widget: each widget shows its amount of the latest recipes, in rows. */
class MultipleWidgetUpdateAction(
    context: Context,
    appWidgetManager: AppWidgetManager,
    widgetIds: IntArray,
) : BaseWidget(context, appWidgetManager, widgetIds) {

    override fun layoutId() = R.layout.latest_recipe_widget_placeholder

    override fun update(latestRecipeWidgetViewModels: ArrayList<LatestRecipeWidgetViewModel>) {
        val rows = listOf(R.id.recipe0 to R.id.recipeTitle0, R.id.recipe1 to R.id.recipeTitle1, R.id.recipe2 to R.id.recipeTitle2, R.id.recipe3 to R.id.recipeTitle3)
        latestRecipeWidgetViewModels.forEach { widget ->
            val remote = RemoteViews(context.packageName, R.layout.latest_multiple_recipes_widget)
            remote.setTextViewText(R.id.latestRecipesTitle, context.getString(R.string.tmde_mobile_widget_latestrecipes_title))
            rows.forEachIndexed { index, (row, title) ->
                val item = widget.recipeViewModels.getOrNull(index)
                remote.setViewVisibility(row, if (item != null) android.view.View.VISIBLE else android.view.View.GONE)
                if (item != null) {
                    remote.setTextViewText(title, item.title)
                    remote.setOnClickPendingIntent(row, defaultPendingIntent(context, 0, item.id, createRecipeIntent(context, item.id, item.title, 0)))
                }
            }
            appWidgetManager.updateAppWidget(widget.widgetId, remote)
            widget.recipeViewModels.take(rows.size).forEachIndexed { index, item ->
                Glide.with(context).asBitmap().load(item.url).into(AppWidgetTarget(context, rows[index].first.let { IMAGES[index] }, remote, widget.widgetId))
            }
        }
        if (!updateSignal.hasComplete()) {
            updateSignal.onComplete()
        }
    }

    private companion object {
        val IMAGES = intArrayOf(R.id.recipeImage0, R.id.recipeImage1, R.id.recipeImage2, R.id.recipeImage3)
    }
}
