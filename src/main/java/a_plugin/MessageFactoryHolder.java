/*
 * Builds a composite message-info factory holding a fixed primary factory followed by a
 * descriptor-based factory loaded by reflection. The constructor finds that class by name and
 * calls its static getInstance. Any exception during that lookup falls back to the shared
 * defaultFactory, so construction still succeeds when the class is absent.
 */
package a_plugin;

import java.lang.reflect.InvocationTargetException;
import java.nio.charset.Charset;

public final class MessageFactoryHolder {
    public static final IndexedInfoFactory defaultFactory = new IndexedInfoFactory(1);
    public final CompositeInfoFactory serializer;

    public MessageFactoryHolder() throws ClassNotFoundException, IllegalAccessException, NoSuchMethodException,
            InvocationTargetException {
        SchemaRegistry registry = SchemaRegistry.INSTANCE;
        InfoFactory infoFactory;
        try {
            Class<?> cls = Class.forName("androidx.datastore.preferences.protobuf.DescriptorMessageInfoFactory");
            infoFactory = (InfoFactory) cls.getDeclaredMethod("getInstance").invoke(null);
        } catch (Exception e) {
            // fall back when the descriptor-based factory is unavailable
            infoFactory = defaultFactory;
        }
        InfoFactory[] factories = new InfoFactory[]{IndexedInfoFactory.PRIMARY, infoFactory};
        CompositeInfoFactory composite = new CompositeInfoFactory();
        composite.factories = factories;
        Charset charset = TextEncoding.CHARSET;
        this.serializer = composite;
    }
}
