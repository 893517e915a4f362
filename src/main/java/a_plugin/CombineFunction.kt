/*
 * Bundles many small, unrelated functions into one class, where an integer kind picks the branch
 * each interface method runs. One instance can therefore act as a mapper, pair or triple combiner,
 * predicate, stream consumer or window-bounds provider. Callers use the prebuilt instances in the
 * companion object and invoke the method that fits that instance's kind; the other methods fall to
 * their default branch or ignore kind. windowBounds stands apart: it reads window bounds by
 * reflection, then widens them back over the navigation bar and display cutout. The only state
 * kept between calls is the two mutable companion fields.
 */
package a_plugin

import android.app.Activity
import android.content.res.Configuration
import android.graphics.Point
import android.graphics.Rect
import android.view.DisplayCutout

import com.evromex.android.foundation.data.imageupload.CloudinaryResponseDto
import com.evromex.android.myrecipes.data.models.BookmarkResponseDto
import com.evromex.android.myrecipes.data.models.CustomListDeleteResponseDto

import java.lang.reflect.InvocationTargetException

/**
 * kind is fixed at construction and is read only by the when expressions in consume and in the
 * one- and two-argument apply; test, windowBounds and the three-argument apply ignore it.
 */
class CombineFunction(@JvmField val kind: Int) : Mapper, ItemMapper, WindowBoundsProvider, PairCombiner,
    TripleCombiner, Condition, ResourceConsumer, Transformer {

    /**
     * Returns the window rectangle in pixels, then corrects it toward the real display size
     * wherever a decor area was left out. The rect is built locally on each call.
     */
    override fun windowBounds(activity: Activity): Rect {
        val rect = Rect()
        val configuration = activity.resources.configuration
        // Stays null unless the DisplayInfo reflection below succeeds, and while null the cutout
        // adjustment is skipped.
        var cutout: DisplayCutout? = null
        // Bounds come from the hidden window configuration; the display size is the fallback.
        try {
            val windowConfigField = Configuration::class.java.getDeclaredField("windowConfiguration")
            windowConfigField.isAccessible = true
            val windowConfig = windowConfigField.get(configuration)
            // Multi-window mode takes getBounds and full-screen takes getAppBounds; only the
            // full-screen case is adjusted for the navigation bar and cutout below.
            if (activity.isInMultiWindowMode) {
                val bounds = windowConfig.javaClass.getDeclaredMethod("getBounds").invoke(windowConfig)
                rect.set(bounds as Rect)
            } else {
                val bounds = windowConfig.javaClass.getDeclaredMethod("getAppBounds").invoke(windowConfig)
                rect.set(bounds as Rect)
            }
        } catch (e: Exception) {
            // Only reflection failures fall back to the display's rect size; any other exception
            // propagates to the caller.
            if (e !is NoSuchFieldException && e !is NoSuchMethodException &&
                e !is IllegalAccessException && e !is InvocationTargetException
            ) {
                throw e
            }
            activity.windowManager.defaultDisplay.getRectSize(rect)
        }
        val defaultDisplay = activity.windowManager.defaultDisplay
        val point = Point()
        // The real size includes decor areas, so it is the target that every edge check below
        // compares against.
        defaultDisplay.getRealSize(point)
        if (!activity.isInMultiWindowMode) {
            val resources = activity.resources
            // A zero identifier means the resource was not found, and the height is then 0, which
            // makes each branch below a no-op.
            val identifier = resources.getIdentifier("navigation_bar_height", "dimen", "android")
            val navigationBarHeight = if (identifier > 0) resources.getDimensionPixelSize(identifier) else 0
            // Only the first matching edge is widened. Example: real size 1080x2400, rect bottom
            // 2274, bar height 126; 2274 plus 126 equals 2400, so bottom becomes 2400 and the
            // right and left checks are skipped.
            if (rect.bottom + navigationBarHeight == point.y) {
                rect.bottom = rect.bottom + navigationBarHeight
            } else if (rect.right + navigationBarHeight == point.x) {
                rect.right = rect.right + navigationBarHeight
            } else if (rect.left == navigationBarHeight) {
                rect.left = 0
            }
        }
        // Runs only when the rect is still smaller than the real display in width or height.
        if (rect.width() < point.x || rect.height() < point.y) {
            if (!activity.isInMultiWindowMode) {
                // The display cutout is read through the hidden DisplayInfo.
                try {
                    val displayInfoConstructor = Class.forName("android.view.DisplayInfo").getConstructor()
                    displayInfoConstructor.isAccessible = true
                    val displayInfo = displayInfoConstructor.newInstance()
                    val getDisplayInfo = defaultDisplay.javaClass.getDeclaredMethod("getDisplayInfo", displayInfo.javaClass)
                    getDisplayInfo.isAccessible = true
                    getDisplayInfo.invoke(defaultDisplay, displayInfo)
                    val cutoutField = displayInfo.javaClass.getDeclaredField("displayCutout")
                    cutoutField.isAccessible = true
                    val value = cutoutField.get(displayInfo)
                    if (value is DisplayCutout) {
                        cutout = value
                    }
                } catch (e: Exception) {
                    // A reflection failure leaves cutout null; other exceptions propagate.
                    if (e !is ClassNotFoundException && e !is NoSuchMethodException &&
                        e !is NoSuchFieldException && e !is IllegalAccessException &&
                        e !is InvocationTargetException && e !is InstantiationException
                    ) {
                        throw e
                    }
                }
                // Each edge is checked on its own, and an edge whose gap from the display border
                // equals that side's safe inset is pushed out to the border. Example: rect.top 80
                // with safeInsetTop 80 sets top to 0, and a right edge at 1000 on a 1080-wide
                // display with safeInsetRight 80 becomes 1080.
                if (cutout != null) {
                    if (rect.left == cutout.safeInsetLeft) {
                        rect.left = 0
                    }
                    if (point.x - rect.right == cutout.safeInsetRight) {
                        rect.right = cutout.safeInsetRight + rect.right
                    }
                    if (rect.top == cutout.safeInsetTop) {
                        rect.top = 0
                    }
                    if (point.y - rect.bottom == cutout.safeInsetBottom) {
                        rect.bottom = cutout.safeInsetBottom + rect.bottom
                    }
                }
            }
        }
        return rect
    }

    /**
     * Kind 4 reads the whole stream with SourceUtils.readFully and closes it even if the read
     * throws; every other kind only closes the stream and returns null.
     */
    override fun consume(input: Any?): Any? = when (kind) {
        4 -> {
            val resource = input as ResponseStream
            try { SourceUtils.readFully(resource) } finally { resource.close() }
        }
        else -> (input as ResponseStream).close().let { null }
    }

    /**
     * The input must match the cast in the chosen branch or a ClassCastException is thrown, and
     * any kind not listed treats the input as an Outcome.
     */
    override fun apply(input: Any?): Any? = when (kind) {
        2 -> {
            val dto = input as BookmarkResponseDto
            // A bookmark response with null content becomes a thrown Exception instead of being
            // passed on.
            if (dto.content == null) throw Exception("invalid response")
            dto
        }
        6 -> {
            val ex = input as Throwable
            AppLogger.logMessage("sync accessories failed: " + ex)
            // The error is logged and swallowed, and the result is EmptyCompletion.instance
            // whatever the throwable was.
            EmptyCompletion.instance
        }
        7 -> {
            val dto = input as CloudinaryResponseDto
            // A null moderation list counts as not rejected. Example: statuses approved and
            // rejected yield a failure holding ModerationRejectedException, while a null list
            // yields success with the dto.
            val anyRejected = dto.moderation?.any { it.status == "rejected" } == true
            if (anyRejected) AsyncResult.failure(ModerationRejectedException()) else AsyncResult.success(dto)
        }
        11 -> {
            val dto = input as CustomListDeleteResponseDto
            if (dto.content == null) throw Exception("invalid response")
            dto
        }
        12 -> {
            val ex = input as Throwable
            // Unlike kind 6, the throwable is wrapped as an error completion and is not logged.
            AsyncCompletion.error(ex)
        }
        18 -> {
            val str = input as String
            // Splits on every comma and trims each part, keeping empty parts: "a, ,b" gives a, ""
            // and b, and an empty string gives one empty element.
            str.split(",").map { it.trim() }
        }
        22 -> {
            val privileges = input as Privileges
            privileges.globalPrivileges
        }
        23 -> {
            val session = input as SessionUserData
            session.token
        }
        25 -> {
            val wrapper = input as ContentWrapper
            wrapper.content
        }
        26 -> {
            val count = input as Int
            CountResult(true, count)
        }
        27 -> {
            val customerRecipes = input as List<PersonalRecipe>
            // sortedWith returns a new sorted list and leaves the input list as it was.
            customerRecipes.sortedWith(CustomerRecipeComparator())
        }
        28 -> {
            val subscription = input as Subscription
            subscription.type == SubscriptionType.FULL
        }
        else -> {
            val outcome = input as Outcome
            // True only when the outcome's result is an ExpectedResult.
            outcome.result() is ExpectedResult
        }
    }

    /**
     * Each branch pairs its two inputs in order, and the casts only check types; kinds other than
     * 13, 17 and 20 expect a List and a Boolean.
     */
    override fun apply(t1: Any?, t2: Any?): Any? = when (kind) {
        13 -> {
            val b1 = t1 as Boolean
            val b2 = t2 as Boolean
            Pair(b1, b2)
        }
        17 -> {
            val list = t1 as List<String>
            val str = t2 as String
            Pair(list, str)
        }
        20 -> {
            val state = t1 as StateSnapshot
            val show = t2 as Boolean
            Pair(state, show)
        }
        else -> {
            val list = t1 as List<*>
            val flag = t2 as Boolean
            Pair(list, flag)
        }
    }

    /**
     * Logs the throwable and returns true for every Throwable, so as a predicate it accepts all
     * errors; a non-Throwable input fails the cast.
     */
    override fun test(input: Any?): Boolean {
        val ex = input as Throwable
        AppLogger.logError(ex, "Core refresh side effects failed")
        return true
    }

    /**
     * Only the first collection is used, so the collection list must be non-empty or get(0) throws
     * IndexOutOfBoundsException.
     */
    override fun apply(t1: Any?, t2: Any?, t3: Any?): Any? {
        val collections = t1 as List<RecipeCollection>
        val downloadedRecipes = t2 as List<PersonalRecipe>
        val booleanValue = t3 as Boolean
        return CollectionWithDownloads(collections.get(0), downloadedRecipes, booleanValue)
    }

    /**
     * Prebuilt shared instances, each keyed by the kind passed to its constructor; the
     * AuxiliaryFunction entries belong to another class.
     */
    companion object {
        @JvmField val getDisplayBounds = CombineFunction(0)
        @JvmField val instance1 = CombineFunction(1)
        @JvmField val bookmarkValidator = CombineFunction(2)
        @JvmField val instance3 = CombineFunction(3)
        @JvmField val resourceCloser = CombineFunction(4)
        @JvmField val instance5 = CombineFunction(5)
        @JvmField val syncErrorLogger = CombineFunction(6)
        @JvmField val moderationChecker = CombineFunction(7)
        @JvmField val instance8 = CombineFunction(8)
        @JvmField val instance0 = AuxiliaryFunction(1)
        @JvmField val auxiliaryInstance = AuxiliaryFunction(2)
        @JvmField val instance2 = CombineFunction(10)
        @JvmField val customListDeleteValidator = CombineFunction(11)
        @JvmField val errorMapper = CombineFunction(12)
        @JvmField val booleanPairBuilder = CombineFunction(13)
        @JvmField val instance4 = CombineFunction(14)
        @JvmField val instance10 = CombineFunction(15)
        @JvmField val instance6 = CombineFunction(16)
        @JvmField val listStringPairBuilder = CombineFunction(17)
        @JvmField val stringSplitter = CombineFunction(18)
        @JvmField val instance9 = CombineFunction(19)
        @JvmField val statePairBuilder = CombineFunction(20)
        @JvmField val instance7 = CombineFunction(21)
        @JvmField val privilegesExtractor = CombineFunction(22)
        @JvmField val tokenExtractor = CombineFunction(23)
        @JvmField val instance13 = CombineFunction(24)
        @JvmField val instance13Alt = CombineFunction(24)
        @JvmField val contentExtractor = CombineFunction(25)
        @JvmField val integerWrapper = CombineFunction(26)
        @JvmField val recipeSorter = CombineFunction(27)
        @JvmField val fullSubscriptionCheck = CombineFunction(28)
        @JvmField val instance3Alt = CombineFunction(29)
        /**
         * These start as null and are the only mutable state here, shared by every caller through
         * the companion.
         */
        @JvmField var sharedConsumer: ValueConsumer? = null
        @JvmField var instance0Alt: SharedValue? = null
    }
}
