// Stand-in for the TV vendor SDK (com.jamdeo.tv): told when the TV has switched its input source,
// and when the signal status of an input changes.
package com.jamdeo.tv;

public interface ISourceListener {
    void onSourceChanged(int source);

    void onSignalStatusChanged(int source, int status);
}
