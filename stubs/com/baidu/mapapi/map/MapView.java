// Stand-in for the Baidu map SDK's MapView: the map renderer is not rebuilt; it draws its map's
// marker at its centre, with the marker's title and coordinates.
package com.baidu.mapapi.map;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {
    private final BaiduMap map = new BaiduMap(this);
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(36);
    }

    public BaiduMap getMap() {
        return map;
    }

    /**
     * This and the next two lifecycle calls are empty here, unlike the Baidu MapView, where they
     * pause, resume and release the map's rendering.
     */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }

    @Override
    protected void onDraw(Canvas canvas) {
        MarkerOptions marker = map.marker;
        if (marker == null) {
            return;
        }
        float x = getWidth() / 2f;
        float y = getHeight() / 2f;
        paint.setColor(Color.RED);
        canvas.drawCircle(x, y, 16, paint);
        paint.setColor(Color.BLACK);
        if (marker.title != null) {
            canvas.drawText(marker.title, x + 24, y, paint);
        }
        canvas.drawText(marker.position.latitude + ", " + marker.position.longitude, x + 24, y + 44, paint);
    }
}
