/*
 * Font-request callback that serves two kinds of owner, chosen by kind: 0 means a Chip and any
 * other value means a TextWidthTracker. For a chip, a retrieved font refreshes its text, layout
 * and drawing, and a failed request does nothing. For a tracker, a failure or an asynchronous
 * retrieval marks the width dirty and notifies the listener held through listenerRef, if that
 * listener is still present.
 */
package a_plugin;

import android.graphics.Typeface;

import com.google.android.material.chip.Chip;

public final class FontCallback extends FontRequestCallback {
   public final int kind;
   public final Object owner;

   public FontCallback(Object owner, int kind) {
      this.kind = kind;
      this.owner = owner;
   }

   private final void ignoreFailure(int reason) {
   }

   @Override
   public final void onFontRequestFailed(int reason) {
      switch (this.kind) {
         case 0:
            break;
         default:
            // owner must be a TextWidthTracker whenever kind is not 0, or this cast throws.
            TextWidthTracker tracker = (TextWidthTracker)this.owner;
            tracker.widthDirty = true;
            TextWidthListener listener = (TextWidthListener)tracker.listenerRef.get();
            if (listener != null) {
               listener.onTextWidthChanged();
            }
      }
   }

   @Override
   public final void onFontRetrieved(Typeface typeface, boolean fontResolvedSynchronously) {
      switch (this.kind) {
         case 0:
            Chip chip = (Chip)this.owner;
            ChipProperties properties = chip.y;
            // Setting the text again makes the chip measure with the new typeface. properties.text
            // is used when shouldDrawText is set, and the chip's current text is used otherwise.
            CharSequence text = properties.shouldDrawText ? properties.text : chip.getText();
            chip.setText(text);
            chip.requestLayout();
            chip.invalidate();
            return;
         default:
            // A font resolved synchronously skips the dirty mark and the notification.
            if (!fontResolvedSynchronously) {
               TextWidthTracker tracker = (TextWidthTracker)this.owner;
               tracker.widthDirty = true;
               TextWidthListener listener = (TextWidthListener)tracker.listenerRef.get();
               if (listener != null) {
                  listener.onTextWidthChanged();
               }
            }

      }
   }
}
