/*
 * Handles any model whose string form starts with "data:image". handles checks that prefix. decode
 * wraps the string in a DataUriLoader keyed by an ObjectKey of the model and ignores width, height
 * and options. Each Factory passes its own DefaultDecoder to every fetcher it builds.
 */
package a_plugin;

public final class DataUriFetcher implements ResourceDecoder {
    public final Decoder decoder;

    public DataUriFetcher(Decoder decoder) {
        this.decoder = decoder;
    }

    @Override
    public final LoadData decode(Object data, int width, int height, Options options) {
        return new LoadData(new ObjectKey(data), new DataUriLoader((data.toString()), this.decoder, 0));
    }

    @Override
    public final boolean handles(Object data) {
        return data.toString().startsWith("data:image");
    }

    public static final class Factory implements DecoderFactory {
        public final DefaultDecoder decoder = new DefaultDecoder();

        @Override
        public final ResourceDecoder build(Registry registry) {
            return new DataUriFetcher(this.decoder);
        }
    }
}
