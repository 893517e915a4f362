package a_plugin

import android.app.Activity
import android.content.ClipData
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.os.Parcelable
import androidx.core.os.BundleCompat
import androidx.core.view.WindowCompat
import com.evromex.android.recipe.presentation.composable.RecipeDetailActivity
import io.reactivex.rxjava3.disposables.Disposable
import java.io.File
import java.net.URL
import java.net.URLDecoder
import java.util.concurrent.Executors

// What the recipe detail screen (recipe/presentation/composable/RecipeDetailActivity) calls on its
// intent, its window and its share.

/**
 * The recipe link an intent carries: a deep link's (StringDetailInfo), the id an action sends as
 * text (DetailId), or the intent's data.
 */
fun Intent.deepLinkUrl(): String? = when (val data = getParcelableExtra<Parcelable>("action data")) {
    is StringDetailInfo -> data.text
    is DetailId -> data.id
    else -> dataString
}

/** A link's query ("a=1&b=2") as its decoded parameters; a name given twice keeps its last value. */
fun String.parseQueryParameters(): Map<String, String> =
    split('&').filter { it.isNotEmpty() }.associate {
        URLDecoder.decode(it.substringBefore('='), "UTF-8") to URLDecoder.decode(it.substringAfter('=', ""), "UTF-8")
    }

fun <T : Parcelable> Bundle.parcelableCompat(key: String, clazz: Class<T>): T? = BundleCompat.getParcelable(this, key, clazz)

fun disposeSafely(disposable: Disposable) {
    if (!disposable.isDisposed) disposable.dispose()
}

/** The screen draws behind the system bars; its content keeps clear of them. */
fun setUpWindow(activity: Activity) {
    WindowCompat.setDecorFitsSystemWindows(activity.window, false)
}

/** Shares [text] (with [subject]) through the system's chooser titled [title], with the picture of [clipData] where given. */
fun shareContent(activity: Activity, title: String, subject: String, text: String, clipData: ClipData?) {
    val send = Intent(Intent.ACTION_SEND).apply {
        type = if (clipData == null) "text/plain" else "image/*"
        putExtra(Intent.EXTRA_SUBJECT, subject)
        putExtra(Intent.EXTRA_TEXT, text)
        if (clipData != null) {
            this.clipData = clipData
            putExtra(Intent.EXTRA_STREAM, clipData.getItemAt(0).uri)
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
    }
    activity.startActivity(Intent.createChooser(send, title))
}

/**
 * Where a loaded share picture goes: the recipe detail screen shares the recipe ([recipeUrl]) with
 * it (its address, or null when it could not be loaded), and its loading view stops.
 */
class ImageLoadCallback(
    private val activity: RecipeDetailActivity,
    private val loadingView: LoadingView,
    private val recipeUrl: String,
    private val kind: Int,
) {
    fun onLoaded(uri: Uri?) {
        loadingView.setLoading(false)
        activity.shareRecipe(uri, activity.getPresenter().getRecipeDetails()?.title.orEmpty(), recipeUrl)
    }
}

private val imageLoads = Executors.newSingleThreadExecutor()

/** Loads the picture at [imageUrl] into the app's cache (kept there when [keep]) and hands its address to [callback] on the main thread. */
fun loadShareImage(activity: Activity, imageUrl: String, keep: Boolean, callback: ImageLoadCallback) {
    imageLoads.execute {
        val uri = runCatching {
            val file = File(activity.cacheDir, "share-${imageUrl.hashCode()}.jpg")
            if (!keep || !file.exists()) {
                val part = File(activity.cacheDir, "${file.name}.part")
                URL(imageUrl).openStream().use { input -> part.outputStream().use { input.copyTo(it) } }
                check(part.renameTo(file))
            }
            Uri.fromFile(file)
        }.getOrNull()
        activity.runOnUiThread { callback.onLoaded(uri) }
    }
}
