// Stand-in for the Baidu map SDK's BaiduMap: the map renderer is not rebuilt; it keeps the marker
// added last and has its MapView draw it.
package com.baidu.mapapi.map;

public class BaiduMap {
    private final MapView view;
    MarkerOptions marker;

    BaiduMap(MapView view) {
        this.view = view;
    }

    /**
     * Returns nothing here, while the Baidu BaiduMap returns the added Overlay.
     */
    public void addOverlay(MarkerOptions marker) {
        this.marker = marker;
        view.invalidate();
    }
}
