/*
 * Wraps a platform View.AccessibilityDelegate and forwards most accessibility callbacks to it
 * unchanged, so the platform's behaviour is kept unless this class adds to it. A bridge object
 * that points back to this instance is built at construction. performAccessibilityAction adds two
 * steps around the wrapped delegate. It first tries action entries stored in a view tag. If none
 * handles the action, it asks the wrapped delegate. If that also fails, it can click a
 * ClickableSpan looked up through a second view tag.
 */
package a_plugin;

import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.view.accessibility.AccessibilityEvent;
import android.view.accessibility.AccessibilityNodeProvider;

import com.garrorio.evromex.R;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.List;

public class AccessibilityDelegateCompat {
    /**
     * Shared default used by the no-argument constructor; a plain View.AccessibilityDelegate gives
     * the platform's default handling for every callback.
     */
    public static final View.AccessibilityDelegate DEFAULT_DELEGATE = new View.AccessibilityDelegate();
    public final AccessibilityDelegateBridge mBridge;
    public final View.AccessibilityDelegate mOriginalDelegate;

    public AccessibilityDelegateCompat() {
        this(DEFAULT_DELEGATE);
    }

    public AccessibilityDelegateCompat(View.AccessibilityDelegate accessibilityDelegate) {
        this.mOriginalDelegate = accessibilityDelegate;
        // The bridge receives this compat object, so it can route platform callbacks back through
        // the methods below.
        this.mBridge = new AccessibilityDelegateBridge(this);
    }

    public boolean dispatchPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        return this.mOriginalDelegate.dispatchPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    /**
     * Returns null when the wrapped delegate supplies no provider; otherwise the platform provider
     * is wrapped.
     */
    public NodeProviderWrapper getAccessibilityNodeProvider(View view) {
        AccessibilityNodeProvider accessibilityNodeProvider = mOriginalDelegate.getAccessibilityNodeProvider(view);
        if (accessibilityNodeProvider != null) {
            return new NodeProviderWrapper(accessibilityNodeProvider);
        }
        return null;
    }

    public void onInitializeAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        this.mOriginalDelegate.onInitializeAccessibilityEvent(view, accessibilityEvent);
    }

    public void onInitializeAccessibilityNodeInfo(View view, NodeInfoWrapper accessibilityNodeInfoCompat) {
        // The wrapped delegate gets the raw platform node info held inside the wrapper, not the
        // wrapper itself.
        this.mOriginalDelegate.onInitializeAccessibilityNodeInfo(view, accessibilityNodeInfoCompat.info);
    }

    public void onPopulateAccessibilityEvent(View view, AccessibilityEvent accessibilityEvent) {
        this.mOriginalDelegate.onPopulateAccessibilityEvent(view, accessibilityEvent);
    }

    public boolean onRequestSendAccessibilityEvent(ViewGroup viewGroup, View view, AccessibilityEvent accessibilityEvent) {
        return this.mOriginalDelegate.onRequestSendAccessibilityEvent(viewGroup, view, accessibilityEvent);
    }

    public boolean performAccessibilityAction(View view, int i, Bundle bundle) {
        // Custom actions live in a view tag; a view without the tag is treated as having no custom
        // actions, so the loop ends at once.
        List<NodeInfoWrapper.ActionEntry> actionList = (List) view.getTag(R.id.tag_accessibility_actions);
        if (actionList == null) {
            actionList = Collections.emptyList();
        }
        boolean actionHandled = false;
        int index = 0;
        while (true) {
            if (index >= actionList.size()) {
                break;
            }
            NodeInfoWrapper.ActionEntry action = actionList.get(index);
            // The search stops at the first entry whose id matches, so any later entry with the
            // same id is never tried.
            if (action.getId() != i) {
                index++;
            } else {
                Class clazz = action.argumentsClass;
                ViewActionHandler actionHandler = action.handler;
                if (actionHandler != null) {
                    if (clazz != null) {
                        try {
                            ((ActionArguments) clazz.getDeclaredConstructor(new Class[0]).newInstance(new Object[0])).getClass();
                        } catch (Exception unused) {
                        }
                    }
                    // Only a non-null handler can claim the action; a matching entry with a null
                    // handler leaves the result false and falls through to the wrapped delegate.
                    actionHandled = actionHandler.perform(view);
                }
                break;
            }
        }
        boolean actionHandled2 = actionHandled;
        if (!actionHandled2) {
            // The wrapped delegate is consulted only when no custom handler returned true.
            actionHandled2 = this.mOriginalDelegate.performAccessibilityAction(view, i, bundle);
        }
        // The span path runs only for the clickable-span action id, with an extras bundle, after
        // both earlier steps failed.
        if (!actionHandled2 && i == R.id.accessibility_action_clickable_span && bundle != null) {
            // A missing key yields -1, which normally finds no span below, so the result is false.
            int clickableSpanId = bundle.getInt("ACCESSIBILITY_CLICKABLE_SPAN_ID", -1);
            SparseArray<WeakReference<ClickableSpan>> sparseArray = (SparseArray) view.getTag(R.id.tag_accessibility_clickable_spans);
            boolean clickHandled = false;
            if (!(sparseArray == null || sparseArray.get(clickableSpanId) == null)) {
                // The span is held weakly; if it has been collected, the action is reported as not
                // handled.
                ClickableSpan clickableSpan = sparseArray.get(clickableSpanId).get();
                if (clickableSpan != null) {
                    // The span is clicked only if it still appears among the ClickableSpans of the
                    // view's current accessibility text; if the text was replaced or is not
                    // Spanned, nothing is clicked and the result is false.
                    CharSequence text = view.createAccessibilityNodeInfo().getText();
                    ClickableSpan[] clickableSpans = text instanceof Spanned ? (ClickableSpan[]) ((Spanned) text).getSpans(0, text.length(), ClickableSpan.class) : null;
                    int i2 = 0;
                    while (true) {
                        if (clickableSpans != null && i2 < clickableSpans.length) {
                            if (clickableSpan.equals(clickableSpans[i2])) {
                                clickableSpan.onClick(view);
                                clickHandled = true;
                                break;
                            }
                            i2++;
                        } else {
                            clickHandled = false;
                            break;
                        }
                    }
                }
            }
            // This replaces the earlier false result with the outcome of the span click.
            actionHandled2 = clickHandled;
        }
        return actionHandled2;
    }

    public void sendAccessibilityEvent(View view, int i) {
        this.mOriginalDelegate.sendAccessibilityEvent(view, i);
    }

    public void sendAccessibilityEventUnchecked(View view, AccessibilityEvent accessibilityEvent) {
        this.mOriginalDelegate.sendAccessibilityEventUnchecked(view, accessibilityEvent);
    }
}
