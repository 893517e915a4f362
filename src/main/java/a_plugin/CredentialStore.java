/*
 * Reads the head entry of the bound queue without removing it and parses it into a
 * PendingOperation of two "!"-separated parts, or returns null when the queue is empty or the
 * entry has another shape.
 */
package a_plugin;

import android.text.TextUtils;

import java.lang.ref.WeakReference;
import java.util.ArrayDeque;
import java.util.regex.Pattern;

public final class CredentialStore {
   public static WeakReference instanceRef;
   public LoginErrorInfoActivityBinding store;

   public final synchronized PendingOperation readCredentials() {
      LoginErrorInfoActivityBinding store = this.store;
      String entry;
      synchronized ((ArrayDeque) store.queue) {
         entry = (String) ((ArrayDeque) store.queue).peek();
      }
      Pattern pattern = PendingOperation.NAME_PATTERN;
      boolean empty = TextUtils.isEmpty(entry);
      PendingOperation operation = null;
      if (!empty) {
         // Limit -1 keeps trailing empty parts: "a!b" gives two parts, "a!" gives "a" and "", and
         // "a!b!c" gives three, so null.
         String[] parts = entry.split("!", -1);
         if (parts.length == 2) {
            operation = new PendingOperation(parts[0], parts[1]);
         }
      }
      return operation;
   }
}
