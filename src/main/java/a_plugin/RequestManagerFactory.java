/*
 * Creates GlideRequests from a Glide instance, lifecycle, request tree node and context.
 */
package a_plugin;

import android.content.Context;

public interface RequestManagerFactory {
    GlideRequests createRequestManager(com.bumptech.glide.a glide, GlideLifecycle lifecycle, RequestTreeNode treeNode, Context context);
}
