// Stand-in for media3: Id3Decoder.FramePredicate, which frames to decode by version and id characters.
package unnamed;

public interface FramePredicate {
    boolean evaluate(int majorVersion, int id0, int id1, int id2, int id3);
}
