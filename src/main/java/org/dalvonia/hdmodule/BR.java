package org.dalvonia.hdmodule;

/**
 * Ids of this module's data binding variables, as data binding generates them.
 */
public class BR {
    public static final int _all = 0;
    public static final int listBean = 1;
}
