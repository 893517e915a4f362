/*
 * A future whose pending message reports the tag of a weakly referenced Completer, or warns when
 * that Completer has already been garbage collected.
 */
package a_plugin;

public final class CompleterFuture extends AbstractFuture {
  public final CompleterRef completer;

  public CompleterFuture(CompleterRef completerRef) {
    this.completer = completerRef;
  }

  @Override
  public final String pendingMessage() {
    CompleterRef completerRef = this.completer;
    Completer completer = (Completer) completerRef.ref.get();
    if (completer == null) {
      return "Completer object has been garbage collected, future will fail soon";
    }
    return "tag=[" + completer.tag + "]";
  }
}
