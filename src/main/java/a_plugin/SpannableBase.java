/*
 * An abstract base that declares Spannable and implements none of its methods itself.
 */
package a_plugin;

import android.text.Spannable;

public abstract class SpannableBase implements Spannable {}
