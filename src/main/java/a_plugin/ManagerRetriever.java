/*
 * Finds the RequestManager for a Context. On the main thread, a FragmentActivity gets a manager
 * from managerFactory tied to its lifecycle and support fragment manager, and other wrapped
 * contexts are first unwrapped to their base context. Background threads, Application contexts and
 * anything left over share one application-wide manager. That manager is created lazily from
 * factory under double-checked locking.
 */
package a_plugin;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import androidx.fragment.app.FragmentActivity;

import com.bumptech.glide.Glide;

import java.io.File;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class ManagerRetriever implements Handler.Callback {
    public final IntLongMap pendingRetrievals = new IntLongMap();

    public final RequestManagerFactory factory;

    public static final SwitchFunction3 DEFAULT_FACTORY = new SwitchFunction3(27);

    /**
     * Application-wide manager. It is volatile so the unlocked read in getManager sees a fully
     * built instance.
     */
    public volatile RequestManager requestManager;

    public final TaggedHolder2 managerFactory;

    public final ModeDispatcher fragmentLookup;

    public ManagerRetriever(RequestManagerFactory factory) {
        if (factory == null) {
            factory = DEFAULT_FACTORY;
        }
        this.factory = factory;


        managerFactory = new TaggedHolder2(factory);

        File file = FileHolder.file;
        fragmentLookup = new ModeDispatcher(16);
    }


    /**
     * Walks ContextWrapper base contexts until an Activity appears. For example, a wrapper around
     * a wrapper around an Activity returns that Activity, while a chain ending in a non-wrapper
     * context returns null.
     */
    public static Activity findActivity(Context context) {
        if (context instanceof Activity) {
            return (Activity)context;
        } else if (context instanceof ContextWrapper) {
            return findActivity(((ContextWrapper)context).getBaseContext());
        } else {
            return null;
        }
    }

    // Collects every fragment that has a view, including nested child fragments.
    public static void mapFragmentViews(List list, Map map) {
        // A null list adds nothing. Null fragments and fragments without a view are skipped
        // together with their children. When two fragments share a view, the later one replaces
        // the earlier entry.
        Fragment fragment;
        if ((list != null)) {
            Iterator iterator = list.iterator();
            while (iterator.hasNext()) {
                fragment = (Fragment)iterator.next();
                if ((fragment == null) || ((fragment.view == null))) {
                    continue;
                }

                map.put(fragment.view, fragment);
                mapFragmentViews(fragment.getChildFragmentManager().fragmentStore.getFragments(), map);
            }
        }
    }

    public final RequestManager getManager(Context context) {
        if (context == null) {
            throw new IllegalArgumentException("You cannot start a load on a null Context");
        } else {
            char[] achar = Collections2.CHARS;
            // Scoped managers are chosen only on the main thread and only for non-Application
            // contexts. Everything else falls through to the shared manager below.
            if ((((Looper.myLooper() == Looper.getMainLooper()) && !((context instanceof Application))))) {
                if (context instanceof FragmentActivity) {
                    FragmentActivity fragmentActivity = (FragmentActivity)context;
                    return getActivityManager(fragmentActivity);
                } else if (context instanceof ContextWrapper) {
                    ContextWrapper contextWrapper = (ContextWrapper)context;
                    // This branch covers any ContextWrapper, including a plain Activity that is
                    // not a FragmentActivity. The base context is retried recursively, but only
                    // when it has an application context; otherwise the shared manager is used.
                    if (contextWrapper.getBaseContext().getApplicationContext() != null) {
                        Context baseContext = contextWrapper.getBaseContext();
                        return getManager(baseContext);
                    }
                }
            }

            // The lock is taken only while the manager is still missing. The second check inside
            // the lock stops two threads from both creating one.
            if (requestManager == null) {
                synchronized (this) {
                    if (requestManager == null) {
                        Glide component = Glide.get(context.getApplicationContext());
                        SharedHelpers sharedfactory = new SharedHelpers(9);
                        SwitchFunction3 function3 = new SwitchFunction3(16);
                        RequestManager requestmanager = factory.createRequestManager(component, sharedfactory, function3,
                                context.getApplicationContext());
                        requestManager = requestmanager;
                    }
                }
            }

            return requestManager;
        }
    }

    public final RequestManager getActivityManager(FragmentActivity activity) {
        char[] chars = Collections2.CHARS;
        boolean flag;
        if (Looper.myLooper() == Looper.getMainLooper()) {
            flag = true;
        } else {
            flag = false;
        }
        // Off the main thread the activity gives no scoping. Its application context goes through
        // getManager, which then returns the shared manager.
        if (!(flag)) {
            Context applicationContext = activity.getApplicationContext();
            return getManager(applicationContext);
        } else if (!(activity.isDestroyed())) {
            fragmentLookup.getClass();
            Activity checker = findActivity(activity);
            // flag now means "not finishing". It is false only when findActivity finds a finishing
            // Activity, and it is passed to managerFactory as the last argument.
            if (checker != null && checker.isFinishing()) {
                flag = false;
            } else {
                flag = true;
            }
            Context applicationContext = activity.getApplicationContext();
            Glide component = Glide.get(applicationContext);
            ActivityLifecycle lifecycle = activity.c_2;

            FragmentManager fragmentManager = activity.getSupportFragmentManager();

            return managerFactory.getRequestManager(activity, component, lifecycle, fragmentManager, flag);
        } else {
            throw new IllegalArgumentException("You cannot start a load for a destroyed activity");
        }
    }

    /**
     * Returning false leaves every message unhandled, so a Handler using this callback falls back
     * to its own handleMessage.
     */
    @Override
    public final boolean handleMessage(Message message) {
        return false;
    }
}
