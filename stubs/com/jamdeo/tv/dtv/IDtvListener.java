// Stand-in for the TV vendor SDK (com.jamdeo.tv): listener of the digital tuner; the hotel layer uses none of its events.
package com.jamdeo.tv.dtv;

public interface IDtvListener {
}
