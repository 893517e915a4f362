package a_plugin;

public final class EventRouter extends SourceOperator {

    public final ThrowingConsumer primaryHandler;
    public final ThrowingConsumer secondaryHandler;
    public final Task tertiaryHandler;
    public final Task quaternaryHandler;

    public EventRouter(ReactiveSource<Object> reactiveSource, ThrowingConsumer throwingConsumer, ThrowingConsumer throwingConsumer2, Task task, Task task2) {
        super(reactiveSource);
        this.primaryHandler = throwingConsumer;
        this.secondaryHandler = throwingConsumer2;
        this.tertiaryHandler = task;
        this.quaternaryHandler = task2;
    }

    @Override
    public final void subscribeActual(EventSubscriber subscriber) {
        ThrowingConsumer throwingConsumer = this.primaryHandler;
        ThrowingConsumer throwingConsumer2 = this.secondaryHandler;
        Task task = this.tertiaryHandler;
        Task task2 = this.quaternaryHandler;
        boolean isDownstream = subscriber instanceof DownstreamSubscriber;
        ReactiveSource reactiveSource = this.source;
        if (isDownstream) {
            reactiveSource.subscribe(new ConditionalFuseableSubscriber((DownstreamSubscriber) subscriber, throwingConsumer, throwingConsumer2, task, task2));
        } else {
            reactiveSource.subscribe(new EachEventSubscriber(subscriber, throwingConsumer, throwingConsumer2, task, task2));
        }
    }

}
