package a_plugin

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding
import androidx.fragment.app.Fragment
import com.evromex.android.foundation.presentation.EvromexWebView

/**
 * Small parts the web view screens (foundation/presentation/webview) use.
 */

/** The intent of the activity the fragment is in, or null before it is attached. */
fun Fragment.activityIntent(): Intent? = activity?.intent

/** The activity the fragment is in, or null before it is attached. */
fun Fragment.hostContext(): Context? = activity

/** The URL an action carries: its "action data" (a DetailId holding the URL). */
val Intent.url: String?
    get() = (getParcelableExtra<android.os.Parcelable>("action data") as? DetailId)?.id

/** The URL in a screen's arguments, stored under "action data" like the intent's. */
val Bundle.url: String?
    get() = MiscUtils2.getActionData<DetailId>(this)?.id

/** The fragment's arguments: the extras of the intent that started its screen. */
fun Intent.toFragmentArguments(): Bundle = Bundle(extras ?: Bundle())

/** The web view's action on each finished page (the URL). */
fun EvromexWebView.setOnWebViewAction(action: (url: String) -> Unit) {
    onPageFinished = action
}

/** Pads the toolbar's top by the status bar. */
fun Toolbar.applyToolbarInsets() {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, windowInsets ->
        view.updatePadding(top = windowInsets.getInsets(WindowInsetsCompat.Type.statusBars()).top)
        windowInsets
    }
}

/** Makes the toolbar the activity's action bar, with the up arrow. */
fun AppCompatActivity.setupUpNavigation(toolbar: Toolbar) {
    setSupportActionBar(toolbar)
    supportActionBar?.setDisplayHomeAsUpEnabled(true)
}

object AndroidA11yUtils {
    fun setImportantForAccessibility(view: View, important: Boolean) {
        view.importantForAccessibility =
            if (important) View.IMPORTANT_FOR_ACCESSIBILITY_YES else View.IMPORTANT_FOR_ACCESSIBILITY_NO
    }
}

/** What a web view screen does when it starts again (AbstractWebViewFragment.resolveLoadAction). */
enum class LoadAction { LOAD_URL, UPDATE_VIEW, REINJECT_COOKIES, NO_ACTION }

/** A screen that a web page can ask to close; success tells whether the page's task was done. */
interface WebViewCloseListener {
    fun onCloseRequested(success: Boolean)
}

/**
 * Sets the activity's resources to the locale of its presenter's language again (creating a web
 * view resets them to the device's locale).
 */
object LanguageLocalizer {
    @Suppress("DEPRECATION")
    fun applyLocale(activity: com.evromex.android.foundation.presentation.mvp.MvpActivity) {
        val configuration = android.content.res.Configuration(activity.resources.configuration)
        configuration.setLocale(java.util.Locale.forLanguageTag(activity.getPresenter().params.language))
        activity.resources.updateConfiguration(configuration, activity.resources.displayMetrics)
    }
}

/** Opens the mail app for a mailto link the page follows. */
fun Fragment.launchEmailViewer(recipientAddress: String, subject: String?) {
    val uri = android.net.Uri.parse(if (recipientAddress.startsWith("mailto:")) recipientAddress else "mailto:$recipientAddress")
    // In the chooser, as the app's mail-to action starts it: with no mail app a plain start failed and the app closed.
    startActivity(Intent.createChooser(Intent(Intent.ACTION_SENDTO, uri).apply { subject?.let { putExtra(Intent.EXTRA_SUBJECT, it) } }, null))
}

/** Opens the dialer for a tel link the page follows. */
fun Fragment.launchPhoneViewer(number: String) {
    startActivity(Intent(Intent.ACTION_DIAL, android.net.Uri.parse(if (number.startsWith("tel:")) number else "tel:$number")))
}
