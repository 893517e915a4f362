/*
 * Holds six untyped slots and a kind code, and each kind reads the slots differently. Kind 5 sends
 * Firebase messages: sendMessage fills a Bundle through addAppMetadata, then picks a transport.
 * Kind 0 keeps the drawable id arrays that getTintList searches, beside static helpers for tints
 * and rating drawables. The view-binding kinds expose their root through getRoot, and apply either
 * tracks a conversion or builds a recommendations Single. Every read casts a slot to the type its
 * kind needs, so calling a member meant for another kind fails with a ClassCastException.
 */
package a_plugin

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.PorterDuff
import android.graphics.Shader
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.LayerDrawable
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Base64
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import androidx.compose.ui.platform.ComposeView
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.viewpager2.widget.ViewPager2
import com.evromex.android.foundation.data.home.search.SearchHomeLinksDto
import com.evromex.android.search.data.ConversionTrackingDto
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.MaterialToolbar
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.android.material.tabs.TabLayout
import com.google.firebase.FirebaseApp
import com.garrorio.evromex.R
import com.garrorio.datacomponents.android.network.home.ScsHomeDto
import com.garrorio.uicomponents.android.GarrorioButton
import com.garrorio.uicomponents.android.error.GenericErrorView
import io.reactivex.rxjava3.internal.operators.single.SingleFlatMap
import java.io.IOException
import java.nio.charset.Charset
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import java.util.concurrent.ExecutionException

/**
 * The primary constructor takes any six objects and a kind. The secondary constructors fix which
 * kind goes with which slot layout.
 */
