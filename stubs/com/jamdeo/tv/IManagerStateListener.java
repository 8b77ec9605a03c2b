// Stand-in for the TV vendor SDK (com.jamdeo.tv): told when a manager's TV service connects or goes away.
package com.jamdeo.tv;

public interface IManagerStateListener {
    void onManagerConnected();

    void onManagerDisconnected();
}
