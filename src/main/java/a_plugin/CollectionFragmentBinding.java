/*
 * One class with four constructors, each setting layoutId to a number from 0 to 3 and storing its
 * arguments in the same untyped Object fields, so what a field holds depends on which constructor
 * ran. inflate builds the layoutId 1 shape from the collection_fragment layout. The layoutId 3
 * shape instead holds settings collaborators. For that shape, readCache fetches JSON through
 * source, parses it with config and checks expiry, and getCachedValue reads the cache
 * AtomicReference. getRoot casts rootView to ConstraintLayout whatever the layoutId.
 */
package a_plugin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.garrorio.evromex.R;
import com.garrorio.uicomponents.android.GarrorioButton;
import com.garrorio.uicomponents.android.error.GenericErrorView;

import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;

public final class CollectionFragmentBinding implements FragmentViewBinding, BindingHolder {
    /**
     * Fixed by the constructor that ran: 0 and 1 for the two view shapes, 2 for the empty one and
     * 3 for the settings shape.
     */
    public final int layoutId;
    /**
     * Shared slots reused by every constructor under different meanings; callers cast them back to
     * the type the current shape stored, as readCache and getCachedValue do.
     */
    public Object rootView;
    public Object config;
    public Object titleView;
    public Object errorSink;
    public Object dependency;
    public Object cache;
    public Object source;
    public Object pendingState;
    public Object contentView;

    /**
     * Sets layoutId 2 and leaves every Object field null.
     */
    public CollectionFragmentBinding() {
        this.layoutId = 2;
    }

    /**
     * Settings shape (layoutId 3). Both cache and pendingState become AtomicReferences. cache
     * starts out holding whatever DefaultSettingsFactory.create returns for the clock argument,
     * and readCache returns its result without writing it back here.
     */
    public CollectionFragmentBinding(Context context, SettingsQuery query, TitleHolder clock, TaskWrapper parser,
            JsonSource cacheSource, SettingsFetcher fetcher, CollectionArbiter arbiter) {
        this.layoutId = 3;
        AtomicReference reference = new AtomicReference<>();
        this.cache = reference;
        this.pendingState = new AtomicReference<>(new TaskSource());
        this.rootView = context;
        this.contentView = query;
        this.titleView = clock;
        this.config = parser;
        this.source = cacheSource;
        this.errorSink = fetcher;
        this.dependency = arbiter;
        reference.set(DefaultSettingsFactory.create(clock));
    }

    public CollectionFragmentBinding(ConstraintLayout container, LinearLayout content, TextView title, View progress,
            ImageView errorMessage, GarrorioButton errorContainer, TextView emptyContainer, GarrorioButton contentContainer,
            ConstraintLayout primary, ScrollView primaryContainer) {
        this.layoutId = 0;
        this.rootView = container;
        this.config = content;
        this.titleView = title;
        this.errorSink = progress;
        this.dependency = errorMessage;
        this.cache = errorContainer;
        this.source = emptyContainer;
        this.pendingState = contentContainer;
        this.contentView = primary;
    }

    /**
     * Shape built by inflate (layoutId 1). Arguments land in fields whose names do not match them:
     * for example, title goes to source and primaryContainer goes to titleView.
     */
    public CollectionFragmentBinding(ConstraintLayout container, AppBarLayout content, NestedScrollView title, ImageView errorMessage,
            RecyclerView errorContainer, ConstraintLayout emptyContainer, SwipeRefreshLayout contentContainer, Toolbar primary,
            TextView primaryContainer) {
        this.layoutId = 1;
        this.rootView = container;
        this.config = content;
        this.source = title;
        this.dependency = errorMessage;
        this.errorSink = errorContainer;
        this.contentView = emptyContainer;
        this.cache = contentContainer;
        this.pendingState = primary;
        this.titleView = primaryContainer;
    }

