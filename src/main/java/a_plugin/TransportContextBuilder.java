/*
 * Collects backend name, extras and priority, and builds a TransportContextValue only when name
 * and priority are set.
 */
package a_plugin;

public final class TransportContextBuilder extends TransportContext.Builder {
    public String backendName;
    public byte[] extras;
    public TransportPriority priority;

    public final TransportContextValue build() {
        String name;
        // Missing names add up in order; with both null the message is "Missing required
        // properties: backendName priority".
        String missing = this.backendName == null ? " backendName" : "";
        if (this.priority == null) {
            missing = missing.concat(" priority");
        }
        if (!missing.isEmpty()) {
            throw new IllegalStateException("Missing required properties:".concat(missing));
        }
        name = this.backendName;
        // extras is not checked, so it can be null in the built value.
        return new TransportContextValue(name, this.extras, this.priority);
    }
}
