/*
 * Starts a pending transition on a scene root at the root's first pre-draw, or abandons it if the
 * root detaches first. Each path removes this listener from both the tree observer and the
 * attach-state listeners, so only the first callback acts. onPreDraw adds the transition to the
 * per-root running list and captures values. It then pairs start and end view values by the
 * transition's match order and cancels or drops conflicting running animators in the same window.
 * Finally it creates and runs animators. TransitionManagerHelper.pendingRoots gates the start:
 * onPreDraw proceeds only if it is the call that removes the root.
 */
package a_plugin;

import android.animation.Animator;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.WindowId;

import java.util.ArrayList;

public final class TransitionPreDrawListener implements ViewTreeObserver.OnPreDrawListener, View.OnAttachStateChangeListener {
   public Transition transition;
   public ViewGroup sceneRoot;

   @Override
   public final boolean onPreDraw() {
      Transition transition = this.transition;
      ViewGroup sceneRoot = this.sceneRoot;
      // Both registrations are dropped first, so this body runs at most once for this listener.
      sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
      sceneRoot.removeOnAttachStateChangeListener(this);
      // If the root is no longer pending, nothing starts, and returning true lets the frame draw
      // normally.
      if (!TransitionManagerHelper.pendingRoots.remove(sceneRoot)) {
         return true;
      }

      IntLongMap runningTransitions = TransitionManagerHelper.getRunningTransitions();
      // The running map holds one list of transitions per scene root, shared with other starts on
      // the same root.
      ArrayList currentTransitions = (ArrayList)runningTransitions.get(sceneRoot);
      ArrayList previousTransitions;
      // The running list for this root is created if absent. When it is non-empty, a snapshot is
      // taken so the earlier transitions can be resumed without including the new one.
      if (currentTransitions == null) {
         currentTransitions = new ArrayList<>();
         runningTransitions.put(sceneRoot, currentTransitions);
         previousTransitions = null;
      } else if (currentTransitions.size() > 0) {
         previousTransitions = new ArrayList<>(currentTransitions);
      } else {
         previousTransitions = null;
      }

      currentTransitions.add(transition);
      // The listener is attached before values are captured or animators run, so it is in place
      // for every later notification from this transition.
      transition.addListener(new RunningTransitionRemover(this, runningTransitions));
      // Values are captured from the root as it stands at this pre-draw, after the running list
      // has been updated.
      transition.captureValues(sceneRoot, false);
      // Earlier transitions on the same root are resumed, not ended.
      if (previousTransitions != null) {
         for (Transition running : (ArrayList<Transition>)previousTransitions) {
            running.resume(sceneRoot);
         }
      }

      // The match lists are rebuilt from empty. The working copies of the start and end view maps
      // shrink as views are paired, so each view is matched at most once and earlier match codes
      // take priority.
      transition.startMatches = new ArrayList<>();
      transition.endMatches = new ArrayList<>();
      MultiModeHolder startValues = transition.startValues;
      MultiModeHolder endValues = transition.endValues;
      LongMap2 unmatchedStart = new IntLongMap((IntLongMap)startValues.first);
      LongMap2 unmatchedEnd = new IntLongMap((IntLongMap)endValues.first);
      int index = 0;

      while (true) {
         // Codes 1 to 4 pair views by instance, by name, by id and by item id respectively. Any
         // other code is ignored.
         int[] matchOrder = transition.matchOrder;
         if (index >= matchOrder.length) {
            break;
         }

         int match = matchOrder[index];
         if (match != 1) {
            if (match != 2) {
               if (match != 3) {
                  if (match == 4) {
                     // Pairs views that share an item id. Both views must be valid targets and
                     // still unmatched in the working maps.
                     LongObjectMap startItemIds = (LongObjectMap)startValues.third;
                     LongObjectMap endItemIds = (LongObjectMap)endValues.third;
                     int size = startItemIds.size();

                     for (int i = 0; i < size; i++) {
                        View startView = (View)startItemIds.valueAt(i);
                        if (startView != null && transition.isValidTarget(startView)) {
                           View endView = (View)endItemIds.get(startItemIds.keyAt(i));
                           if (endView != null && transition.isValidTarget(endView)) {
                              TransitionInfo startInfo = (TransitionInfo)unmatchedStart.get(startView);
                              TransitionInfo endInfo = (TransitionInfo)unmatchedEnd.get(endView);
                              if (startInfo != null && endInfo != null) {
                                 transition.startMatches.add(startInfo);
                                 transition.endMatches.add(endInfo);
                                 unmatchedStart.remove(startView);
                                 unmatchedEnd.remove(endView);
                              }
                           }
                        }
                     }
                  }
               } else {
                  // The same pairing as for item ids, keyed by the view id held in the SparseArray
                  // maps.
                  SparseArray startIds = (SparseArray)startValues.second;
                  SparseArray endIds = (SparseArray)endValues.second;
                  int size = startIds.size();

                  for (int i = 0; i < size; i++) {
                     View startView = (View)startIds.valueAt(i);
                     if (startView != null && transition.isValidTarget(startView)) {
                        View endView = (View)endIds.get(startIds.keyAt(i));
                        if (endView != null && transition.isValidTarget(endView)) {
                           TransitionInfo startInfo = (TransitionInfo)unmatchedStart.get(startView);
                           TransitionInfo endInfo = (TransitionInfo)unmatchedEnd.get(endView);
                           if (startInfo != null && endInfo != null) {
                              transition.startMatches.add(startInfo);
                              transition.endMatches.add(endInfo);
                              unmatchedStart.remove(startView);
                              unmatchedEnd.remove(endView);
                           }
                        }
                     }
                  }
               }
            } else {
               // The same pairing, keyed by the String name held in the fourth maps.
               LongMap2 startNames = (IntLongMap)startValues.fourth;
               LongMap2 endNames = (IntLongMap)endValues.fourth;
               int size = startNames.size;

               for (int i = 0; i < size; i++) {
                  View startView = (View)startNames.valueAt(i);
                  if (startView != null && transition.isValidTarget(startView)) {
                     View endView = (View)endNames.get((String)startNames.keyAt(i));
                     if (endView != null && transition.isValidTarget(endView)) {
                        TransitionInfo startInfo = (TransitionInfo)unmatchedStart.get(startView);
                        TransitionInfo endInfo = (TransitionInfo)unmatchedEnd.get(endView);
                        if (startInfo != null && endInfo != null) {
                           transition.startMatches.add(startInfo);
                           transition.endMatches.add(endInfo);
                           unmatchedStart.remove(startView);
                           unmatchedEnd.remove(endView);
                        }
                     }
                  }
               }
            }
         } else {
            // Pairs a view that appears in both snapshots. Iterating backward lets removeAt(i)
            // drop an entry without shifting the entries not yet visited.
            for (int i = unmatchedStart.size - 1; i >= 0; i--) {
               View view = (View)unmatchedStart.keyAt(i);
               if (view != null && transition.isValidTarget(view)) {
                  TransitionInfo endInfo = (TransitionInfo)unmatchedEnd.remove(view);
                  if (endInfo != null && transition.isValidTarget(endInfo.view)) {
                     TransitionInfo startInfo = (TransitionInfo)unmatchedStart.removeAt(i);
                     transition.startMatches.add(startInfo);
                     transition.endMatches.add(endInfo);
                  }
               }
            }
         }

         index++;
      }

      // Leftover start values are paired with null, so startMatches and endMatches stay the same
      // length and aligned by index.
      for (int i = 0; i < unmatchedStart.size; i++) {
         TransitionInfo startInfo = (TransitionInfo)unmatchedStart.valueAt(i);
         if (transition.isValidTarget(startInfo.view)) {
            transition.startMatches.add(startInfo);
            transition.endMatches.add(null);
         }
      }

      // Leftover end values are paired with a null start in the same way.
      for (int i = 0; i < unmatchedEnd.size; i++) {
         TransitionInfo endInfo = (TransitionInfo)unmatchedEnd.valueAt(i);
         if (transition.isValidTarget(endInfo.view)) {
            transition.endMatches.add(endInfo);
            transition.startMatches.add(null);
         }
      }

      // Walks the running animators backward so that removeAt does not skip entries. Only
      // animators whose view is in this root's window are considered.
      LongMap2 runningAnimators = Transition.getRunningAnimators();
      int animatorCount = runningAnimators.size;
      WindowId windowId = sceneRoot.getWindowId();
      ArrayList endedTransitions = new ArrayList<>();

      for (int i = animatorCount - 1; i >= 0; i--) {
         Animator animator = (Animator)runningAnimators.keyAt(i);
         if (animator != null) {
            AnimatorInfo info = (AnimatorInfo)runningAnimators.get(animator);
            if (info != null) {
               Transition owner = info.transition;
               View view = info.view;
               if (view != null && windowId.equals(info.windowId)) {
                  TransitionInfo oldValues = info.startInfo;
                  TransitionInfo startInfo = transition.getStartValues(view, true);
                  TransitionInfo endInfo = transition.getEndValues(view, true);
                  // When the view has no start or end values from the lookups, its entry in the
                  // end values map is used directly.
                  if (startInfo == null && endInfo == null) {
                     endInfo = (TransitionInfo)((IntLongMap)transition.endValues.first).get(view);
                  }

                  // If the owning transition needs a change from its old start values to the new
                  // end values, the animator is cancelled when started or running. Otherwise it is
                  // only removed from the map.
                  if ((startInfo != null || endInfo != null) && owner.isTransitionRequired(oldValues, endInfo)) {
                     owner.getTransitionTree().getClass();
                     if (!animator.isRunning() && !animator.isStarted()) {
                        runningAnimators.removeAt(i);
                     } else {
                        animator.cancel();
                     }
                  }
               }
            }
         }
      }

      for (int i = 0; i < endedTransitions.size(); i++) {
         Transition ended = (Transition)endedTransitions.get(i);
         ended.notifyListeners(ended, UtilityFunctionAdapter.TYPE_18, false);
         if (!ended.started) {
            ended.started = true;
            ended.notifyListeners(ended, UtilityFunctionAdapter.TYPE_17, false);
         }
      }

      // Animators are built from the index-aligned match lists before runAnimators starts them.
      transition.createAnimators(sceneRoot, transition.startValues, transition.endValues, transition.startMatches, transition.endMatches);
      transition.runAnimators();
      return true;
   }

   @Override
   public final void onViewAttachedToWindow(View view) {
   }

   @Override
   public final void onViewDetachedFromWindow(View view) {
      // Detaching before the first pre-draw unregisters the listener and clears the pending mark.
      // It also resumes transitions already running on the root and ends this one.
      View sceneRoot = this.sceneRoot;
      sceneRoot.getViewTreeObserver().removeOnPreDrawListener(this);
      sceneRoot.removeOnAttachStateChangeListener(this);
      TransitionManagerHelper.pendingRoots.remove(sceneRoot);
      ArrayList running = (ArrayList)TransitionManagerHelper.getRunningTransitions().get(sceneRoot);
      if (running != null && running.size() > 0) {
         for (Transition runningTransition : (ArrayList<Transition>)running) {
            runningTransition.resume(sceneRoot);
         }
      }

      this.transition.end(true);
   }
}
