// Stand-in for the TV vendor SDK (com.jamdeo.tv): listener of the analog tuner; the hotel layer uses none of its events.
package com.jamdeo.tv.atv;

public interface IAtvListener {
}
