// Stand-in for media3: TrackOutput.CryptoData (made, never read here).
package unnamed;

public final class CryptoData {
    public CryptoData(int cryptoMode, int encryptedBlocks, int clearBlocks, byte[] encryptionKey) {
    }
}
