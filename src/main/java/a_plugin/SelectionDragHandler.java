/*
 * Callbacks for a selection gesture by position: start, drag, extend and extend-drag each report a
 * boolean, and done ends the gesture.
 */
package a_plugin;

public interface SelectionDragHandler {
   boolean onDrag_3MmeM6k(long position, DragAdjustment adjustment);

   void onDragDone();

   boolean onExtend_k_4lQ0M(long position);

   boolean onExtendDrag_k_4lQ0M(long position);

   boolean onStart_9KIMszo(long position, DragAdjustment adjustment, int mode);
}
