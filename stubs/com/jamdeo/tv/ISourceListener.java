// Stand-in for the TV vendor SDK (com.jamdeo.tv): told when the TV has switched its input source.
package com.jamdeo.tv;

public interface ISourceListener {
    void onSourceChanged(int source);
}
