package a_plugin

import android.view.LayoutInflater
import android.view.View
import android.widget.DatePicker
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.garrorio.evromex.R
import com.garrorio.uicomponents.android.GarrorioButton
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import androidx.viewpager2.widget.ViewPager2
import com.garrorio.uicomponents.android.error.GenericErrorView
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout

/**
 * The views that the screens sharing this binding read, each screen filling its own: the
 * add-to-planner layout (the root scroll view, the cancel (secondary) button, the date picker and the
 * save (primary) button), the collection manager layout (collection_manager_activity, looked up once
 * in CollectionManagerActivity.onCreate) and the login error information layout
 * (login_error_info_activity, from inflate: its app bar, scroll container and the two rows' buttons)
 * and the served story pages (evromex_served_activity, from inflateServed: its toolbar, pager, tab
 * indicator, share button and error view).
 */
class LoginErrorInfoActivityBinding private constructor(val root: View) {
    lateinit var secondaryButton: GarrorioButton
    lateinit var datePicker: DatePicker
    lateinit var scrollView: ScrollView
    lateinit var primaryButton: GarrorioButton
    lateinit var appBarLayout: View
    lateinit var collectionTitleInputContainer: View
    lateinit var saveCollectionButton: View
    lateinit var screenTitle: View
    lateinit var scrollContainer: View
    lateinit var toolbar: View
    lateinit var loginErrorInfoAppbar: Appbar
    lateinit var countryRow: Row
    lateinit var credentialsRow: Row
    lateinit var servedToolbar: MaterialToolbar
    lateinit var viewPager: ViewPager2
    lateinit var tabIndicator: TabLayout
    lateinit var shareButton: FloatingActionButton
    lateinit var genericErrorView: GenericErrorView

    class Appbar(val appBarLayout: AppBarLayout, val toolbar: MaterialToolbar)

    class Row(val button: View)

    constructor(root: ScrollView, secondaryButton: GarrorioButton, datePicker: DatePicker, scrollView: ScrollView, primaryButton: GarrorioButton) : this(root) {
        this.secondaryButton = secondaryButton
        this.datePicker = datePicker
        this.scrollView = scrollView
        this.primaryButton = primaryButton
    }

    constructor(root: RelativeLayout, appBarLayout: View, collectionTitleInputContainer: View, saveCollectionButton: View, screenTitle: View, scrollContainer: View, toolbar: View) : this(root) {
        this.appBarLayout = appBarLayout
        this.collectionTitleInputContainer = collectionTitleInputContainer
        this.saveCollectionButton = saveCollectionButton
        this.screenTitle = screenTitle
        this.scrollContainer = scrollContainer
        this.toolbar = toolbar
    }

    companion object {
        fun inflate(inflater: LayoutInflater): LoginErrorInfoActivityBinding {
            val root = inflater.inflate(R.layout.login_error_info_activity, null, false)
            return LoginErrorInfoActivityBinding(root).apply {
                loginErrorInfoAppbar = Appbar(root.requireViewById(R.id.appBarLayout), root.requireViewById(R.id.toolbar))
                scrollContainer = root.requireViewById(R.id.scrollContainer)
                countryRow = Row(root.requireViewById(R.id.countryRowButton))
                credentialsRow = Row(root.requireViewById(R.id.credentialsRowButton))
            }
        }

        fun inflateServed(inflater: LayoutInflater): LoginErrorInfoActivityBinding {
            val root = inflater.inflate(R.layout.evromex_served_activity, null, false)
            return LoginErrorInfoActivityBinding(root).apply {
                servedToolbar = root.requireViewById(R.id.toolbar)
                viewPager = root.requireViewById(R.id.viewPager)
                tabIndicator = root.requireViewById(R.id.tabIndicator)
                shareButton = root.requireViewById(R.id.shareButton)
                genericErrorView = root.requireViewById(R.id.genericErrorView)
            }
        }
    }
}
