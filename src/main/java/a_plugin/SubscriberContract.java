package a_plugin;

/**
 * The What's new screen: shows the pages its presenter loaded.
 */
public interface SubscriberContract extends ErrorDisplay {
    void setupViews(java.util.List<WhatsNewPageViewModel> pages);
}
