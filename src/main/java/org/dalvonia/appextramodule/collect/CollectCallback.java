/*
 * Receives the collect type after a collect write request succeeds.
 */
package org.dalvonia.appextramodule.collect;

public interface CollectCallback {
    void onCollected(int collectType);
}
