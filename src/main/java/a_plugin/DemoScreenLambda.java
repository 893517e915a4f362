/*
 * One Function2 class serves two different composable call sites and picks its target by classId.
 * The first constructor stores the demo screen's arguments, and the second stores the week
 * screen's arguments in the same generically typed fields. When invoke is called with a Composer
 * and an Integer, it casts the stored fields back to the types its branch expects and forwards
 * them. The field names describe the demo layout; in the week layout they hold unrelated values,
 * for example state holds the MyWeekUiState.
 */
package a_plugin;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.evromex.android.myweek.presentation.MyWeekScreenKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.DemoUIKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.DemoViewModel;

import kotlin.Function;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;

public final class DemoScreenLambda implements Function2 {
    /**
     * 0 selects the demo screen branch and 1 the week content branch. invoke treats any value
     * other than 0 as the week branch.
     */
    public final int classId;
    /**
     * Typed Object because the two constructors store different types here. invoke must cast each
     * field back to exactly what its own constructor put in, or a ClassCastException follows.
     */
    public final Object state;
    public final Object viewModelState;
    public final Object onClick;
    public final Function onBack;
    public final Function onRetry;
    public final Function onDone;
    public final Function onAction;
    public final Function2 onItemClick;
    public final Function0 onDismiss;
    public final Function content;
    public final Function0 onSelect;
    public final Object viewModel;
    public final Modifier modifier;
    public final int changedFlags;
    public final int changedBits;
    public final int defaultBits;

    /**
     * Demo layout: every stored lambda is later cast to Function0 in invoke, and viewModel is cast
     * back to DemoViewModel.
     */
    public DemoScreenLambda(Modifier modifier, Function0 onDismiss, Function0 onSelect, Function0 state, Function0 viewModelState, Function0 onClick, Function0 onBack, Function0 onRetry, Function0 onDone, Function0 onAction, DemoViewModel viewModel, Function2 onItemClick, Function0 content, int changedFlags, int changedBits, int defaultBits) {
        this.classId = 0;
        this.modifier = modifier;
        this.onDismiss = onDismiss;
        this.onSelect = onSelect;
        this.state = state;
        this.viewModelState = viewModelState;
        this.onClick = onClick;
        this.onBack = onBack;
        this.onRetry = onRetry;
        this.onDone = onDone;
        this.onAction = onAction;
        this.viewModel = viewModel;
        this.onItemClick = onItemClick;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    /**
     * Week layout: the arguments go into the fields in a different order. For example,
     * tabAnimation lands in onClick, function14 in content and function15 in viewModel, and invoke
     * reads them back from those same slots.
     */
    public DemoScreenLambda(MyWeekUiState myWeekUiState, WeekPagerState weekPagerState, TabAnimation tabAnimation, Function1 function1, Function1 function12, Function1 function13, Function3 function3, Function2 function2, Function0 function0, Function1 function14, Function0 function02, Function1 function15, Modifier modifier, int changedFlags, int changedBits, int defaultBits) {
        this.classId = 1;
        this.state = myWeekUiState;
        this.viewModelState = weekPagerState;
        this.onClick = tabAnimation;
        this.onBack = function1;
        this.onRetry = function12;
        this.onDone = function13;
        this.onAction = function3;
        this.onItemClick = function2;
        this.onDismiss = function0;
        this.content = function14;
        this.onSelect = function02;
        this.viewModel = function15;
        this.modifier = modifier;
        this.changedFlags = changedFlags;
        this.changedBits = changedBits;
        this.defaultBits = defaultBits;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        // obj is always the Composer. obj2 must be a boxed Integer, or the unboxing cast throws.
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Integer) obj2).intValue();
                // The integer from obj2 goes through as the final argument, and this branch
                // returns whatever demoScreenComposable returns.
                return DemoUIKt.demoScreenComposable(this.modifier, this.onDismiss, this.onSelect, (Function0) this.state, (Function0) this.viewModelState, (Function0) this.onClick, (Function0) this.onBack, (Function0) this.onRetry, (Function0) this.onDone, (Function0) this.onAction, (DemoViewModel) this.viewModel, this.onItemClick, (Function0) this.content, this.changedFlags, this.changedBits, this.defaultBits, composer, intValue);
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                // The stored changedFlags has its lowest bit set before it passes through
                // updateChangedFlags, while changedBits passes through unmodified and defaultBits
                // passes through directly. This branch ignores the integer from obj2 and always
                // returns Unit.
                MyWeekScreenKt.MyWeekContent((MyWeekUiState) this.state, (WeekPagerState) this.viewModelState, (TabAnimation) this.onClick, (Function1) this.onBack, (Function1) this.onRetry, (Function1) this.onDone, (Function3) this.onAction, this.onItemClick, this.onDismiss, (Function1) this.content, this.onSelect, (Function1) this.viewModel, this.modifier, composer2, ChangedBits.updateChangedFlags(this.changedFlags | 1), ChangedBits.updateChangedFlags(this.changedBits), this.defaultBits);
                return Unit.INSTANCE;
        }
    }
}
