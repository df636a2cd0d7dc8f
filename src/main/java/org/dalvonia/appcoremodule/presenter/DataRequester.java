package org.dalvonia.appcoremodule.presenter;

import java.util.Map;

/**
 * Starts a request; its result goes to the listener the implementation was built with.
 */
public interface DataRequester {
    void request(String api, Map<String, String> data);
}
