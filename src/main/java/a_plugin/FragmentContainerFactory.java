/*
 * When invoked with a Context, creates a FragmentContainerView with a fixed id and remembers it
 * for later lookup.
 */
package a_plugin;

import android.content.Context;

import androidx.fragment.app.FragmentContainerView;

import kotlin.jvm.functions.Function1;

public final class FragmentContainerFactory implements Function1 {
    public final int containerId;
    public FragmentContainerView container;

    public FragmentContainerFactory(int containerId) {
        this.containerId = containerId;
    }

    /**
     * Throws IllegalStateException naming the id when called before invoke; after invoke, returns
     * the most recently created view.
     */
    public final FragmentContainerView getContainer() {
        FragmentContainerView container = this.container;
        if (container == null) {
            StringBuilder builder = new StringBuilder("AndroidView has not created a container for ");
            throw new IllegalStateException(BuilderKt.appendIntAndGet(this.containerId, " yet", builder).toString());
        }
        return container;
    }

    @Override
    public final Object invoke(Object arg) {
        Context context = (Context) arg;
        FragmentContainerView container = new FragmentContainerView(context);
        container.setId(this.containerId);
        this.container = container;
        return container;
    }
}