class ComponentHolder(
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val fifth: Any?,
    val sixth: Any?,
    val kind: Int,
) : ValueMapper, ViewBinder {
    /**
     * Fills the bundle first. Any InterruptedException or ExecutionException from that step comes
     * back as a failed Task instead of being thrown.
     */
    fun sendMessage(sender: String?, scope: String?, bundle: Bundle): Task {
        try {
            addAppMetadata(sender, scope, bundle)
        } catch (interruptedexception: InterruptedException) {
            // These exceptions can reach here from the uncaught await of the installation id
            // inside addAppMetadata.
            return TaskUtils.forException(interruptedexception)
        } catch (executionexception: ExecutionException) {
            return TaskUtils.forException(executionexception)
        }
        val rpc = third as InstanceIdRpc
        val executor = DirectExecutor.INSTANCE
        val rpcMetadata = rpc.metadata
        // Below this service version the request goes over the older RPC path. Otherwise it goes
        // to the shared IpcClient.
        if (rpcMetadata.getServiceVersionCode() < 0xb71b00) {
            // A zero GMS version code means the package lookup in addAppMetadata found nothing, so
            // the call fails with MISSING_INSTANCEID_SERVICE.
            if (rpcMetadata.getGmsVersionCode() != 0) {
                return rpc.sendRequest(bundle).continueWithTask(executor, RpcResultContinuation(rpc, bundle))
            }
            return TaskUtils.forException(IOException("MISSING_INSTANCEID_SERVICE"))
        }
        val client = IpcClient.getInstance(rpc.context)
        // The id is taken and incremented under the client's lock, so concurrent senders get
        // distinct ids. For example, a counter at 4 gives this request 4 and leaves 5 for the next
        // one.
        val requestId = synchronized(client) {
            client.nextRequestId++
        }
        return client.send(IpcRequest(requestId, 1, bundle, 1)).continueWith(executor, RpcContinuations.EXTRACT_RESULT)
    }

    /**
     * Writes the identity, version, auth and heartbeat entries into the caller's bundle in place.
     * It reads first as the app, second as the metadata cache, fourth and fifth as lazy providers
     * and sixth as the installations client.
     */
    fun addAppMetadata(sender: String?, scope: String?, bundle: Bundle) {
        bundle.putString("scope", scope)
        bundle.putString("sender", sender)
        // The subtype entry repeats the sender value.
        bundle.putString("subtype", sender)
        val app = first as FirebaseApp
        app.checkNotDeleted()
        bundle.putString("gmp_app_id", app.options.applicationId)
        val metadata = second as AppMetadata
        // The GMS version code is cached on the shared metadata object under its lock. Zero means
        // not yet found, so a missing package keeps the value at 0 and the lookup runs again on
        // the next call.
        val gmsVersionCode = synchronized(metadata) {
            if (metadata.gmsVersionCode == 0) {
                var packageinfo: PackageInfo?
                try {
                    packageinfo = (metadata.context as Context).packageManager
                        .getPackageInfo("com.google.android.gms", 0)
                } catch (namenotfoundexception: PackageManager.NameNotFoundException) {
                    namenotfoundexception.toString()
                    packageinfo = null
                }
                if (packageinfo != null) {
                    metadata.gmsVersionCode = packageinfo.versionCode
                }
            }
            metadata.gmsVersionCode
        }

        // When the package is absent this entry is "0", the same value sendMessage tests for.
        bundle.putString("gmsv", gmsVersionCode.toString())
        bundle.putString("osv", Build.VERSION.SDK_INT.toString())
        bundle.putString("app_ver", (second as AppMetadata).getAppVersionCode())
        val versionMetadata = second as AppMetadata
        // The version name is filled lazily under the same metadata lock. populateAppInfo runs
        // only while the name is still null.
        val appVersionName = synchronized(versionMetadata) {
            if (versionMetadata.appVersionName as String? == null) {
                versionMetadata.populateAppInfo()
            }
            versionMetadata.appVersionName as String?
        }
        bundle.putString("app_ver_name", appVersionName)
        val namedApp = first as FirebaseApp
        namedApp.checkNotDeleted()
        val appName = namedApp.name
        var nameHash = "[HASH-ERROR]"
        try {
            // The app name is hashed with SHA-1 and Base64-encoded. The placeholder text stays
            // only if SHA-1 is unavailable.
            nameHash = Base64.encodeToString(
                MessageDigest.getInstance("SHA-1").digest(appName.toByteArray(Charset.defaultCharset())), 11
            )
        } catch (nosuchalgorithmexception: NoSuchAlgorithmException) {
            // the placeholder hash is sent instead
        }
        bundle.putString("firebase-app-name-hash", nameHash)
        try {
            // Blocks until the auth token task completes. If the task fails or the thread is
            // interrupted, the header is skipped without error, and an empty token is also not
            // sent.
            val authToken = (TaskUtils.await((sixth as InstallationsClient).getAuthTokenTask()) as AuthTokenResult).getToken()
            if (!TextUtils.isEmpty(authToken)) {
                bundle.putString("Goog-Firebase-Installations-Auth", authToken)
            }
        } catch (e1: ExecutionException) {
            // the auth header is left out
        } catch (e1: InterruptedException) {
            // the auth header is left out
        }
        // This await is not caught here, so a failed id task ends the whole call and sendMessage
        // turns it into a failed Task.
        bundle.putString("appid", TaskUtils.await((sixth as InstallationsClient).getIdTask()) as String?)
        bundle.putString("cliv", "fcm-25.0.1")
        // Heartbeat headers are added only when both lazy providers return a value.
        val heartBeatSource = (fifth as LazyProvider).get() as HeartBeatSource?
        val userAgentProvider = (fourth as LazyProvider).get() as UserAgentProvider?
        if (heartBeatSource != null && userAgentProvider != null) {
            val tracker = heartBeatSource as HeartBeatTracker
            // Under the tracker lock, the store is asked whether a heartbeat is due for the global
            // key at the current time.
            val heartBeatCode = synchronized(tracker) {
                val now = System.currentTimeMillis()
                val store = tracker.storageProvider.get() as HeartBeatStore
                val due = synchronized(store) {
                    store.isHeartBeatDue(HeartBeatStore.GLOBAL_KEY, now)
                }
                // When a heartbeat is due, a store update for today's formatted date is queued on
                // the store's executor and the code becomes 3. Otherwise the code is 1.
                if (due) {
                    synchronized(store) {
                        val date = store.formatDate(System.currentTimeMillis())
                        store.executor.execute(TaskRunnable(18, store, date))
                    }
                    3
                } else {
                    1
                }
            }
            // Code 1 means nothing is due, so both client headers are left out of the bundle.
            if (heartBeatCode != 1) {
                bundle.putString("Firebase-Client-Log-Type", HeartBeatCodes.toCode(heartBeatCode).toString())
                bundle.putString("Firebase-Client", userAgentProvider.getUserAgent())
            }
        }
    }

    /**
     * Builds the kind 0 holder. getTintList searches its second, fifth and sixth arrays to map
     * drawable ids to tint lists.
     */
    constructor() : this(
        intArrayOf(
            R.drawable.abc_textfield_search_default_mtrl_alpha,
            R.drawable.abc_textfield_default_mtrl_alpha,
            R.drawable.abc_ab_share_pack_mtrl_alpha,
        ),
        intArrayOf(
            R.drawable.abc_ic_commit_search_api_mtrl_alpha,
            R.drawable.abc_seekbar_tick_mark_material,
            R.drawable.abc_ic_menu_share_mtrl_alpha,
            R.drawable.abc_ic_menu_copy_mtrl_am_alpha,
            R.drawable.abc_ic_menu_cut_mtrl_alpha,
            R.drawable.abc_ic_menu_selectall_mtrl_alpha,
            R.drawable.abc_ic_menu_paste_mtrl_am_alpha,
        ),
        intArrayOf(
            R.drawable.abc_textfield_activated_mtrl_alpha,
            R.drawable.abc_textfield_search_activated_mtrl_alpha,
            R.drawable.abc_cab_background_top_mtrl_alpha,
            R.drawable.abc_text_cursor_material,
            R.drawable.abc_text_select_handle_left_mtrl,
            R.drawable.abc_text_select_handle_middle_mtrl,
            R.drawable.abc_text_select_handle_right_mtrl,
        ),
        intArrayOf(
            R.drawable.abc_popup_background_mtrl_mult,
            R.drawable.abc_cab_background_internal_bg,
            R.drawable.abc_menu_hardkey_panel_mtrl_mult,
        ),
        intArrayOf(
            R.drawable.abc_tab_indicator_material,
            R.drawable.abc_textfield_search_material,
        ),
        intArrayOf(
            R.drawable.abc_btn_check_material,
            R.drawable.abc_btn_radio_material,
            R.drawable.abc_btn_check_material_anim,
            R.drawable.abc_btn_radio_material_anim,
        ),
        0,
    )

    /**
     * Kind 3 view binding. getRoot returns first, the LinearLayout.
     */
    constructor(
        root: LinearLayout,
        appBar: AppBarLayout,
        titleView: TextView,
        button: GarrorioButton,
        content: IncludedLayoutBinding,
        scrollView: ScrollView,
        toolbar: MaterialToolbar,
    ) : this(root, appBar, titleView, button, content, scrollView, 3)

    /**
     * Kind 8 view binding. getRoot falls to its default branch and returns first as the
     * CoordinatorLayout.
     */
    constructor(
        root: CoordinatorLayout,
        fab: FloatingActionButton,
        appBar: AppBarLayout,
        composeView: ComposeView,
        imageView: ImageView,
        coordinator: CoordinatorLayout,
        tabs: TabLayout,
        pager: ViewPager2,
    ) : this(root, fab, composeView, imageView, tabs, pager, 8)

    /**
     * Kind 5 messaging holder. Slot three is an InstanceIdRpc built from the application context,
     * after checking that the app is not deleted.
     */
    constructor(
        app: FirebaseApp,
        metadata: AppMetadata,
        userAgentProvider: LazyProvider,
        heartBeatProvider: LazyProvider,
        installations: InstallationsApi,
    ) : this(
        app,
        metadata,
        run {
            InstanceIdRpc.sharedCounter
            app.checkNotDeleted()
            InstanceIdRpc(app.applicationContext)
        },
        userAgentProvider,
        heartBeatProvider,
        installations,
        5,
    )

    companion object {
        @JvmStatic
        fun containsResId(resId: Int, ids: IntArray): Boolean {
            for (id in ids) if (id == resId) return true
            return false
        }

        @JvmStatic
        fun createButtonTintList(context: Context, baseColor: Int): ColorStateList {
            val colors = IntArray(4)
            val highlightColor = ThemeColors.getThemeColor(context, R.attr.colorControlHighlight)
            // The disabled color comes from colorButtonNormal, not from the given base color.
            colors[0] = ThemeColors.getDisabledThemeColor(context, R.attr.colorButtonNormal)
            val statesList = arrayOfNulls<IntArray>(4)
            statesList[0] = ThemeColors.DISABLED_STATE
            statesList[1] = ThemeColors.PRESSED_STATE
            // Pressed and focused both paint the highlight over the base color. With a base of 0,
            // as for borderless buttons, they get the highlight over a transparent base.
            val pressedColor = ColorBlend.composite(highlightColor, baseColor)
            statesList[2] = ThemeColors.FOCUSED_STATE
            val focusedColor = ColorBlend.composite(highlightColor, baseColor)
            statesList[3] = ThemeColors.DEFAULT_STATE
            colors[1] = pressedColor
            colors[2] = focusedColor
            colors[3] = baseColor
            return ColorStateList(statesList, colors)
        }

        @JvmStatic
        fun createRatingDrawable(drawableLoader: DrawableLoader, context: Context, sizeRes: Int): LayerDrawable {
            val dimensionPixelSize = context.resources.getDimensionPixelSize(sizeRes)
            val starDrawable = drawableLoader.getDrawable(context, R.drawable.abc_star_black_48dp)
            val halfStarDrawable = drawableLoader.getDrawable(context, R.drawable.abc_star_half_black_48dp)
            val backgroundDrawable: BitmapDrawable
            val progressDrawable: BitmapDrawable
            // A star bitmap that already has the exact size is reused. Otherwise the drawable is
            // rendered into a new ARGB bitmap, so a 48px star with a 24px target is drawn scaled
            // into 24x24.
            if ((starDrawable is BitmapDrawable) && starDrawable.intrinsicWidth == dimensionPixelSize && starDrawable.intrinsicHeight == dimensionPixelSize) {
                backgroundDrawable = starDrawable
                progressDrawable = BitmapDrawable(backgroundDrawable.bitmap)
            } else {
                val bitmap: Bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                starDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                starDrawable.draw(canvas)
                backgroundDrawable = BitmapDrawable(bitmap)
                progressDrawable = BitmapDrawable(bitmap)
            }
            // Only the progress layer repeats horizontally, so a single star bitmap tiles across
            // the bar.
            progressDrawable.setTileModeX(Shader.TileMode.REPEAT)
            val drawable2: BitmapDrawable
            if ((halfStarDrawable is BitmapDrawable) && halfStarDrawable.intrinsicWidth == dimensionPixelSize && halfStarDrawable.intrinsicHeight == dimensionPixelSize) {
                drawable2 = halfStarDrawable
            } else {
                val bitmap: Bitmap = Bitmap.createBitmap(dimensionPixelSize, dimensionPixelSize, Bitmap.Config.ARGB_8888)
                val canvas = Canvas(bitmap)
                halfStarDrawable.setBounds(0, 0, dimensionPixelSize, dimensionPixelSize)
                halfStarDrawable.draw(canvas)
                drawable2 = BitmapDrawable(bitmap)
            }
            val layerdrawable = LayerDrawable(arrayOf<Drawable>(backgroundDrawable, drawable2, progressDrawable))
            layerdrawable.setId(0, android.R.id.background)
            layerdrawable.setId(1, android.R.id.secondaryProgress)
            layerdrawable.setId(2, android.R.id.progress)
            return layerdrawable
        }

        @JvmStatic
        fun applyTint(drawable: Drawable, color: Int, mode: PorterDuff.Mode?) {
            val porterduffMode = mode ?: TintFilters.DEFAULT_MODE
            // mutate() gives this drawable its own state, so the color filter does not spread to
            // other drawables that share the resource. A null mode falls back to DEFAULT_MODE.
            drawable.mutate().setColorFilter(TintFilters.createFilter(color, porterduffMode))
        }
    }

    /**
     * Kind 2 tracks a conversion from a ScsHomeDto and returns the tracking call's result. Every
     * other kind expects a Boolean and returns a recommendations Single.
     */
    override fun apply(obj: Any?): Any? {
        return when (this.kind) {
            2 -> {
                val homeDto = obj as ScsHomeDto
                (this.first as ConversionTracker).service.track(
                    LinkResolver.resolve((homeDto.links as SearchHomeLinksDto).conversionTracking, null, 3),
                    ConversionTrackingDto(
                        this.second as String,
                        this.third as String,
                        this.fourth as String,
                        this.fifth as String,
                        this.sixth as String,
                    ),
                )
            }
            else -> {
                val shouldShowRecipeDetailRecommender = obj as Boolean

                val loader = this.first as RecommendationsLoader
                val categories = this.second as String
                val language = this.third as String
                val recipeId = this.fourth as String
                val fallbackItems = this.fifth as List<*>
                val preferredItems = this.sixth as List<*>
                RecommendationsLoader.counter
                val repository = loader.repository
                // The model SKU comes from the preferred list only if it has exactly one item,
                // then from the fallback list on the same rule, else it is null. For example,
                // preferred ["A","B"] with fallback ["C"] gives "C".
                val modelSKU: String? = if (preferredItems.size == 1) preferredItems.first() as String
                    else if (fallbackItems.size == 1) fallbackItems.first() as String
                    else null

                val repositoryImpl = repository as RecommendationsRepositoryImpl

                val source = repositoryImpl.sourceProvider.provide()
                val request = RepositoryRequest(language, categories, recipeId, modelSKU, repositoryImpl, 8)
                // The base chain fetches products for the language, categories, recipe and SKU. It
                // is returned as it is when the flag is false.
                val repProClr = SingleFlatMap(source, request)
                var result: BaseSingle = repProClr

                // When the recipe detail recommender is shown, a second fetch by recipe id is
                // flat-mapped through a step over the product chain. A ResumeSingle with another
                // step over the same product chain then wraps the result.
                if (shouldShowRecipeDetailRecommender) {
                    val secondSource = repositoryImpl.sourceProvider.provide()
                    val repEntTln = RepositoryCall(11, repositoryImpl, recipeId)
                    val repEntClr = SingleFlatMap(secondSource, repEntTln)
                    val flatMapStep = RecommenderStep(repProClr, 0)
                    val chained = SingleFlatMap(repEntClr, flatMapStep)
                    val resumeStep = RecommenderStep(repProClr, 1)
                    result = ResumeSingle(chained, resumeStep)
                }
                result
            }
        }
    }

    /**
     * Kinds 1 and 3 return a LinearLayout, kind 4 returns a GenericErrorView, and any other kind
     * casts first to CoordinatorLayout. It is valid only on holders built from view bindings.
     */
    override fun getRoot(): View = when (this.kind) {
        1 -> first as LinearLayout
        3 -> first as LinearLayout
        4 -> first as GenericErrorView
        else -> first as CoordinatorLayout
    }

    fun withFallback(task: Task): Task = task.continueWith(TaskExecutor(1), HolderContinuation(this))

    /**
     * Specific drawables get fixed tint lists first. After those, membership in the kind 0 arrays
     * is checked in order, then the seekbar thumb, and null means no tint.
     */
    fun getTintList(context: Context, resId: Int): ColorStateList? {
        return when (resId) {
            R.drawable.abc_edit_text_material -> {
                ColorResources.getColorStateList(context, R.color.abc_tint_edittext)
            }
            R.drawable.abc_switch_track_mtrl_alpha -> {
                ColorResources.getColorStateList(context, R.color.abc_tint_switch_track)
            }
            R.drawable.abc_switch_thumb_material -> {
                val SwitchThumbColor = arrayOfNulls<IntArray>(3)
                val sc = IntArray(3)
                val tint =
                    ThemeColors.getThemeColorStateList(context, R.attr.colorSwitchThumbNormal)
                // If the theme gives a stateful thumb list, its disabled and default colors are
                // reused. Otherwise both colors come from the single theme color, and the checked
                // color is colorControlActivated in both cases.
                if (tint != null && tint.isStateful) {
                    SwitchThumbColor[0] = ThemeColors.DISABLED_STATE
                    sc[0] = tint.getColorForState(SwitchThumbColor[0], 0)
                    SwitchThumbColor[1] = ThemeColors.CHECKED_STATE
                    sc[1] = ThemeColors.getThemeColor(context, R.attr.colorControlActivated)
                    SwitchThumbColor[2] = ThemeColors.DEFAULT_STATE
                    sc[2] = tint.defaultColor
                } else {
                    SwitchThumbColor[0] = ThemeColors.DISABLED_STATE
                    sc[0] = ThemeColors.getDisabledThemeColor(context, R.attr.colorSwitchThumbNormal)
                    SwitchThumbColor[1] = ThemeColors.CHECKED_STATE
                    sc[1] = ThemeColors.getThemeColor(context, R.attr.colorControlActivated)
                    SwitchThumbColor[2] = ThemeColors.DEFAULT_STATE
                    sc[2] = ThemeColors.getThemeColor(context, R.attr.colorSwitchThumbNormal)
                }
                ColorStateList(SwitchThumbColor, sc)
            }
            R.drawable.abc_btn_default_mtrl_shape -> {
                createButtonTintList(context, ThemeColors.getThemeColor(context, R.attr.colorButtonNormal))
            }
            R.drawable.abc_btn_borderless_material -> {
                createButtonTintList(context, 0)
            }
            R.drawable.abc_btn_colored_material -> {
                createButtonTintList(context, ThemeColors.getThemeColor(context, R.attr.colorAccent))
            }
            R.drawable.abc_spinner_mtrl_am_alpha, R.drawable.abc_spinner_textfield_background_material -> {
                ColorResources.getColorStateList(context, R.color.abc_tint_spinner)
            }
            else -> if (containsResId(resId, second as IntArray)) {
                ThemeColors.getThemeColorStateList(context, R.attr.colorControlNormal)
            } else if (containsResId(resId, fifth as IntArray)) {
                ColorResources.getColorStateList(context, R.color.abc_tint_default)
            } else if (containsResId(resId, sixth as IntArray)) {
                ColorResources.getColorStateList(context, R.color.abc_tint_btn_checkable)
            } else if (resId == R.drawable.abc_seekbar_thumb_material) {
                ColorResources.getColorStateList(context, R.color.abc_tint_seek_thumb)
            } else {
                null
            }
        }
    }

}
