package a_plugin;

/** A {@link ContentTransformer} that returns its input unchanged. */
public final class IdentityTransform implements ContentTransformer {

    //region FUNCTIONS
    @Override
    public final ContentInfoWrapper transform(final ContentInfoWrapper content) {
        return content;
    }
    //endregion FUNCTIONS
}
