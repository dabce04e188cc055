/*
 * Loads the image at the url extra into the single ImageView with Glide, whose request is tied to
 * this activity's lifecycle and stops with it.
 */
package com.dalberen.dees.u754cu9762;

import android.os.Bundle;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.dalberen.dees.R;

/**
 * Shows the document image at the extra url.
 */
public class ShowPropertyActivity extends u6211u7684u754cu9762 {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_show_property);
        Glide.with(this).load(getIntent().getStringExtra("url")).into((ImageView) findViewById(R.id.iv_property));
    }
}
