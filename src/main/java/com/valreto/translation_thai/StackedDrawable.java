package com.valreto.translation_thai;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import java.util.List;

// Draws one to four drawables tiled in its bounds: one fills them, two share them side by side,
// three put the first on the left and the others above each other on the right, four take a quarter each.
public class StackedDrawable extends Drawable {
    private final List<Drawable> drawables;

    public StackedDrawable(List<Drawable> drawables) {
        this.drawables = drawables;
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        int count = drawables.size();
        for (int i = 0; i < count; i++) {
            boolean right = count > 1 && (i % 2 == 1 || (count == 3 && i == 2));
            boolean split = count == 4 || (count == 3 && i > 0);
            boolean lower = split && i >= 2;
            Drawable drawable = drawables.get(i);
            drawable.setBounds(right ? bounds.centerX() : bounds.left, lower ? bounds.centerY() : bounds.top,
                    count > 1 && !right ? bounds.centerX() : bounds.right, split && !lower ? bounds.centerY() : bounds.bottom);
            drawable.draw(canvas);
        }
    }

    @Override
    public void setAlpha(int alpha) {
        for (Drawable drawable : drawables) {
            drawable.setAlpha(alpha);
        }
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        for (Drawable drawable : drawables) {
            drawable.setColorFilter(colorFilter);
        }
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
