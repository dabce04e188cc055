/*
 * Reads the name, address and position extras, fills the two labels and drops a titled marker on
 * the MapView. It then forwards resume, pause and destroy to the MapView.
 */
package com.dalberen.dees.u754cu9762;

import android.os.Bundle;
import android.widget.TextView;

import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.model.LatLng;
import com.dalberen.dees.R;

/**
 * Shows the point given by the String extras latitude and longitude on the map, with the optional
 * extras name and address.
 */
public class MapActivity extends u6211u7684u754cu9762 {
    private MapView mapView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        String name = getIntent().getStringExtra("name");
        ((TextView) findViewById(R.id.tv_map_name)).setText(name);
        ((TextView) findViewById(R.id.tv_map_address)).setText(getIntent().getStringExtra("address"));
        // latitude and longitude are required: a missing extra reaches parseDouble as null and
        // throws, and non-numeric text throws NumberFormatException, either way ending onCreate.
        LatLng point = new LatLng(Double.parseDouble(getIntent().getStringExtra("latitude")),
                Double.parseDouble(getIntent().getStringExtra("longitude")));
        mapView = findViewById(R.id.map_view);
        mapView.getMap().addOverlay(new MarkerOptions().position(point).title(name));
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapView.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapView.onPause();
    }

    @Override
    protected void onDestroy() {
        // The map is torn down before super.onDestroy, the reverse of resume and pause, where
        // super runs first.
        mapView.onDestroy();
        super.onDestroy();
    }
}
