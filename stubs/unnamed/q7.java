// Stand-in for okio: Buffer, bytes written into memory.
package unnamed;

import java.io.ByteArrayOutputStream;

public final class q7 extends ByteArrayOutputStream {
}
