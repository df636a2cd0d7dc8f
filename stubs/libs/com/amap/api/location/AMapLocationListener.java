/** Stand-in for the AMap location SDK's listener: told each fix the client gets. */
package com.amap.api.location;

public interface AMapLocationListener {

    void onLocationChanged(AMapLocation location);
}