    /**
     * Inflates collection_fragment without attaching it to parent, then checks each required child
     * in turn. Before each lookup, missingId is set to the ID about to be checked, so the first
     * lookup that returns null leaves that view's ID for the exception message.
     */
    public static CollectionFragmentBinding inflate(LayoutInflater inflater, ViewGroup parent) {
        View view = inflater.inflate(R.layout.collection_fragment, parent, false);
        int missingId = R.id.appBarLayout;
        AppBarLayout appBarLayout = (AppBarLayout) AndroidUtils.findViewByIdDeep(view, R.id.appBarLayout);
        if (appBarLayout != null) {
            missingId = R.id.emptyView;
            NestedScrollView emptyView = (NestedScrollView) AndroidUtils.findViewByIdDeep(view, R.id.emptyView);
            if (emptyView != null) {
                missingId = R.id.emptyViewContentContainer;
                // These two views only have to exist; neither one is passed to the binding.
                if ((LinearLayout) AndroidUtils.findViewByIdDeep(view, R.id.emptyViewContentContainer) != null) {
                    missingId = R.id.genericErrorView;
                    if ((GenericErrorView) AndroidUtils.findViewByIdDeep(view, R.id.genericErrorView) != null) {
                        missingId = R.id.menuButton;
                        ImageView menuButton = (ImageView) AndroidUtils.findViewByIdDeep(view, R.id.menuButton);
                        if (menuButton != null) {
                            missingId = R.id.recyclerViewCollection;
                            RecyclerView recyclerView = (RecyclerView) AndroidUtils.findViewByIdDeep(view, R.id.recyclerViewCollection);
                            if (recyclerView != null) {
                                // The inflated root is cast to ConstraintLayout and passed twice,
                                // as container and as emptyContainer, so rootView and contentView
                                // hold the same view.
                                ConstraintLayout root = (ConstraintLayout) view;
                                missingId = R.id.swipeRefreshLayout;
                                SwipeRefreshLayout swipeRefreshLayout = (SwipeRefreshLayout) AndroidUtils.findViewByIdDeep(view, R.id.swipeRefreshLayout);
                                if (swipeRefreshLayout != null) {
                                    missingId = R.id.toolbar;
                                    Toolbar toolbar = (Toolbar) AndroidUtils.findViewByIdDeep(view, R.id.toolbar);
                                    if (toolbar != null) {
                                        missingId = R.id.toolbarTitle;
                                        TextView toolbarTitle = (TextView) AndroidUtils.findViewByIdDeep(view, R.id.toolbarTitle);
                                        if (toolbarTitle != null) {
                                            return new CollectionFragmentBinding(root, appBarLayout, emptyView, menuButton,
                                                    recyclerView, root, swipeRefreshLayout, toolbar, toolbarTitle);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // Reached only when a lookup returned null; getResourceName turns the recorded ID into a
        // readable name for the message.
        String resourceName = view.getResources().getResourceName(missingId);
        throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
    }

    /**
     * Returns parsed settings or null. If BuilderKt.hasFlag finds flag 2 in behavior, the cache is
     * skipped at once. Otherwise JSON from source is parsed by config. A null JSON, an expired
     * entry, or an exception while fetching or parsing gives null, and each case makes its own
     * logger call. Flag 3 keeps an entry even after its expiresAt.
     */
    public CachedValue readCache(int behavior) {
        CachedValue result = null;
        CachedValue parsed;
        CacheLogger logger;
        try {
            if (BuilderKt.hasFlag(2, behavior)) {
                return null;
            }
            JSONObject json = ((JsonSource) this.source).fetch();
            if (json == null) {
                CacheLogger.logger.log(3);
                return null;
            }
            parsed = ((TaskWrapper) this.config).parseSettings(json);
            logger = CacheLogger.logger;
            json.toString();
            logger.log(3);
            ((TitleHolder) this.titleView).getClass();
            long currentTimeMillis = System.currentTimeMillis();
            // Example: with expiresAt 1000 and the clock at 1500, the entry is dropped unless flag
            // 3 is set; with expiresAt 2000 it is returned.
            if (!BuilderKt.hasFlag(3, behavior) && parsed.expiresAt < currentTimeMillis) {
                logger.log(2);
                return null;
            }
        } catch (Exception e) {
            CacheLogger.logger.logError();
            return result;
        }
        try {
            logger.log(2);
            return parsed;
        } catch (Exception e) {
            result = parsed;
        }
        CacheLogger.logger.logError();
        return result;
    }

    /**
     * Requires the layoutId 3 shape. The other shapes hold a view or null in cache, so the cast or
     * the get throws.
     */
    public CachedValue getCachedValue() {
        return (CachedValue) ((AtomicReference) this.cache).get();
    }

    /**
     * Requires rootView to be a ConstraintLayout, which holds for the layoutId 0 and 1 shapes.
     */
    @Override
    public View getRoot() {
        switch (layoutId) {
            case 0:
                return (ConstraintLayout) this.rootView;
            default:
                return (ConstraintLayout) this.rootView;
        }
    }
}
