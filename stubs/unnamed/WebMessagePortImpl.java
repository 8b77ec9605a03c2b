// Stand-in for androidx.webkit's WebMessagePortImpl (inlined under this name): a message port over the WebView's boundary port.
package unnamed;

import org.chromium.support_lib_boundary.WebMessagePortBoundaryInterface;

public final class WebMessagePortImpl {
    public WebMessagePortBoundaryInterface boundaryInterface;
}
