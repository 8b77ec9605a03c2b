// Stand-in for a converter library's decoded value (what Decoder returns).
package unnamed;

public final class DecodedResult {
}
