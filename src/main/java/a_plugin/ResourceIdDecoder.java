/*
 * Decodes Android resource ids by converting each one into an android.resource URI and passing it
 * to a delegate decoder. The three nested factories differ only in the delegate they wire in. One
 * uses a registry decoder with AssetFileDescriptor output, one uses a registry decoder with
 * InputStream output, and one uses IdentityDecoder.
 */
package a_plugin;

import android.content.res.AssetFileDescriptor;
import android.content.res.Resources;
import android.net.Uri;
import android.util.Log;

import java.io.InputStream;

public class ResourceIdDecoder implements ResourceDecoder {
    public final Resources resources;
    public final ResourceDecoder delegate;

    public static final class AssetFileDescriptorFactory implements DecoderFactory {
        public final Resources resources;

        public AssetFileDescriptorFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final ResourceDecoder build(DecoderRegistry registry) {
            return new ResourceIdDecoder(this.resources, registry.decoderFor(Uri.class, AssetFileDescriptor.class));
        }
    }

    public static class StreamFactory implements DecoderFactory {
        public final Resources resources;

        public StreamFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final ResourceDecoder build(DecoderRegistry registry) {
            return new ResourceIdDecoder(this.resources, registry.decoderFor(Uri.class, InputStream.class));
        }
    }

    public static class UriFactory implements DecoderFactory {
        public final Resources resources;

        public UriFactory(Resources resources) {
            this.resources = resources;
        }

        @Override
        public final ResourceDecoder build(DecoderRegistry registry) {
            return new ResourceIdDecoder(this.resources, IdentityDecoder.instance);
        }
    }

    public ResourceIdDecoder(Resources resources, ResourceDecoder resourceDecoder) {
        this.resources = resources;
        this.delegate = resourceDecoder;
    }

    // Turns the resource id into an android.resource URI and hands it to the delegate.
    @Override
    public final DecodedResource decode(Object obj, int i, int i2, Options options) {
        Uri uri;
        Integer num = (Integer) obj;
        try {
            uri = Uri.parse("android.resource://" + this.resources.getResourcePackageName(num.intValue()) + '/' + num);
        } catch (Resources.NotFoundException e) {
            Log.isLoggable("ResourceLoader", 5);
            // An unknown id gives a null URI, and decode then returns null without calling the
            // delegate.
            uri = null;
        }
        return uri != null ? this.delegate.decode(uri, i, i2, options) : null;
    }

    @Override
    public final boolean handles(Object obj) {
        Integer num = (Integer) obj;
        // Every Integer is reported as handled; a non-Integer argument throws ClassCastException
        // at the cast.
        return true;
    }
}
