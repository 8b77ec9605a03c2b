// Stand-in for media3: TrackOutput.CryptoData (made, never read here).
package unnamed;

public final class fd0 {
    public fd0(int cryptoMode, int encryptedBlocks, int clearBlocks, byte[] encryptionKey) {
    }
}
