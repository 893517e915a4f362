/*
 * Defers one int delivery: run passes the stored value to the stored IntConsumer.
 */
package a_plugin;

import java.util.function.IntConsumer;

public final class IntConsumerRunnable implements Runnable {
    public final int kind;
    public final IntConsumer consumer;
    public final int value;

    public IntConsumerRunnable(IntConsumer intConsumer, int value, int kind) {
        this.kind = kind;
        this.consumer = intConsumer;
        this.value = value;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int kind = this.kind;
        int value = this.value;
        IntConsumer intConsumer = this.consumer;
        // Both branches make the same accept call, so kind 0, kind 1 or any other kind gives the
        // same outcome.
        switch (kind) {
            case 0:
                intConsumer.accept(value);
                return;
            default:
                intConsumer.accept(value);
                return;
        }
    }
}
