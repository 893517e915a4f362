package a_plugin;

public abstract class DisposableViewModel extends CloseableViewModel {
    public final DisposableGroup disposables = new DisposableGroup();

    /**
     * Parent cleanup runs first, then the group is disposed. The method is final, so subclasses
     * cannot skip this.
     */
    @Override
    public final void onCleared() {
        super.onCleared();
        this.disposables.disposeAll();
    }
}
