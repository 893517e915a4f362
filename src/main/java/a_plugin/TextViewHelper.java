/*
 * Chooses a text delegate for a TextView that must not be null. The one-argument constructor
 * selects EnabledTextDelegate, and passing false selects DisabledTextDelegate instead.
 */
package a_plugin;

import android.widget.TextView;

public final class TextViewHelper {
  public final BuildersKt2 delegate;

  public TextViewHelper(TextView textView) {
    this(textView, true);
  }

  public TextViewHelper(TextView textView, boolean z) {
    Failures.checkNotNull(textView, "textView cannot be null");
    if (!z) {
      this.delegate = new DisabledTextDelegate(textView);
      return;
    }
    this.delegate = new EnabledTextDelegate(textView);
  }
}
