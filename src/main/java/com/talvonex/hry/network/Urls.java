package com.talvonex.hry.network;

/**
 * The API's addresses. The base address is the system property "hry.api", so runs and tests
 * point it at this machine.
 */
public class Urls {
    /**
     * The paths are appended directly, so BASE must end with "/". The tests start their server on
     * BASE's port.
     */
    public static final String BASE = System.getProperty("hry.api", "http://127.0.0.1:8089/");
    public static final String CONTACT_INDEX = BASE + "contact/index";
    public static final String CONTACT_REFERRER = BASE + "contact/referrer";
    public static final String CONTACT_LIST = BASE + "contact/list";
}
