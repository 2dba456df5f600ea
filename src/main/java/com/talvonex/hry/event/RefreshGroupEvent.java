package com.talvonex.hry.event;

/**
 * Posted on EventBus when the groups change: the address book rebuilds its list.
 */
public class RefreshGroupEvent {
}
