/*
 * Shows a debug screen that lists the app's color resources in two side-by-side lists, one built
 * from darkColors and one from lightColors, each row fed by a ColorItemAdapter from a resource ID
 * and a display label. onCreate inflates the layout, checks that every required child view exists,
 * wraps the views in a FsbXmlColorsActivityBinding, applies window insets and attaches one adapter
 * per list. The binding is the shared state between lifecycle callbacks: onCreate must assign it
 * before onResume and onPause read the toolbar from it. onResume installs the toolbar as the
 * action bar and a back-navigation click listener, and onPause removes that listener again, so the
 * two calls always come in pairs.
 */
package com.evromex.android.presentation.debug

import android.os.Bundle
import android.view.View
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.TextView

import androidx.appcompat.widget.Toolbar

import com.evromex.android.foundation.presentation.mvp.MvpActivity
import com.google.android.material.appbar.AppBarLayout
import com.garrorio.evromex.R

import a_plugin.ApplyInsetsBlockAlt
import a_plugin.BasePresenter
import a_plugin.ColorItemAdapter
import a_plugin.FsbXmlColorsActivityBinding
import a_plugin.ViewPresenter2
import a_plugin.initAsActionBar
import a_plugin.isTablet
import a_plugin.setupTransparentStatusBar
import dev.chrisbanes.insetter.applyInsetter

import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

class FsbXmlColorsActivity: MvpActivity() {

    /**
     * Resolved lazily through Koin, with the activity itself passed as the injection parameter, so
     * the presenter is created on first access rather than at construction.
     */
    val vPresenter: ViewPresenter2 by inject { parametersOf(this) }

    /**
     * Hands the injected presenter to MvpActivity; reading it here is what first triggers the lazy
     * Koin lookup.
     */
    override fun getPresenter(): BasePresenter = vPresenter

    /**
     * Assigned once near the end of view setup in onCreate; reading it earlier, or in a callback
     * that runs before onCreate, throws UninitializedPropertyAccessException.
     */
    lateinit var binding: FsbXmlColorsActivityBinding

