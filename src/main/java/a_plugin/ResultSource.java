package a_plugin;

/**
 * A lifecycle holder that also exposes a back-press dispatcher through getResult.
 */
public interface ResultSource extends LifecycleHolder {
    BackPressDispatcher getResult();
}
