/*
 * Runs a full-size request and a thumbnail request as one request: begin starts only the full one,
 * and the thumbnail begins after the full one fails. After construction the two state ints are
 * read and written only under the shared lock, and the optional parent is consulted before images
 * are set or changes notified. fullRequest and thumbRequest must be set before begin, clear or
 * isAnyResourceSet, which call them directly.
 */
package a_plugin;

// States: 1 running, 2 paused, 3 cleared, 4 succeeded, 5 failed
public final class ThumbnailRequestCoordinator implements Coordinator, LoadRequest {
   public volatile LoadRequest fullRequest;
   public int fullState;
   public final Object lock;
   public final Coordinator parent;
   public volatile LoadRequest thumbRequest;
   public int thumbState;

   public ThumbnailRequestCoordinator(Object lock, Coordinator parent) {
      // Both states start at 3, so a new coordinator reports isCleared true and isRunning false
      // until begin.
      this.fullState = 3;
      this.thumbState = 3;
      this.lock = lock;
      this.parent = parent;
   }

   @Override
   public final boolean isAnyResourceSet() {
      boolean result;
      synchronized (lock) {
         result = fullRequest.isAnyResourceSet() || thumbRequest.isAnyResourceSet();
      }
      return result;
   }

   @Override
   public final boolean isComplete() {
      boolean result;
      synchronized (lock) {
         // A successful thumbnail alone counts as complete.
         result = fullState == 4 || thumbState == 4;
      }
      return result;
   }

   @Override
   public final boolean canSetImage(LoadRequest request) {
      synchronized (lock) {
         // The request argument is not consulted; only the parent's answer for this coordinator
         // matters.
         Coordinator parent = this.parent;
         return parent == null || parent.canSetImage(this);
      }
   }

   @Override
   public final void clear() {
      synchronized (lock) {
         fullState = 3;
         fullRequest.clear();
         // The thumbnail is cleared only if it is not already in state 3.
         if (thumbState != 3) {
            thumbState = 3;
            thumbRequest.clear();
         }
      }
   }

   @Override
   public final void onRequestFailed(LoadRequest request) {
      synchronized (lock) {
         // A thumbnail failure is final and goes to the parent; a full failure is not reported and
         // starts the thumbnail instead.
         if (request.equals(thumbRequest)) {
            thumbState = 5;
            Coordinator parent = this.parent;
            if (parent != null) {
               parent.onRequestFailed(this);
            }
            return;
         }
         fullState = 5;
         // If the full request fails while thumbState is 3, thumbState becomes 1 and
         // thumbRequest.begin() runs; if thumbState is already 1, nothing restarts.
         if (thumbState != 1) {
            thumbState = 1;
            thumbRequest.begin();
         }
      }
   }

   @Override
   public final void pause() {
      synchronized (lock) {
         // Only running requests pause; paused, cleared or finished ones keep their state.
         if (fullState == 1) {
            fullState = 2;
            fullRequest.pause();
         }
         if (thumbState == 1) {
            thumbState = 2;
            thumbRequest.pause();
         }
      }
   }

   @Override
   public final boolean isEquivalentTo(LoadRequest request) {
      // Unlocked; two coordinators are equivalent when their full requests and their thumbnail
      // requests are each equivalent.
      if (request instanceof ThumbnailRequestCoordinator) {
         ThumbnailRequestCoordinator other = (ThumbnailRequestCoordinator) request;
         if (fullRequest.isEquivalentTo(other.fullRequest) && thumbRequest.isEquivalentTo(other.thumbRequest)) {
            return true;
         }
      }
      return false;
   }

   @Override
   public final void onRequestSuccess(LoadRequest request) {
      synchronized (lock) {
         if (request.equals(fullRequest)) {
            fullState = 4;
         } else if (request.equals(thumbRequest)) {
            thumbState = 4;
         }
         // The parent is told of success even when the request matches neither child.
         Coordinator parent = this.parent;
         if (parent != null) {
            parent.onRequestSuccess(this);
         }
      }
   }

   @Override
   public final Coordinator getRoot() {
      Coordinator root = this;
      synchronized (lock) {
         Coordinator parent = this.parent;
         if (parent != null) {
            root = parent.getRoot();
         }
      }
      return root;
   }

   @Override
   public final boolean isCleared() {
      boolean result;
      synchronized (lock) {
         result = fullState == 3 && thumbState == 3;
      }
      return result;
   }

   @Override
   public final boolean canNotifyCleared(LoadRequest request) {
      synchronized (lock) {
         Coordinator parent = this.parent;
         // Only the full request may report being cleared.
         return (parent == null || parent.canNotifyCleared(this)) && request.equals(fullRequest);
      }
   }

   @Override
   public final boolean isRunning() {
      boolean result;
      synchronized (lock) {
         result = fullState == 1 || thumbState == 1;
      }
      return result;
   }

   @Override
   public final void begin() {
      synchronized (lock) {
         if (fullState != 1) {
            fullState = 1;
            fullRequest.begin();
         }
      }
   }

   @Override
   public final boolean canNotifyStatusChanged(LoadRequest request) {
      synchronized (lock) {
         Coordinator parent = this.parent;
         boolean result = false;
         if (parent == null || parent.canNotifyStatusChanged(this)) {
            boolean matches;
            // Until the full request fails only it may report status; after that only the
            // thumbnail, once it has succeeded or failed, so fullState 5 with thumbState 1 gives
            // false.
            if (fullState != 5) {
               matches = request.equals(fullRequest);
            } else if (request.equals(thumbRequest)) {
               int thumbState = this.thumbState;
               matches = thumbState == 4 || thumbState == 5;
            } else {
               matches = false;
            }
            if (matches) {
               result = true;
            }
         }
         return result;
      }
   }
}
