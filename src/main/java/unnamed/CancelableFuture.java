/*
 * Marker interface that extends Future and adds no methods of its own.
 */
package unnamed;

import java.util.concurrent.Future;

public interface CancelableFuture extends Future {}
