/*
 * Wraps an IOException as a DataSourceException that also carries a message and an integer index.
 */
package unnamed;

import java.io.IOException;

public final class CodedIoException extends DataSourceException {
    public CodedIoException(String messageValue, IOException cause, int index) {
        super(messageValue, cause, index);
    }
}
