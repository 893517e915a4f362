/*
 * Keeps a StateHolder's currentState in step with activation. Becoming active sets the shared
 * mutable state to true and stores a new true BooleanStateValue. Becoming inactive stores the
 * shared disabled constant and leaves the mutable state unchanged.
 */
package a_plugin;

public final class StateHandler extends StateAction {
   public final MutableStateParcelable state;
   public final StateHolder holder;

   public StateHandler(MutableStateParcelable state, StateHolder holder) {
      this.state = state;
      this.holder = holder;
   }

   @Override
   public final void onInactive() {
      StateHolder holder = this.holder;
      holder.currentState = ConstantHolder.disabledState;
   }

   @Override
   public final void onActive() {
      MutableStateParcelable state = this.state;
      state.setValue(Boolean.TRUE);
      BooleanStateValue value = new BooleanStateValue(true);
      this.holder.currentState = value;
   }
}
