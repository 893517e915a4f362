/*
 * Collects flow values into DailyPlanViewModel.state, with variant choosing how each value is
 * read. Variant 0 takes a Triple of two ResultBox values and a list. A FailureResult in either box
 * becomes null, the first box's value is mapped with the list into items, and the second becomes
 * the privileges model. Any other variant only sets one boolean in the state copy.
 */
package a_plugin;

import com.evromex.android.foundation.presentation.customerrecipes.RecipePrivilegesViewModel;

import java.util.ArrayList;
import java.util.List;

import kotlin.Triple;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlinx.coroutines.flow.FlowCollector;

public final class RecipePrivilegesCollector implements FlowCollector {
   public final int variant;
   public final DailyPlanViewModel viewModel;

   public RecipePrivilegesCollector(DailyPlanViewModel viewModel, int variant) {
      this.variant = variant;
      this.viewModel = viewModel;
   }

   @Override
   public final Object emit(Object value, Continuation continuation) {
      switch (this.variant) {
         case 0:
            {
               Triple triple = (Triple) value;
               Object first = ((ResultBox) triple.component1()).value;
               Object second = ((ResultBox) triple.component2()).value;
               List list = (List) triple.component3();
               DailyPlanViewModel viewModel = this.viewModel;
               ArrayList items = viewModel.itemMapper.map((String) (first instanceof FailureResult ? null : first), list);
               MutableStateHolder state = viewModel.state;
               Object current;
               // Retries until no other writer changed the state between reading current and the
               // swap; the copy is rebuilt from the latest value on each try.
               while (!state.compareAndSet(current = state.getValue(),
                       DailyPlanState.copy((DailyPlanState) current, items, (RecipePrivilegesViewModel) (!(second instanceof FailureResult) ? second : null),
                       null, null, false, false, null, 249))) {}
               return Unit.INSTANCE;
            }
         default:
            {
               String text = ((StringValue) value).value;
               MutableStateHolder state = this.viewModel.state;
               Object current;
               // Same retry loop, here with true as the second boolean argument and a different
               // mask passed to copy.
               while (!state.compareAndSet(current = state.getValue(),
                       DailyPlanState.copy((DailyPlanState) current, null, null, null, null, false, true, null, 191))) {}
               return Unit.INSTANCE;
            }
      }
   }
}
