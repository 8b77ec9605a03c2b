// Stand-in for okio: Buffer, bytes written into memory.
package unnamed;

import java.io.ByteArrayOutputStream;

public final class Buffer extends ByteArrayOutputStream {
}
