// Stand-in for the TV vendor SDK (com.jamdeo.tv): a channel found while scanning.
package com.jamdeo.tv.common;

public abstract class AbstractChannelInfo {
}
