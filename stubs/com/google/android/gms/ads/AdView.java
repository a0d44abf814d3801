// Stand-in for Google Mobile Ads' AdView (banner): a plain bar (50 dp high unless its height is set) showing its
// state, "Ad" until loadAd, then "Ad loaded", "Ad paused" or "Ad destroyed"; getState() tells it.
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Unlike the Google Mobile Ads AdView, whose loadAd fetches a banner over the network and reports
 * the outcome to an AdListener, this loadAd ignores its request, has no listener and counts as
 * loaded at once.
 */
public class AdView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String state = "Ad";
    private int colour = 0xFFE0E0E0;
    private boolean loaded;

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(14 * getResources().getDisplayMetrics().density);
    }

    public void loadAd(AdRequest request) {
        loaded = true;
        show("Ad loaded", 0xFFFFE082);
    }

    public void pause() {
        show("Ad paused", 0xFFE0E0E0);
    }

    public void resume() {
        if (loaded) show("Ad loaded", 0xFFFFE082);
    }

    public void destroy() {
        loaded = false;
        show("Ad destroyed", 0xFFBDBDBD);
    }

    public String getState() {
        return state;
    }

    private void show(String state, int colour) {
        this.state = state;
        this.colour = colour;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int height = Math.round(50 * getResources().getDisplayMetrics().density);
        if (MeasureSpec.getMode(heightSpec) != MeasureSpec.UNSPECIFIED) {
            height = MeasureSpec.getMode(heightSpec) == MeasureSpec.EXACTLY
                    ? MeasureSpec.getSize(heightSpec) : Math.min(height, MeasureSpec.getSize(heightSpec));
        }
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(colour);
        paint.setColor(0xFF424242);
        canvas.drawText(state, getWidth() / 2f, (getHeight() - paint.ascent() - paint.descent()) / 2, paint);
    }
}