    /**
     * Each pair links an R.color resource ID to the label shown beside it. The labels are plain
     * strings typed by hand, so renaming a color resource needs the matching string updated too,
     * or the row will show the old name.
     */
    val darkColors: List<Pair<Int, String>> = listOf(
        R.color.backgroundDefault to "backgroundDefault",
        R.color.contentDisabledSubtlest to "contentDisabledSubtlest",
        R.color.backgroundPrimary to "backgroundPrimary",
        R.color.backgroundAlwaysWhite to "backgroundAlwaysWhite",
        R.color.backgroundPrimaryBold to "backgroundPrimaryBold",
        R.color.backgroundPrimaryBolder to "backgroundPrimaryBolder",
        R.color.backgroundSecondary to "backgroundSecondary",
        R.color.backgroundSecondaryBold to "backgroundSecondaryBold",
        R.color.backgroundSecondaryBolder to "backgroundSecondaryBolder",
        R.color.backgroundTertiary to "backgroundTertiary",
        R.color.backgroundFourth to "backgroundFourth",
        R.color.backgroundDisabled to "backgroundDisabled",
        R.color.backgroundBoldPrimary to "backgroundBoldPrimary",
        R.color.backgroundBoldSecondary to "backgroundBoldSecondary",
        R.color.backgroundBoldTertiary to "backgroundBoldTertiary",
        R.color.backgroundBoldFourth to "backgroundBoldFourth",
        R.color.backgroundBoldFifth to "backgroundBoldFifth",
        R.color.backgroundBlack7 to "backgroundBlack7",
        R.color.backgroundBlack12 to "backgroundBlack12",
        R.color.backgroundBlack16 to "backgroundBlack16",
        R.color.backgroundBlack20 to "backgroundBlack20",
        R.color.backgroundBlack40 to "backgroundBlack40",
        R.color.backgroundBlack60 to "backgroundBlack60",
        R.color.backgroundBlack to "backgroundBlack",
        R.color.backgroundAlwaysBlack to "backgroundAlwaysBlack",
        R.color.backgroundWhite5 to "backgroundWhite5",
        R.color.backgroundWhite15 to "backgroundWhite15",
        R.color.backgroundWhite30 to "backgroundWhite30",
        R.color.backgroundWhite50 to "backgroundWhite50",
        R.color.backgroundWhite75 to "backgroundWhite75",
        R.color.backgroundAccent to "backgroundAccent",
        R.color.backgroundAccentBold to "backgroundAccentBold",
        R.color.backgroundAccentBolder to "backgroundAccentBolder",
        R.color.backgroundAccentSubtle to "backgroundAccentSubtle",
        R.color.backgroundAccentSubtler to "backgroundAccentSubtler",
        R.color.backgroundAccentSubtlest to "backgroundAccentSubtlest",
        R.color.backgroundBrandBlue to "backgroundBrandBlue",
        R.color.backgroundBrandBlueLightest to "backgroundBrandBlueLightest",
        R.color.backgroundBrandPurple to "backgroundBrandPurple",
        R.color.backgroundBrandPurpleLightest to "backgroundBrandPurpleLightest",
        R.color.backgroundBrandYellow to "backgroundBrandYellow",
        R.color.backgroundBrandYellowLightest to "backgroundBrandYellowLightest",
        R.color.backgroundBrandRed to "backgroundBrandRed",
        R.color.backgroundBrandRedLightest to "backgroundBrandRedLightest",
        R.color.backgroundBrandOrange to "backgroundBrandOrange",
        R.color.backgroundBrandOrangeLightest to "backgroundBrandOrangeLightest",
        R.color.backgroundSuccess to "backgroundSuccess",
        R.color.backgroundSuccessSubtle to "backgroundSuccessSubtle",
        R.color.backgroundSuccessSubtler to "backgroundSuccessSubtler",
        R.color.backgroundSuccessSubtlest to "backgroundSuccessSubtlest",
        R.color.backgroundError to "backgroundError",
        R.color.backgroundErrorSubtle to "backgroundErrorSubtle",
        R.color.backgroundErrorSubtler to "backgroundErrorSubtler",
        R.color.backgroundErrorSubtlest to "backgroundErrorSubtlest",
        R.color.backgroundWarning to "backgroundWarning",
        R.color.backgroundWarningSubtle to "backgroundWarningSubtle",
        R.color.backgroundWarningSubtler to "backgroundWarningSubtler",
        R.color.backgroundWarningSubtlest to "backgroundWarningSubtlest",
        R.color.backgroundInformation to "backgroundInformation",
        R.color.backgroundInformationSubtle to "backgroundInformationSubtle",
        R.color.backgroundInformationSubtler to "backgroundInformationSubtler",
        R.color.backgroundInformationSubtlest to "backgroundInformationSubtlest",
        R.color.backgroundAlwaysLight to "backgroundAlwaysLight",
        R.color.backgroundAlwaysDark to "backgroundAlwaysDark",
        R.color.contentPrimary to "contentPrimary",
        R.color.contentSecondary to "contentSecondary",
        R.color.contentTertiary to "contentTertiary",
        R.color.contentDisabled to "contentDisabled",
        R.color.contentDisabledSubtle to "contentDisabledSubtle",
        R.color.contentOnColorPrimary to "contentOnColorPrimary",
        R.color.contentOnColorSecondary to "contentOnColorSecondary",
        R.color.contentOnColorTertiary to "contentOnColorTertiary",
        R.color.contentAlwaysLight to "contentAlwaysLight",
        R.color.contentAlwaysDark to "contentAlwaysDark",
        R.color.contentError to "contentError",
        R.color.contentWarning to "contentWarning",
        R.color.contentSuccess to "contentSuccess",
        R.color.contentInformation to "contentInformation",
        R.color.contentAccent to "contentAccent",
        R.color.contentAccentBold to "contentAccentBold",
        R.color.contentAccentBolder to "contentAccentBolder",
        R.color.contentBrandYellow to "contentBrandYellow",
        R.color.contentBrandYellowLighter to "contentBrandYellowLighter",
        R.color.contentBrandOrange to "contentBrandOrange",
        R.color.contentBrandOrangeLighter to "contentBrandOrangeLighter",
        R.color.contentBrandRed to "contentBrandRed",
        R.color.contentBrandRedLighter to "contentBrandRedLighter",
        R.color.contentBrandPurple to "contentBrandPurple",
        R.color.contentBrandPurpleLighter to "contentBrandPurpleLighter",
        R.color.contentBrandBlue to "contentBrandBlue",
        R.color.contentBrandBlueLighter to "contentBrandBlueLighter",
        R.color.borderDefault to "borderDefault",
        R.color.borderDefaultSubtle to "borderDefaultSubtle",
        R.color.borderDefaultOnColor to "borderDefaultOnColor",
        R.color.borderBold to "borderBold",
        R.color.borderBolder to "borderBolder",
        R.color.borderSelected to "borderSelected",
        R.color.borderDisabled to "borderDisabled",
        R.color.borderOnColorDisabled to "borderOnColorDisabled",
        R.color.borderWhite5 to "borderWhite5",
        R.color.borderWhite15 to "borderWhite15",
        R.color.borderWhite30 to "borderWhite30",
        R.color.borderWhite50 to "borderWhite50",
        R.color.borderWhite75 to "borderWhite75",
        R.color.borderWhite100 to "borderWhite100",
        R.color.borderAlwaysWhite to "borderAlwaysWhite",
        R.color.borderBlack7 to "borderBlack7",
        R.color.borderBlack12 to "borderBlack12",
        R.color.borderBlack16 to "borderBlack16",
        R.color.borderBlack20 to "borderBlack20",
        R.color.borderBlack40 to "borderBlack40",
        R.color.borderBlack60 to "borderBlack60",
        R.color.borderBlack100 to "borderBlack100",
        R.color.borderAlwaysBlack to "borderAlwaysBlack",
        R.color.borderError to "borderError",
        R.color.borderErrorSubtle to "borderErrorSubtle",
        R.color.borderErrorSubtler to "borderErrorSubtler",
        R.color.borderErrorSubtlest to "borderErrorSubtlest",
        R.color.borderWarning to "borderWarning",
        R.color.borderWarningSubtle to "borderWarningSubtle",
        R.color.borderWarningSubtler to "borderWarningSubtler",
        R.color.borderWarningSubtlest to "borderWarningSubtlest",
        R.color.borderInformation to "borderInformation",
        R.color.borderInformationSubtle to "borderInformationSubtle",
        R.color.borderInformationSubtler to "borderInformationSubtler",
        R.color.borderInformationSubtlest to "borderInformationSubtlest",
        R.color.borderSuccess to "borderSuccess",
        R.color.borderSuccessSubtle to "borderSuccessSubtle",
        R.color.borderSuccessSubtler to "borderSuccessSubtler",
        R.color.borderSuccessSubtlest to "borderSuccessSubtlest",
        R.color.borderAccent to "borderAccent",
        R.color.borderAccentBold to "borderAccentBold",
        R.color.borderAccentBolder to "borderAccentBolder",
        R.color.borderAccentSubtle to "borderAccentSubtle",
        R.color.borderAccentSubtler to "borderAccentSubtler",
    )
    /**
     * Uses the same resource IDs and labels as darkColors for the names it shares, but leaves some
     * out, for example backgroundBoldSecondary, contentOnColorSecondary and the borderWarning
     * group. The two lists therefore differ in length, and a row at a given position need not show
     * the same color in both lists.
     */
    val lightColors: List<Pair<Int, String>> = listOf(
        R.color.backgroundDefault to "backgroundDefault",
        R.color.contentDisabledSubtlest to "contentDisabledSubtlest",
        R.color.backgroundPrimary to "backgroundPrimary",
        R.color.backgroundAlwaysWhite to "backgroundAlwaysWhite",
        R.color.backgroundPrimaryBold to "backgroundPrimaryBold",
        R.color.backgroundPrimaryBolder to "backgroundPrimaryBolder",
        R.color.backgroundSecondary to "backgroundSecondary",
        R.color.backgroundSecondaryBold to "backgroundSecondaryBold",
        R.color.backgroundSecondaryBolder to "backgroundSecondaryBolder",
        R.color.backgroundTertiary to "backgroundTertiary",
        R.color.backgroundFourth to "backgroundFourth",
        R.color.backgroundDisabled to "backgroundDisabled",
        R.color.backgroundBoldPrimary to "backgroundBoldPrimary",
        R.color.backgroundBlack7 to "backgroundBlack7",
        R.color.backgroundBlack12 to "backgroundBlack12",
        R.color.backgroundBlack16 to "backgroundBlack16",
        R.color.backgroundBlack20 to "backgroundBlack20",
        R.color.backgroundBlack40 to "backgroundBlack40",
        R.color.backgroundBlack60 to "backgroundBlack60",
        R.color.backgroundBlack to "backgroundBlack",
        R.color.backgroundAlwaysBlack to "backgroundAlwaysBlack",
        R.color.backgroundWhite5 to "backgroundWhite5",
        R.color.backgroundWhite15 to "backgroundWhite15",
        R.color.backgroundWhite30 to "backgroundWhite30",
        R.color.backgroundWhite50 to "backgroundWhite50",
        R.color.backgroundWhite75 to "backgroundWhite75",
        R.color.backgroundAccent to "backgroundAccent",
        R.color.backgroundAccentBold to "backgroundAccentBold",
        R.color.backgroundAccentBolder to "backgroundAccentBolder",
        R.color.backgroundBrandBlue to "backgroundBrandBlue",
        R.color.backgroundBrandPurple to "backgroundBrandPurple",
        R.color.backgroundBrandYellow to "backgroundBrandYellow",
        R.color.backgroundBrandRed to "backgroundBrandRed",
        R.color.backgroundBrandOrange to "backgroundBrandOrange",
        R.color.contentPrimary to "contentPrimary",
        R.color.contentSecondary to "contentSecondary",
        R.color.contentTertiary to "contentTertiary",
        R.color.contentDisabled to "contentDisabled",
        R.color.contentDisabledSubtle to "contentDisabledSubtle",
        R.color.contentOnColorPrimary to "contentOnColorPrimary",
        R.color.contentAlwaysLight to "contentAlwaysLight",
        R.color.contentAlwaysDark to "contentAlwaysDark",
        R.color.contentError to "contentError",
        R.color.contentAccent to "contentAccent",
        R.color.contentAccentBold to "contentAccentBold",
        R.color.contentAccentBolder to "contentAccentBolder",
        R.color.contentBrandYellow to "contentBrandYellow",
        R.color.contentBrandYellowLighter to "contentBrandYellowLighter",
        R.color.contentBrandOrange to "contentBrandOrange",
        R.color.contentBrandOrangeLighter to "contentBrandOrangeLighter",
        R.color.contentBrandRed to "contentBrandRed",
        R.color.contentBrandRedLighter to "contentBrandRedLighter",
        R.color.contentBrandPurple to "contentBrandPurple",
        R.color.contentBrandPurpleLighter to "contentBrandPurpleLighter",
        R.color.contentBrandBlue to "contentBrandBlue",
        R.color.contentBrandBlueLighter to "contentBrandBlueLighter",
        R.color.borderDefault to "borderDefault",
        R.color.borderDefaultSubtle to "borderDefaultSubtle",
        R.color.borderDefaultOnColor to "borderDefaultOnColor",
        R.color.borderBold to "borderBold",
        R.color.borderBolder to "borderBolder",
        R.color.borderSelected to "borderSelected",
        R.color.borderDisabled to "borderDisabled",
        R.color.borderWhite5 to "borderWhite5",
        R.color.borderWhite15 to "borderWhite15",
        R.color.borderWhite30 to "borderWhite30",
        R.color.borderWhite50 to "borderWhite50",
        R.color.borderWhite75 to "borderWhite75",
        R.color.borderWhite100 to "borderWhite100",
        R.color.borderAlwaysWhite to "borderAlwaysWhite",
        R.color.borderBlack7 to "borderBlack7",
        R.color.borderBlack12 to "borderBlack12",
        R.color.borderBlack16 to "borderBlack16",
        R.color.borderBlack20 to "borderBlack20",
        R.color.borderBlack40 to "borderBlack40",
        R.color.borderBlack60 to "borderBlack60",
        R.color.borderBlack100 to "borderBlack100",
        R.color.borderAlwaysBlack to "borderAlwaysBlack",
        R.color.borderError to "borderError",
        R.color.borderErrorSubtle to "borderErrorSubtle",
        R.color.borderErrorSubtler to "borderErrorSubtler",
        R.color.borderErrorSubtlest to "borderErrorSubtlest",
        R.color.borderAccent to "borderAccent",
        R.color.borderAccentBold to "borderAccentBold",
        R.color.borderAccentBolder to "borderAccentBolder",
    )

