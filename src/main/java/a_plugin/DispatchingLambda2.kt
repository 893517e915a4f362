/*
 * Packs many unrelated one-argument callbacks into a single Function1: each instance stores a
 * captured target and an integer kind, and invoke switches on kind. Each branch casts the target
 * and the argument to the types it expects, then runs its own body. Kinds 0 through 28 are matched
 * explicitly, and every other value reaches the final else branch. Branches that only cause
 * effects return Unit; the rest return whatever their delegate or computation yields. The caller
 * must pair each kind with a target of the matching type, because a mismatch only shows up as a
 * ClassCastException when invoke runs.
 */
package a_plugin

import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.DatePicker
import androidx.compose.foundation.text.contextmenu.provider.`BasicTextContextMenuProviderKt$basicTextContextMenuProvider$lambda$1$0$$inlined$onDispose$1`
import androidx.compose.material3.internal.`BasicTooltipKt$BasicTooltipBox$lambda$4$lambda$3$$inlined$onDispose$1`
import androidx.core.widget.NestedScrollView
import com.evromex.android.customerrecipes.presentation.edit.AddToCreatedRecipesErrorFragment
import com.evromex.android.foundation.presentation.extensions.RxExtensionsKt
import com.evromex.android.foundation.presentation.served.EvromexServedActivity
import com.evromex.android.foundation.presentation.webview.AbstractWebViewActivity
import com.evromex.android.myrecipes.presentation.list.add.AddToCollectionActivity
import com.evromex.android.planner.presentation.add.AddToPlannerActivity
import com.evromex.android.profile.presentation.avatar.ChooseAvatarActivity
import com.google.android.material.appbar.AppBarLayout
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.AdditionalPhotoInformationViewModel
import com.garrorio.mobile.plugin.mg.mygoals.presentation.mealanalysis.additionalphotoinformation.composables.AdditionalPhotoInformationScreenKt
import com.garrorio.uicomponents.android.GarrorioButton
import io.ktor.client.plugins.api.ClientPluginBuilder
import io.ktor.http.CodecsKt
import io.ktor.http.cio.CIOHeaders
import java.util.Calendar
import kotlin.jvm.internal.Ref
import kotlin.text.StringsKt
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder

/**
 * Both properties are public JvmFields, so any code can read them. Nothing in the class checks
 * that kind and target agree; that pairing is fixed only by whoever constructs the instance.
 */
public class DispatchingLambda2(@JvmField val target: Any?, @JvmField val kind: Int) : Function1<Any?, Any?> {

