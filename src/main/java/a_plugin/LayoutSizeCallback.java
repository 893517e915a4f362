/*
 * Function1 that records a measured layout element for a flow layout's overflow indicator. kind 0
 * writes the primary indicator and its size into the shared FlowOverflowState; any other kind
 * writes the secondary ones. The size comes from the policy's main-axis and cross-axis sizes,
 * packed into a PackedIntPair.
 */
package a_plugin;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LayoutSizeCallback implements Function1 {
  public final int kind;

  public final FlowOverflowState state;

  public final FlowMeasurePolicy policy;

  public LayoutSizeCallback(final FlowOverflowState state, final FlowMeasurePolicy policy, final int kind) {
    this.kind = kind;
    this.state = state;
    this.policy = policy;
  }

  @Override
  public final Object invoke(final Object o) {
    final int kind = this.kind;
    Object invoke = null;
    Label_0023: {
      switch (kind) {
        default: {
          final androidx.compose.ui.layout.v v = (androidx.compose.ui.layout.v)o;
          int c = 0;
          int e;
          // A null element is accepted. Both sizes stay 0, so the stored size packs (0, 0) and the
          // indicator field becomes null.
          if (v != null) {
            final FlowLinePolicy linePolicy = this.policy;
            c = linePolicy.mainAxisSize(v);
            e = linePolicy.crossAxisSize(v);
          }
          else {
            e = 0;
          }
          // Example: a main size of 40 and a cross size of 20 store pack(40, 20), with the main
          // size passed first.
          final PackedIntPair size = new PackedIntPair(PackedIntPair.pack(c, e));
          final FlowOverflowState overflowState = this.state;
          overflowState.secondaryIndicatorSize = size;
          overflowState.secondaryIndicator = v;
          invoke = Unit.INSTANCE;
          break Label_0023;
        }
        case 0: {
          final androidx.compose.ui.layout.v v2 = (androidx.compose.ui.layout.v)o;
          int c2 = 0;
          int e2;
          if (v2 != null) {
            final FlowLinePolicy linePolicy2 = this.policy;
            c2 = linePolicy2.mainAxisSize(v2);
            e2 = linePolicy2.crossAxisSize(v2);
          }
          else {
            e2 = 0;
          }
          final PackedIntPair size2 = new PackedIntPair(PackedIntPair.pack(c2, e2));
          final FlowOverflowState overflowState2 = this.state;
          overflowState2.primaryIndicatorSize = size2;
          overflowState2.primaryIndicator = v2;
          invoke = Unit.INSTANCE;
          break Label_0023;
        }
      }
    }
    return invoke;
  }
}
