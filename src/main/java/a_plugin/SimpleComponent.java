/*
 * Concrete BaseComponent that only forwards its host to the superclass.
 */
package a_plugin;

public final class SimpleComponent extends BaseComponent {
    public SimpleComponent(ComponentHost host) {
        super(host);
    }
}