    companion object {
        const val DEFAULT_INDEX = 0
    }

    /**
     * Builds the view tree by hand rather than through a generated inflate helper, so that a
     * missing view fails right away with a message naming the view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before the superclass onCreate and before any content view is set, so the window
        // setup it does is already in place when the layout is first attached.
        setupTransparentStatusBar()
        // Must run before layoutInflater and setContentView are used below, because the activity
        // is not fully created until the superclass callback has run.
        super.onCreate(savedInstanceState)

        // Inflated with no parent and attachToRoot false, so the root gets no layout params here;
        // setContentView attaches it later.
        val root = layoutInflater.inflate(R.layout.fsb_xml_colors_activity, null, false)

        // Looks up a child view that the layout must contain
        fun findRequired(id: Int): View =
            root.findViewById<View>(id)
                ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

        // Each lookup goes through findRequired, so a layout that lacks one of these IDs stops
        // onCreate with a NullPointerException that includes the resource name, for example
        // "Missing required view with ID: …:id/appBarLayout". A view of the wrong type fails on
        // the cast with ClassCastException instead.
        val appBarLayout = findRequired(R.id.appBarLayout) as AppBarLayout
        val darkcolorList = findRequired(R.id.darkcolorList) as ListView
        val lightcolorList = findRequired(R.id.lightcolorList) as ListView
        val linearLayout = findRequired(R.id.linearLayout) as LinearLayout
        val toolbar = findRequired(R.id.toolbar) as Toolbar
        // The title view is looked up only to make sure the layout has it and has the right type;
        // the result is thrown away and never reaches the binding.
        findRequired(R.id.toolbarTitle) as TextView

        // The root view is cast to LinearLayout, so the layout file's top-level element must be a
        // LinearLayout, or this line throws. The argument order must match the binding's
        // constructor: root, app bar, dark list, light list, linear layout, toolbar.
        val holder = FsbXmlColorsActivityBinding(root as LinearLayout, appBarLayout, darkcolorList, lightcolorList, linearLayout, toolbar)
        // Inset handling for the app bar is given to ApplyInsetsBlockAlt. The container below gets
        // its own rule on the next line, so the top and bottom edges are handled separately.
        appBarLayout.applyInsetter(ApplyInsetsBlockAlt())
        // Adds the navigation-bar inset as padding on the container, so the bottom rows of both
        // lists can scroll clear of the system navigation bar instead of sitting underneath it.
        linearLayout.applyInsetter { type(navigationBars = true) { padding() } }
        // From this point onResume and onPause can safely read the toolbar from the binding.
        binding = holder

        // Attaches the tree inflated by hand above; without this call the activity would stay
        // blank even though the binding exists.
        setContentView(root)
        // Each list gets its own adapter instance over its own data, so changes to one list's
        // adapter never affect the rows of the other.
        val dadapt = ColorItemAdapter(this, darkColors)
        val ladapt = ColorItemAdapter(this, lightColors)
        // The lists are only given adapters after the content view is set; the order matters only
        // in that both must be done before the first layout pass shows any rows.
        binding.darkcolorList.adapter = dadapt
        binding.lightcolorList.adapter = ladapt
    } // onCreate


    /**
     * Sets up the toolbar on every resume, not once in onCreate, because onPause removes the
     * navigation listener and it has to be added back whenever the screen returns to the
     * foreground.
     */
    override fun onResume() {
        super.onResume()
        // Makes the binding's toolbar the support action bar, so supportActionBar on the next line
        // refers to this toolbar.
        initAsActionBar(binding.toolbar)
        // Shows the up arrow on phones and hides it on tablets, where isTablet() returns true. The
        // safe call means nothing happens if no support action bar has been set.
        supportActionBar?.setDisplayHomeAsUpEnabled(!isTablet())
        // The listener is added whatever isTablet() returns, so any navigation icon the toolbar
        // shows leads to onBackPressed and behaves the same as the system back action.
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
    }


    /**
     * Mirrors onResume: the listener added there is cleared here, so taps on the navigation icon
     * do nothing while the activity is paused.
     */
    override fun onPause() {
        super.onPause()
        // Passing null removes the lambda, which captures the activity, so the toolbar holds no
        // reference to it after pause; onResume installs a fresh listener next time.
        binding.toolbar.setNavigationOnClickListener(null)
    }
}
