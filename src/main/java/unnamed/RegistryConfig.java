package unnamed;

/**
 * Configuration of the ServiceRegistry; the hotel layer sets no options.
 */
public final class RegistryConfig {
}
