/*
 * One Function0 whose invoke runs one of 18 branches (ids 0 to 16 and a default), casting target
 * to the type that branch needs. Some branches return a computed value, such as a text layout, a
 * packed size, a date, a BigInteger or a parameter list; others run side effects and return Unit.
 * The id must match the target's type, or the cast throws ClassCastException.
 */
package a_plugin;

import com.evromex.android.foundation.presentation.webview.WebViewActivity;
import com.evromex.android.foundation.presentation.webview.WebViewViewState;
import com.evromex.android.presentation.debug.ToastActivity;
import com.evromex.android.presentation.trackingpermission.TrackingPermissionFragment;
import com.evromex.android.presentation.whatsnew.WhatsNewActivity;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.TodayPluginKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.TodayContentViewModel;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.today.overview.ui.TodayContentState;

import java.math.BigInteger;
import java.time.LocalDate;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class SwitchedFunction0 implements Function0 {
    public final int id;
    public final Object target;

    public SwitchedFunction0(Object obj, int i) {
        this.id = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.id;
        ComputedTextLayout layoutResult = null;
        Object obj = this.target;
        BigInteger shiftLeft;
        switch (i) {
            case 0: {
                TextFieldLayoutCache textFieldLayoutCache = ((TextLayoutState) obj).layoutCache;
                TextFieldLayoutCache.NonMeasureInputs nonMeasureInputs = (TextFieldLayoutCache.NonMeasureInputs) textFieldLayoutCache.nonMeasureInputsState.getValue();
                // A layout is computed only when both the non-measure and the measure inputs are
                // present; otherwise the initial null is returned.
                if (nonMeasureInputs != null) {
                    TextFieldLayoutCache.MeasureInputs measureInputs = (TextFieldLayoutCache.MeasureInputs) textFieldLayoutCache.measureInputsState.getValue();
                    if (measureInputs != null) {
                        layoutResult = textFieldLayoutCache.computeLayout(nonMeasureInputs, measureInputs);
                    }
                }
                return layoutResult;
            }
            case 1: {
                IntRect intRect = (IntRect) obj;
                long c = intRect.packedSize();
                return new PackedIntPair(c);
            }
            case 2: {
                ResettableNode node = (ResettableNode) obj;
                // The cached state is dropped first, then measurement, layer and draw are each
                // invalidated, and this branch always returns true.
                node.cachedState = null;
                RenderUtils.requireLayoutNode(node).invalidateMeasurements();
                RenderUtils.requireLayoutNode(node).invalidateLayer();
                ViewModelHooks.invalidateDraw(node);
                return Boolean.valueOf(true);
            }
            case 3: {
                // Ids 3, 12 and 16 each return a parameter list holding only the target activity.
                Object[] params = {(ToastActivity) obj};
                int marker = ToastActivity.initMarker;
                return CommonUtils.createParameterList(params);
            }
            case 4:
                return TodayContentKt.todayContentPagesCount((TodayContentState) obj);
            case 5:
                return TodayPluginKt.dismissToastAndContextMenu((TodayContentViewModel) obj);
            case 6: {
                ToggleState toggleState = (ToggleState) obj;
                // true ^ checked equals !checked, so onToggle receives the opposite state, for
                // example false becomes true. checked itself is not changed here.
                toggleState.onToggle.invoke(Boolean.valueOf(true ^ toggleState.checked));
                return Unit.INSTANCE;
            }
            case 7:
                // The list holds the fragment and the context obtained from
                // AppHelpers2.requireContext.
                return CommonUtils.createParameterList(new Object[]{(TrackingPermissionFragment) obj, AppHelpers2.requireContext((TrackingPermissionFragment) obj)});
            case 8:
                ((BottomSheetDialogFragment) ((TrackingPresenter) obj).sheetFragment).w0();
                return Unit.INSTANCE;
            case 9: {
                RemoteConfigExperimentObserver observer = (RemoteConfigExperimentObserver) obj;
                AppLogger2.INSTANCE.log("firebase experiment remote config updated");
                // Ids 9 and 10 differ only in the message logged; both then call
                // coreInitializer.initialize().
                observer.coreInitializer.initialize();
                return Unit.INSTANCE;
            }
            case 10: {
                RemoteConfigLifecycleObserver observer = (RemoteConfigLifecycleObserver) obj;
                AppLogger2.INSTANCE.log("update remote config successful");
                observer.coreInitializer.initialize();
                return Unit.INSTANCE;
            }
            case 11: {
                TripleWordId wordId = (TripleWordId) obj;
                shiftLeft = BigInteger.valueOf((long) wordId.high).shiftLeft(32);
                // For non-negative parts below 2^32, this packs three words into high·2^64 +
                // middle·2^32 + low. Example: high 1, middle 0, low 2 gives 2^32, still 2^32 after
                // the or with 0, 2^64 after the shift, and 2^64 + 2 at the end.
                shiftLeft = shiftLeft.or(BigInteger.valueOf((long) wordId.middle)).shiftLeft(32).or(BigInteger.valueOf((long) wordId.low));
                return shiftLeft;
            }
            case 12: {
                Object[] params = {(WebViewActivity) obj};
                int marker = WebViewActivity.initMarker;
                return CommonUtils.createParameterList(params);
            }
            case 13:
                ((RecipePresenter) obj).webViewStore.state.update(new WebViewViewState(false, null, false, true, 2, null));
                return Unit.INSTANCE;
            case 14: {
                WeekPagerState pagerState = (WeekPagerState) obj;
                LocalDate date;
                // The guard avoids dividing by a zero or negative width, and falls back to the
                // current date when there is no room to scroll.
                if (pagerState.itemWidth <= 0.0f || pagerState.maxOffset() <= 0.0f) {
                    date = pagerState.getCurrentDate();
                } else {
                    // The offset is rounded to whole item widths, one day each. Example: offset
                    // 250 with width 100 gives 2.5, which Math.round turns into 3, so three days
                    // are added; -250 gives -2.
                    int round = Math.round(pagerState.offset.getValue() / pagerState.itemWidth);
                    date = pagerState.getCurrentDate().plusDays(round);
                }
                return date;
            }
            case 15: {
                DateRangeContext context = (DateRangeContext) obj;
                // Two coroutines are launched in the view model's scope, one with block variant 0
                // and then one with variant 1.
                BuildersKt2.launch(ViewModelScopes.getViewModelScope(context), null, null, new DateRangeLaunchBlock(context, null, 0), 3);
                BuildersKt2.launch(ViewModelScopes.getViewModelScope(context), null, null, new DateRangeLaunchBlock(context, null, 1), 3);
                return Unit.INSTANCE;
            }
            case 16: {
                Object[] params = {(WhatsNewActivity) obj};
                int marker = WhatsNewActivity.initMarker;
                return CommonUtils.createParameterList(params);
            }
            default: {
                RefreshableNode node = (RefreshableNode) obj;
                int marker = RefreshableNode.initMarker;
                // getClass() throws NullPointerException for a null target before refresh runs.
                node.getClass();
                NodeActions.refresh(node);
                return Unit.INSTANCE;
            }
        }
    }
}
