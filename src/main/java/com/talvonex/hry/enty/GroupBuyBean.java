package com.talvonex.hry.enty;

/**
 * A cell of the group-buy step strip.
 */
public class GroupBuyBean {
}
