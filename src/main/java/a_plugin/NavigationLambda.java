/*
 * One Function0 class carries four click actions and picks one by the kind tag each constructor
 * sets. Every constructor stores its arguments into the shared fields arg0 to arg4 in its own
 * order. invoke casts them back by kind and forwards them to the demo reset, onboarding next,
 * overview finish or shopping list tab handler. A constructor and its invoke case must agree on
 * which field holds which argument, or the casts fail.
 */
package a_plugin;

import androidx.compose.material3.u1;
import com.evromex.android.shoppinglist.presentation.ShoppingListFragment;
import com.google.android.material.tabs.TabLayout;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.DemoUIKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.demo.DemoViewModel;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.mediator.OnboardingMediator;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.onboarding.navigation.OnboardingNavHostKt;
import com.garrorio.mobile.plugin.mg.mygoals.presentation.overview.navigation.OverviewNavHostKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class NavigationLambda implements Function0 {
	public final int kind;
	public final Object arg0;
	public final ErrorMessageState arg4;
	public final Object arg1;
	public final Object arg2;
	public final Object arg3;

	/**
	 * Kind 0 stores the scope in arg0, the error states in arg4, arg1 and arg2, and the view model
	 * in arg3.
	 */
	public NavigationLambda(final CoroutineScope coroutineScope, final ErrorMessageState arg4, final ErrorMessageState arg5, final ErrorMessageState arg6, final DemoViewModel arg7) {
		this.kind = 0;
		this.arg0 = coroutineScope;
		this.arg4 = arg4;
		this.arg1 = arg5;
		this.arg2 = arg6;
		this.arg3 = arg7;
	}

	/**
	 * Kind 3 puts the fragment in arg1, the holder in arg2, the scope in arg0, the u1 state in
	 * arg3 and the error state in arg4.
	 */
	public NavigationLambda(final ShoppingListFragment arg1, final ComponentHolder arg2, final CoroutineScope arg3, final u1 arg4, final ErrorMessageState arg5) {
		this.kind = 3;
		this.arg1 = arg1;
		this.arg2 = arg2;
		this.arg0 = arg3;
		this.arg3 = arg4;
		this.arg4 = arg5;
	}

	/**
	 * Kind 1 stores its second error state in arg4, the context in arg2 and the presenter owner in
	 * arg3.
	 */
	public NavigationLambda(final OnboardingMediator arg0, final ErrorMessageState arg1, final ErrorMessageState arg2, final ContextBase arg3, final PresenterOwner arg4) {
		this.kind = 1;
		this.arg0 = arg0;
		this.arg1 = arg1;
		this.arg4 = arg2;
		this.arg2 = arg3;
		this.arg3 = arg4;
	}

	/**
	 * Kind 2 stores the String in arg3 and the error state in arg4, the reverse of their parameter
	 * order.
	 */
	public NavigationLambda(final Function0 function0, final ContextBase contextBase, final PluginNavigator3 pluginNavigator3, final ErrorMessageState arg3, final String arg4) {
		this.kind = 2;
		this.arg0 = function0;
		this.arg1 = contextBase;
		this.arg2 = pluginNavigator3;
		this.arg3 = arg4;
		this.arg4 = arg3;
	}

	@Override
	public final Object invoke() {
		switch (this.kind) {
			case 0: {
				return DemoUIKt.resetProgramClick((CoroutineScope) this.arg0, arg4, (ErrorMessageState) this.arg1, (ErrorMessageState) this.arg2, (DemoViewModel) this.arg3);
			}
			case 1: {
				return OnboardingNavHostKt.onNextClicked((OnboardingMediator) this.arg0, (StateDelegate) this.arg1, this.arg4, (ContextBase) this.arg2, (PresenterOwner) this.arg3);
			}
			case 2: {
				return OverviewNavHostKt.finishWithSuccessToast((Function0) this.arg0, (ContextBase) this.arg1, (PluginNavigator3) this.arg2, this.arg4, (String) this.arg3);
			}
			// Kind 3 and any other tag land here.
			default: {
				final ShoppingListFragment shoppingListFragment = (ShoppingListFragment) this.arg1;
				final ComponentHolder componentHolder = (ComponentHolder) this.arg2;
				final CoroutineScope lifecycleScope = (CoroutineScope) this.arg0;
				final u1 state = (u1) this.arg3;
				// The tab id comes from the entry at the TabLayout's selected position, e.g.
				// position 1 selects entries.get(1).id.
				BasePresenter.selectTab(shoppingListFragment.getPresenter(), null, ((ShoppingListTab) ShoppingListTab.entries.get(((TabLayout) componentHolder.fifth).getSelectedTabPosition())).id, 1);
				// Collects from the u1 state in the lifecycle scope, then runs the completion
				// action with the state, the fragment and the error state.
				BuildersKt2.launch(lifecycleScope, null, null, new CollectCoroutine(state, null, 2), 3).invokeOnCompletion(new ActionLambda(state, shoppingListFragment, this.arg4, 7));
				return Unit.INSTANCE;
			}
		}
	}
}
