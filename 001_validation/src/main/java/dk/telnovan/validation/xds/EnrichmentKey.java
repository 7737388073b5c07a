package dk.telnovan.validation.xds;

/**
 * Typed key of an enrichment stored on an {@link XDSDocument}. Keys are compared by identity.
 *
 * @param <T> type of the stored enrichment
 */
public final class EnrichmentKey<T> {

    private final Class<T> type;

    private EnrichmentKey(Class<T> type) {
        this.type = type;
    }

    public static <T> EnrichmentKey<T> create(Class<T> type) {
        return new EnrichmentKey<>(type);
    }

    public T cast(Object value) {
        return type.cast(value);
    }
}
