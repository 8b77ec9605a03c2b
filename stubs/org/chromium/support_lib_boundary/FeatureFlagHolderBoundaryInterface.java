// Stand-in for the WebView support-library boundary interface of the same name (org.chromium.support_lib_boundary),
// which the WebView looks up by name in the app; only the members this app calls.
package org.chromium.support_lib_boundary;

public interface FeatureFlagHolderBoundaryInterface {
    String[] getSupportedFeatures();
}
