package dk.telnovan.validation.xds;

/**
 * Typed key of a value in {@link XDSConfiguration}. Keys are compared by identity, so two keys that
 * share a name are still two settings.
 *
 * @param <T> type of the configured value
 */
public final class ConfigurationKey<T> {

    private final Class<T> type;

    private ConfigurationKey(Class<T> type) {
        this.type = type;
    }

    /**
     * @param name the setting's name; it does not identify the key
     */
    public static <T> ConfigurationKey<T> create(Class<T> type, String name) {
        return new ConfigurationKey<>(type);
    }

    public T cast(Object value) {
        return type.cast(value);
    }
}
