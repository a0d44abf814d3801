// Stand-in for android-maps-utils' IconGenerator: draws its content view (measured at its layout size, or its own
// size when it has none) into an ARGB_8888 Bitmap, with the given text over it as a centred white-on-dark label.
package com.google.maps.android.ui;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

public class IconGenerator {
    private final float density;
    private View content;

    public IconGenerator(Context context) {
        density = context.getResources().getDisplayMetrics().density;
    }

    public void setContentView(View contentView) {
        content = contentView;
    }

    public Bitmap makeIcon() {
        return makeIcon(null);
    }

    public Bitmap makeIcon(CharSequence text) {
        int width = 1, height = 1;
        if (content != null) {
            ViewGroup.LayoutParams lp = content.getLayoutParams();
            content.measure(spec(lp == null ? -1 : lp.width), spec(lp == null ? -1 : lp.height));
            content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
            width = Math.max(width, content.getMeasuredWidth());
            height = Math.max(height, content.getMeasuredHeight());
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setTextSize(14 * density);
        paint.setTextAlign(Paint.Align.CENTER);
        float pad = 4 * density, textWidth = 0, textHeight = paint.descent() - paint.ascent();
        if (text != null) {
            textWidth = paint.measureText(text, 0, text.length());
            width = Math.max(width, (int) Math.ceil(textWidth + 2 * pad));
            height = Math.max(height, (int) Math.ceil(textHeight + 2 * pad));
        }
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        if (content != null) content.draw(canvas);
        if (text != null) {
            float cx = width / 2f, cy = height / 2f;
            paint.setColor(0xCC303030);
            canvas.drawRoundRect(new RectF(cx - textWidth / 2 - pad, cy - textHeight / 2 - pad / 2,
                    cx + textWidth / 2 + pad, cy + textHeight / 2 + pad / 2), pad, pad, paint);
            paint.setColor(0xFFFFFFFF);
            canvas.drawText(text, 0, text.length(), cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
        return bitmap;
    }

    /** Exactly the layout size when it is one, else as big as the view wants. */
    private static int spec(int size) {
        return size >= 0 ? View.MeasureSpec.makeMeasureSpec(size, View.MeasureSpec.EXACTLY)
                : View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }
}
