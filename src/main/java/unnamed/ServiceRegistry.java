package unnamed;

/**
 * Process-wide registry HotelSystemManager creates on first use and loads on every construction.
 * Nothing is registered in it by the hotel layer, so loading has nothing to read.
 */
public final class ServiceRegistry {
    public static ServiceRegistry instance;
    public RegistryConfig config;

    public void load() {
    }
}
