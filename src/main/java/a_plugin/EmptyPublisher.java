package a_plugin;

public final class EmptyPublisher extends ReactiveSource implements SourceSupplier {

    public static final EmptyPublisher INSTANCE = new EmptyPublisher();

    @Override
    public final void subscribeActual(Subscriber s) {
        EmptySubscriptions.complete(s);
    }

    @Override
    public final Object get() {
        return null;
    }
}