    /**
     * p1 is cast inside each branch, so a wrong argument type also fails at call time. Several
     * branches cast a parameter they never use further, which still makes them reject other
     * argument types.
     */
    public override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> return AbstractCollection.a(target as AbstractCollection<*>, p1)
            1 -> return AbstractMap.a(target as AbstractMap<*, *>, p1 as Map.Entry<*, *>)
            2 -> {
                val self = target as AbstractWebViewActivity
                val p = p1 as BackPressedScope
                // If the launching intent carries the legal-update action, the whole task is moved
                // to the background and the activity is not finished. Any other action, including
                // a null one, makes the null-safe == comparison false, so the activity finishes.
                if (self.getIntent().getAction() == "com.garrorio.evromex.ACTION_START_WEB_VIEW_FOR_LEGAL_UPDATE") self.moveTaskToBack(true)
                else self.finish()
                return Unit
            }
            3 -> {
                // Copies the holder's current subscription into the user data store as flat string
                // values under the V2 keys.
                val self = target as SubscriptionHolder
                val p = p1 as UserDataScope
                // The scope argument must actually be a UserDataStore; any other UserDataScope
                // implementation makes this cast throw before anything is written.
                val saveTo = p as UserDataStore
                // The model version marker is written before the V2 fields, in the same pass.
                saveTo.put(UserDataKey.SUBSCRIPTION_MODEL_VERSION, "2")
                val subscriptionInfo = self.subscription
                saveTo.put(UserDataKey.SUBSCRIPTION_V2_ACTIVE, subscriptionInfo.active.toString())
                val date = subscriptionInfo.endDate
                // A missing end date is stored as null, not formatted. The same pattern below
                // stores a null type as null, never as the text "null".
                saveTo.put(UserDataKey.SUBSCRIPTION_V2_END_DATE, if (date != null) DateFormatter2.format(date) else null)
                val type = subscriptionInfo.type
                saveTo.put(UserDataKey.SUBSCRIPTION_V2_TYPE, if (type != null) type.toString() else null)
                saveTo.put(UserDataKey.SUBSCRIPTION_V2_STATUS, subscriptionInfo.status.toString())
                saveTo.put(UserDataKey.SUBSCRIPTION_V2_SOURCE, subscriptionInfo.source.toString())
                saveTo.put(UserDataKey.SUBSCRIPTION_V2_LEVEL, subscriptionInfo.level.toString())
                // lastLoadDate is formatted without a null check, so it must always be present on
                // the subscription.
                saveTo.put(UserDataKey.SUBSCRIPTION_V2_LAST_LOAD_DATE, DateFormatter2.format(subscriptionInfo.lastLoadDate))
                return Unit
            }
            4 -> {
                // Writes the same keys in the same order as kind 3, but reads directly from a
                // SubscriptionInfo target. Keep both branches in step when a key is added or
                // renamed.
                val self = target as SubscriptionInfo
                val p = p1 as UserDataScope
                val store = p as UserDataStore
                store.put(UserDataKey.SUBSCRIPTION_MODEL_VERSION, "2")
                store.put(UserDataKey.SUBSCRIPTION_V2_ACTIVE, self.active.toString())
                val date = self.endDate
                store.put(UserDataKey.SUBSCRIPTION_V2_END_DATE, if (date != null) DateFormatter2.format(date) else null)
                val type = self.type
                store.put(UserDataKey.SUBSCRIPTION_V2_TYPE, if (type != null) type.toString() else null)
                store.put(UserDataKey.SUBSCRIPTION_V2_STATUS, self.status.toString())
                store.put(UserDataKey.SUBSCRIPTION_V2_SOURCE, self.source.toString())
                store.put(UserDataKey.SUBSCRIPTION_V2_LEVEL, self.level.toString())
                store.put(UserDataKey.SUBSCRIPTION_V2_LAST_LOAD_DATE, DateFormatter2.format(self.lastLoadDate))
                return Unit
            }
            5 -> {
                // The target may be null. In that case every one of the nine values written below
                // is null, because each read goes through ?.
                val self = target as AccountManagerWrapper.AccountState?
                val p = p1 as UserDataScope
                val actualUserData = p as UserDataStore
                actualUserData.put(UserDataKey.ACCESS_TOKEN_EXPIRATION_TIMESTAMP_MILLIS, self?.accessTokenExpirationTimestampMillis)
                actualUserData.put(UserDataKey.REFRESH_TOKEN, self?.refreshToken)
                actualUserData.put(UserDataKey.WEBSESSION_TOKEN, self?.webSessionToken)
                actualUserData.put(UserDataKey.LOGIN_TYPE, self?.loginType)
                actualUserData.put(UserDataKey.EMAIL, self?.email)
                actualUserData.put(UserDataKey.FAMILY_NAME, self?.familyName)
                actualUserData.put(UserDataKey.GIVEN_NAME, self?.givenName)
                actualUserData.put(UserDataKey.DCID, self?.dcid)
                actualUserData.put(UserDataKey.ROLES, self?.roles)
                return Unit
            }
            6 -> {
                val self = target as ScopeHolder
                val p = p1 as CallbackTarget
                // Calls the holder's stored callback with the argument and a value read through
                // StateProvider.currentValue for this holder.
                self.callback.invoke(p, StateProvider.currentValue(self, androidx.compose.ui.platform.l.b))
                return Unit
            }
            7 -> {
                val self = target as AddToCollectionActivity
                val collection = p1 as CollectionListViewModel
                val presenter = (self.presenterLazy.value as AddRecipesToCollectionPresenter)
                val collectionId = collection.id
                val intent = self.getIntent()
                // The recipe id comes from the activity's intent. The !! throws a
                // NullPointerException if the intent is null or the parser yields null.
                val recipeId = (if (intent != null) DetailInfoParser.recipeId(intent) else null)!!
                val disposables = presenter.disposables
                val useCase = presenter.addToCollection
                val recipeIds = listOf(recipeId)
                // The chain runs in strict order: add the single recipe to the collection, then
                // send the download broadcast carrying the collection payload, then the sync
                // broadcast, then the result source. Because andThen only starts the next step
                // after the previous one completes, a failure while adding means neither broadcast
                // is sent.
                val completable = (useCase.repository as CollectionRepository).addRecipes(collectionId, recipeIds)
                val broadcastSender = presenter.broadcastSender
                val task = completable.andThen(RxBroadcast.broadcast(broadcastSender.context, "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_DOWNLOAD", DetailInfoParser.collectionPayload(collectionId), 0, 4))
                    .andThen(RxBroadcast.broadcast(broadcastSender.context, "com.garrorio.evromex.ACTION_TRIGGER_MY_RECIPE_SYNC", RecipeDetailInfo(false.toString()), 0, 4))
                    .andThenResult(presenter.resultSource.get())
                // The subscription is added to the presenter's disposables. PresenterCallback kind
                // 0 receives success and kind 1 receives the error.
                disposables.add(RxExtensionsKt.withSchedulers(RxExtensionsKt.prepare(task), presenter.schedulers)
                    .subscribe(PresenterCallback(presenter, 0), PresenterCallback(presenter, 1)))
                return Unit
            }
            8 -> {
                // Applies window insets as margins on the fragment's error view. If there is no
                // content view or no error view, nothing happens and the branch still returns
                // Unit.
                val self: BaseFragment = target as AddToCreatedRecipesErrorFragment
                val p = p1 as WindowInsetsWrapper
                val v = self.contentView
                if (v != null) {
                    val view = v.findViewById<View>(com.garrorio.evromex.R.id.errorView)
                    if (view != null) {
                        // Each inset side becomes the matching margin. For example, insets of 0,
                        // 48, 0, 96 push the view 48 px down from the top and 96 px up from the
                        // bottom.
                        val f = p.impl.getInsets(519)
                        // The error view's parent must use MarginLayoutParams or a subclass;
                        // otherwise this cast throws. setLayoutParams is called again afterwards
                        // so the view lays itself out with the new margins.
                        val local = view.getLayoutParams() as ViewGroup.MarginLayoutParams
                        local.setMargins(f.left, f.top, f.right, f.bottom)
                        view.setLayoutParams(local)
                    }
                }
                return Unit
            }
            9 -> {
                val self = target as AddToPlannerActivity
                val day = p1 as Calendar
                // The calendar is reset before the picker's date is copied in. Only year, month
                // and day are overwritten afterwards, so every other field keeps the value the
                // reset leaves.
                DetailInfoParser.resetCalendar(day)
                val binding = self.binding
                val datePicker = (binding.datePicker as DatePicker)
                day.set(Calendar.YEAR, datePicker.getYear())
                // DatePicker months and Calendar.MONTH are both zero-based. A picker showing
                // January returns 0, which matches Calendar.JANUARY.
                day.set(Calendar.MONTH, datePicker.getMonth())
                day.set(Calendar.DAY_OF_MONTH, datePicker.getDayOfMonth())
                return Unit
            }
            10 -> return AdditionalPhotoInformationScreenKt.handleAction(target as AdditionalPhotoInformationViewModel, p1 as PhotoInformationAction)
            11 -> {
                val getFocusRectOnScreen = target as LongValueProvider
                val positionCallback = p1 as PayloadListener
                // Publishes handle info for the cursor handle with a Middle anchor. Its position
                // comes from the provider at the moment this callback runs, not when the instance
                // was built.
                positionCallback.accept(SelectionHandleKeys.handleInfo, SelectionHandleInfo(SelectionHandle.Cursor, getFocusRectOnScreen.provide_F1C5BW0(), HandleAnchor.Middle, true, null))
                return Unit
            }
            12 -> {
                val self = target as ApiLink
                val v = p1 as String
                return StringsKt.r(self.href, "{?" + v)
            }
            13 -> {
                val self = target as OffsetLimiter
                val it = p1 as AnimatedValue
                val rawValue = (it.state.getValue() as Number).toFloat()
                // The raw animated value is clamped into the range from minValue to 0. With
                // minValue -120, a raw 15 becomes 0 and a raw -200 becomes -120. coerceIn throws
                // if minValue is above 0.
                self.offset.update(rawValue.coerceIn(self.minValue, 0.0f))
                return Unit
            }
            14 -> {
                val self = target as FlagsHolder
                // The argument must be a Triple whose three components are all Booleans; any other
                // component type makes the casts throw.
                val (first, second, third) = p1 as Triple<*, *, *>
                val firstValue = first as Boolean
                val secondValue = second as Boolean
                val thirdValue = third as Boolean
                val firstState = self.firstState
                var previousFirst: Any?
                do {
                    previousFirst = firstState.getValue()
                    previousFirst as Boolean
                } while (!firstState.compareAndSet(previousFirst, firstValue))
                val lastState = self.lastState
                var previousLast: Any?
                do {
                    previousLast = lastState.getValue()
                    previousLast as Boolean
                } while (!lastState.compareAndSet(previousLast, thirdValue))
                return Unit
            }
            15 -> {
                val self = target as AuthHeaderPlugin
                val onRequest = p1 as ClientPluginBuilder<*>
                // Registers a request hook bound to this plugin instance. Ktor runs onRequest
                // handlers for each outgoing request made by a client that installs the plugin.
                onRequest.onRequest(OnRequestBlock(self, null))
                return Unit
            }
            16 -> {
                val self = target as NavEntry
                val p = p1 as NavEntry
                // Two entries count as equal here when their keys are equal; no other field is
                // compared.
                return p.key == self.key
            }
            17 -> {
                val density = target as ScaffoldState
                p1 as Float
                // This branch always throws; the Float argument is only type-checked. The message
                // embeds the state's toString.
                throw IllegalArgumentException("The density on BackdropScaffoldState (" + density + ") was not set. Did you use BackdropScaffoldState with the BackdropScaffold composable?")
            }
            18 -> {
                val self = target as RecipeMyWeekPresenter
                val t = p1 as Throwable
                // The error is logged and reported to the user as a message, and the branch
                // returns Unit. The Throwable is therefore handled here and not rethrown.
                AppLogger.logger.e(t, "remove recipe from planner failed")
                MessageViews.showMessage(self.view, com.garrorio.evromex.R.string.tmde_mobile_planning_message_error_remove)
                return Unit
            }
            19 -> {
                val self = target as ContextMenuHost
                val scope = p1 as DisposableScope
                // Returns a newly built object holding the host; the scope argument is only cast.
                // Kind 20 follows the same pattern for a tooltip host.
                return `BasicTextContextMenuProviderKt$basicTextContextMenuProvider$lambda$1$0$$inlined$onDispose$1`(self)
            }
            20 -> {
                val self = target as TooltipHost
                val scope = p1 as DisposableScope
                return `BasicTooltipKt$BasicTooltipBox$lambda$4$lambda$3$$inlined$onDispose$1`(self)
            }
            21 -> {
                val self = target as BorderNode
                val cacheDrawScope = p1 as CacheScope
                val result: DrawResult
                // The border is drawn only when its width in pixels is not negative and the node's
                // smaller side is positive. Otherwise the final else branch builds the result.
                if (cacheDrawScope.getDensity() * self.width >= 0.0f && SizeMath.minDimension(cacheDrawScope.cacheParams.getSize()) > 0.0f) {
                    // A zero width still draws a one-pixel hairline. Otherwise the pixel width is
                    // rounded up; for example, density 2 and width 1.5 give 3.
                    val sizeAtFullStrokeCoverage = if (DpMath.isEqual(self.width, 0.0f)) 1.0f else Math.ceil((cacheDrawScope.getDensity() * self.width).toDouble()).toFloat()
                    val minDimension = SizeMath.minDimension(cacheDrawScope.cacheParams.getSize())
                    // The stroke is limited to half the smaller side, rounded up. With a 3 px
                    // stroke on a 100x40 node, min(3, ceil(20)) keeps 3; on a 5x4 node, min(3,
                    // ceil(2)) gives 2.
                    val strokeWidth = Math.min(sizeAtFullStrokeCoverage, Math.ceil((minDimension / 2f).toDouble()).toFloat())
                    val halfStroke = strokeWidth / 2f
                    // offsets and sizes are two floats packed into one long
                    var halfStrokeOffset = (halfStroke.toRawBits().toLong() shl 32) or (halfStroke.toRawBits().toLong() and 0xffffffffL)
                    // The high 32 bits of the size hold the width and the low 32 bits hold the
                    // height. A 100x40 node with a 3 px stroke gives a maximum offset of (97, 37).
                    val maxWidth = Float.fromBits((cacheDrawScope.cacheParams.getSize() shr 32).toInt()) - strokeWidth
                    val maxHeight = Float.fromBits((cacheDrawScope.cacheParams.getSize() and 0xffffffffL).toInt()) - strokeWidth
                    val maxOffset = (maxWidth.toRawBits().toLong() shl 32) or (maxHeight.toRawBits().toLong() and 0xffffffffL)
                    val doubledStroke = strokeWidth * 2f
                    // True when two strokes would exceed the smaller side. For example, a 2 px
                    // stroke on a 5x3 node gives 4 > 3. In that case the shape is filled instead
                    // of stroked.
                    val fillUsesOuterBox = doubledStroke > SizeMath.minDimension(cacheDrawScope.cacheParams.getSize())
                    val outline = self.shape.createOutline_Pq9zytI(cacheDrawScope.cacheParams.getSize(), cacheDrawScope.cacheParams.getLayoutDirection(), cacheDrawScope)
                    // A general path outline takes this branch. A path that is not filled is
                    // rendered once into a cached bitmap, which the draw step then paints.
                    if (outline is androidx.compose.ui.graphics.a.a_2) {
                        val brush = self.brush
                        val outlinePath = outline.a
                        if (fillUsesOuterBox) {
                            result = cacheDrawScope.drawWithContent(IndexedDrawLambda(15, outline, brush))
                        } else {
                            val config: Int
                            val tint: ColorFilterSpec?
                            if (brush is SolidColorBrush) {
                                config = BitmapConfig.alphaConfig
                                tint = ColorFilterFactory.Tint.create(ColorFilterFactory.blendMode, ColorValues.withAlpha(1.0f, brush.color))
                            } else {
                                config = 0
                                tint = null
                            }
                            val bounds = (outlinePath as PlatformPath).getBounds()
                            val rectTop = bounds.top
                            val rectLeft = bounds.left
                            // The border cache is created only once and then kept on the node, so
                            // its path, bitmap, canvas and draw scope are reused from one cache
                            // pass to the next.
                            if (self.borderCache == null) self.borderCache = BorderCache(null, null, null, null, 15, null)
                            val pathCache = self.borderCache!!
                            var strokePath = pathCache.borderPath
                            if (strokePath == null) {
                                strokePath = Paths.create()
                                pathCache.borderPath = strokePath
                            }
                            val platformPath = strokePath as PlatformPath
                            // The reused path is cleared before the bounds rectangle is added,
                            // otherwise shapes from the previous pass would pile up in it.
                            platformPath.reset()
                            DrawPath.addRect(strokePath, bounds)
                            // 0: difference of the bounds and the outline
                            platformPath.op(platformPath, outlinePath, 0)
                            val setterValueModifier = Ref.ObjectRef<ImageBitmapRef>()
                            // The bitmap size is the rounded-up size of the outline bounds. For
                            // example, bounds from 0.5 to 10.2 give a width of 10. It is packed in
                            // the same order as the node size: width in the high bits and height
                            // in the low bits.
                            val bitmapWidth = Math.ceil((bounds.right - rectLeft).toDouble()).toFloat().toInt()
                            val renderTargetSize = (Math.ceil((bounds.bottom - rectTop).toDouble()).toFloat().toInt().toLong() and 0xffffffffL) or (bitmapWidth.toLong() shl 32)
                            val layoutParamsModifier = self.borderCache!!
                            var imageBitmap = layoutParamsModifier.imageBitmap
                            var canvas = layoutParamsModifier.canvas
                            val currentConfig = if (imageBitmap != null) BitmapConfig((imageBitmap as PlatformImageBitmap).configValue()) else null
                            val configMatches: Boolean
                            // An existing bitmap whose config value is 0 always counts as
                            // matching. Otherwise the bitmap matches only if its config equals the
                            // wanted one, and having no bitmap at all counts as not matching.
                            if (currentConfig == null || currentConfig.value != 0) {
                                val currentConfig2 = if (imageBitmap != null) BitmapConfig((imageBitmap as PlatformImageBitmap).configValue()) else null
                                configMatches = !(currentConfig2 == null || config != currentConfig2.value)
                            } else {
                                configMatches = true
                            }
                            // A new bitmap is allocated only when none exists, the canvas is
                            // missing, the node is wider or taller than the current bitmap, or the
                            // config does not match. A larger existing bitmap is kept and reused.
                            if (imageBitmap == null || canvas == null
                                || Float.fromBits((cacheDrawScope.cacheParams.getSize() shr 32).toInt()) > (imageBitmap as PlatformImageBitmap).bitmap.width
                                || Float.fromBits((cacheDrawScope.cacheParams.getSize() and 0xffffffffL).toInt()) > imageBitmap.bitmap.height
                                || !configMatches) {
                                val newBitmap = ImageBitmaps.create((renderTargetSize shr 32).toInt(), (renderTargetSize and 0xffffffffL).toInt(), config, 24)
                                imageBitmap = newBitmap
                                layoutParamsModifier.imageBitmap = imageBitmap
                                canvas = Canvases.fromBitmap(newBitmap)
                                layoutParamsModifier.canvas = canvas
                            }
                            var borderDrawScope = layoutParamsModifier.canvasDrawScope
                            if (borderDrawScope == null) {
                                borderDrawScope = CanvasScope()
                                layoutParamsModifier.canvasDrawScope = borderDrawScope
                            }
                            val drawContext = borderDrawScope.drawContext
                            val drawParams = borderDrawScope.drawParams
                            val drawSize = SizeConversions.toSize(renderTargetSize)
                            val halo: DrawingScope = borderDrawScope
                            val layoutDirection = cacheDrawScope.cacheParams.getLayoutDirection()
                            // The cached draw scope is temporarily pointed at this node's density,
                            // direction, canvas and size. The previous values are saved here and
                            // put back once drawing into the bitmap is done.
                            val previousDensity = drawParams.density
                            val previousLayoutDirection = drawParams.layoutDirection
                            val previousCanvas = drawParams.canvas
                            val previousSize = drawParams.size
                            drawParams.density = cacheDrawScope
                            drawParams.layoutDirection = layoutDirection
                            drawParams.canvas = canvas
                            drawParams.size = drawSize
                            canvas.save()
                            // The whole target area is painted black before the border is drawn
                            // into it.
                            DrawingScope.drawRect(halo, ColorValues.black, 0L, drawSize, 0.0f, null, 0, 58)
                            val offsetX = -rectLeft
                            val offsetY = -rectTop
                            // Translating by minus the bounds' left and top moves the top-left
                            // corner of the bounds to the bitmap's origin. The finally block
                            // undoes the translation even if drawing throws.
                            drawContext.transform.translate(offsetX, offsetY)
                            try {
                                // The outline is stroked at twice the computed width, and the
                                // stroke is centred on the path. Next, the region between the
                                // bounds and the outline is drawn scaled by (size + 1) / size
                                // about the centre; for example, a width of 100 gives a scale of
                                // 1.01.
                                DrawingScope.drawPath(halo, outline.a, brush, 0.0f, StrokeStyle(doubledStroke, 0.0f, 0, 0, null, 30, null), 52)
                                val scaleX = (Float.fromBits((halo.getSize() shr 32).toInt()) + 1f) / Float.fromBits((halo.getSize() shr 32).toInt())
                                val scaleY = (Float.fromBits((halo.getSize() and 0xffffffffL).toInt()) + 1f) / Float.fromBits((halo.getSize() and 0xffffffffL).toInt())
                                val center = halo.getCenter()
                                val maskCanvas2 = drawContext.getSize()
                                // The canvas save and restore, together with putting the size back
                                // in the finally block, keep the scale from affecting later
                                // drawing through this shared scope.
                                drawContext.getCanvas().save()
                                try {
                                    drawContext.transform.scale_0AR0LA0(scaleX, scaleY, center)
                                    DrawingScope.drawPath(halo, strokePath, brush, 0.0f, null, 28)
                                } finally {
                                    drawContext.getCanvas().restore()
                                    drawContext.setSize(maskCanvas2)
                                }
                            } finally {
                                drawContext.transform.translate(-offsetX, -offsetY)
                            }
                            canvas.restore()
                            drawParams.density = previousDensity
                            drawParams.layoutDirection = previousLayoutDirection
                            drawParams.canvas = previousCanvas
                            drawParams.size = previousSize
                            (imageBitmap as PlatformImageBitmap).bitmap.prepareToDraw()
                            // The bitmap is handed to the draw step through a Ref, which is filled
                            // in just before the result is built.
                            setterValueModifier.element = imageBitmap
                            result = cacheDrawScope.drawWithContent(CachedBitmapDraw(bounds, setterValueModifier, renderTargetSize, tint, 0))
                        }
                    }
                    else if (outline is androidx.compose.ui.graphics.a.c) {
                        val brush = self.brush
                        val addSheet = outline.a
                        // When RoundRects.isSimple accepts the rounded rect, it is stroked
                        // directly with its top-left radius; no path or bitmap is built for that
                        // case.
                        if (RoundRects.isSimple(addSheet)) {
                            val cornerRadius = addSheet.topLeftRadius
                            val drawStyle = StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30, null)
                            result = cacheDrawScope.drawWithContent(RoundRectBorderDraw(fillUsesOuterBox, brush, cornerRadius, halfStroke, strokeWidth, halfStrokeOffset, maxOffset, drawStyle))
                        }
                        else {
                            if (self.borderCache == null) self.borderCache = BorderCache(null, null, null, null, 15, null)
                            val mask = self.borderCache!!
                            var childToEdit = mask.borderPath
                            if (childToEdit == null) {
                                childToEdit = Paths.create()
                                mask.borderPath = childToEdit
                            }
                            val w1 = childToEdit as PlatformPath
                            w1.reset()
                            DrawPath.addRoundRect(w1, addSheet)
                            // If the outline is not filled, the inner rounded rect is inset by
                            // strokeWidth on every side. A 100x40 shape with a 3 px stroke gives
                            // an inner rect from (3, 3) to (97, 37), with each corner radius
                            // reduced by CornerMath.shrink.
                            if (!fillUsesOuterBox) {
                                val innerPath = Paths.create()
                                val innerRight = addSheet.getWidth() - strokeWidth
                                val innerBottom = addSheet.getHeight() - strokeWidth
                                val topLeftRadius = CornerMath.shrink(strokeWidth, addSheet.topLeftRadius)
                                val topRightRadius = CornerMath.shrink(strokeWidth, addSheet.topRightRadius)
                                val bottomLeftRadius = CornerMath.shrink(strokeWidth, addSheet.bottomLeftRadius)
                                val bottomRightRadius = CornerMath.shrink(strokeWidth, addSheet.bottomRightRadius)
                                DrawPath.addRoundRect(innerPath, RoundedRect(strokeWidth, strokeWidth, innerRight, innerBottom, topLeftRadius, topRightRadius, bottomRightRadius, bottomLeftRadius, null))
                                // 0: cut the inner rounded rect out of the outer one
                                w1.op(w1, innerPath, 0)
                            }
                            // In both cases the cached path is drawn with the node's brush, either
                            // as the whole rounded rect or as the ring left after the subtraction.
                            result = cacheDrawScope.drawWithContent(IndexedDrawLambda(14, w1, brush))
                        }
                    }
                    else {
                        // Only the three outline kinds above are expected; anything else throws.
                        if (outline !is androidx.compose.ui.graphics.a.b) throw NoWhenBranchMatchedException()
                        val brush = self.brush
                        if (fillUsesOuterBox) {
                            halfStrokeOffset = 0L
                        }
                        // A stroked rectangle starts at the half-stroke offset and has the maximum
                        // offset as its size, so the stroke's outer edges land on the node's
                        // edges. With 100x40 and a 3 px stroke, that is 1.5 to 98.5 plus 1.5 on
                        // each side, which gives 0 to 100. A filled rectangle starts at 0 and
                        // covers the whole size.
                        val rectSize = if (fillUsesOuterBox) cacheDrawScope.cacheParams.getSize() else maxOffset
                        val style: DrawStyleBase = if (fillUsesOuterBox) FillStyle.instance else StrokeStyle(strokeWidth, 0.0f, 0, 0, null, 30, null)
                        result = cacheDrawScope.drawWithContent(RectBorderDraw(brush, halfStrokeOffset, rectSize, style))
                    }
                }
                else {
                    // This is the path for negative widths or empty sizes; no border drawing is
                    // built here.
                    result = cacheDrawScope.drawWithContent(IndexedLambda(16))
                }
                return result
            }
            22 -> return CIOHeaders.a(target as CIOHeaders, p1 as Int?)
            23 -> {
                val self = target as ChooseAvatarActivity
                val it = p1 as String
                // -1 is Activity.RESULT_OK. The argument string is parsed into the result intent's
                // data URI before the activity finishes.
                self.setResult(-1, Intent().setData(Uri.parse(it)))
                self.finish()
                return Unit
            }
            24 -> {
                val self = target as LaunchingNode
                val it = p1 as RecipeId2
                // A coroutine is launched in the node's own scope, carrying the node and the
                // recipe id. It therefore runs only as long as that scope allows.
                CoroutineLauncher.launch(self.coroutineScope, null, null, NodeLaunchBlock(self, it, null, 1), 3)
                return Unit
            }
            25 -> return CodecsKt.d(target as StringBuilder, p1 as Byte?)
            26 -> {
                val self = target as CollectionMenuHandler
                val favorite = p1 as Boolean
                // Forwards the favourite flag unchanged to the handler's own invoke.
                self.invoke(favorite)
                return Unit
            }
            27 -> {
                val self = target as ContextualSerializer<*>
                val p = p1 as ClassSerialDescriptorBuilder
                return ContextualSerializer.a(self, p)
            }
            28 -> {
                val self = target as ServedBinding
                val it = p1 as NestedScrollView
                // Connects the binding's app bar to the nested scroll view that is passed in; the
                // cast requires the binding's appbar to be an AppBarLayout.
                AppBarScrollLink.bind((self.appbar as AppBarLayout), it, null)
                return Unit
            }
            else -> {
                // Every kind that is not matched above lands here, including negative values and
                // values above 28. The target must therefore be this activity and the argument a
                // button.
                val self = target as EvromexServedActivity
                val it = p1 as GarrorioButton
                // The presenter is fetched through presenter() on every click, and only that
                // presenter's click handler is run.
                self.presenter().onButtonClick()
                return Unit
            }
        }
    }
}
