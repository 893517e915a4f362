package a_plugin

import android.view.View
import android.widget.DatePicker
import android.widget.RelativeLayout
import android.widget.ScrollView
import com.garrorio.uicomponents.android.GarrorioButton

/**
 * The views that the screens sharing this binding read, each screen filling its own: the
 * add-to-planner layout (the root scroll view, the cancel (secondary) button, the date picker and the
 * save (primary) button) and the collection manager layout (collection_manager_activity, looked up once
 * in CollectionManagerActivity.onCreate).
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
}
