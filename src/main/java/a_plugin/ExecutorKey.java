/*
 * Pairs a Key with an Executor, but equals and hashCode look only at the key. Two instances with
 * the same key and different executors are therefore equal and collide in hashed collections.
 */
package a_plugin;

import java.util.concurrent.Executor;

public final class ExecutorKey {
  public final Executor executor;
  public final Key key;

  public ExecutorKey(Key key, Executor executor) {
    this.key = key;
    this.executor = executor;
  }

  @Override
  public final boolean equals(Object obj) {
    if (!(obj instanceof ExecutorKey)) {
      return false;
    }
    ExecutorKey executorKey = (ExecutorKey) obj;
    return this.key.equals(executorKey.key);
  }

  @Override
  public final int hashCode() {
    return this.key.hashCode();
  }
}
