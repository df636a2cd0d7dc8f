/** Stand-in for the AMap map SDK's BitmapDescriptor: a marker icon (there is no renderer to draw it). */
package com.amap.api.maps.model;

public final class BitmapDescriptor {

    BitmapDescriptor() {
    }
}
