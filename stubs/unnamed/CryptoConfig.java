// Stand-in for media3: decoder.CryptoConfig.
package unnamed;

public interface CryptoConfig {
}
