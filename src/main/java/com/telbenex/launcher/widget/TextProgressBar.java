/*
 * Draws one line of text centred over the bar: the downloading string resource at first, in white
 * sans-serif at 17sp turned into pixels. setText and setTextColor change the text or colour and
 * ask for a redraw.
 */
package com.telbenex.launcher.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.ProgressBar;

import com.telbenex.launcher.theme.base.R;

public class TextProgressBar extends ProgressBar {

    private String text;
    private Paint paint;
    /**
     * Static, so every instance shares it; each instance turns it into pixels in initTextState.
     */
    private static int textSizeSp = 17;//画笔文字大小(sp)

    public TextProgressBar(Context context) {
        super(context);
        initTextState();
    }

    public TextProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTextState();
    }

    public TextProgressBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initTextState();
    }

    private void initTextState() {
        // The cast truncates the float pixel size, e.g. 17sp at density scale 2.0 gives 34.
        int textSize = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP,
                textSizeSp, getResources().getDisplayMetrics());

        text = getResources().getString(R.string.launcher_guide_downloading);
        paint = new Paint();
        paint.setAntiAlias(true);
        paint.setTextSize(textSize);
        paint.setTypeface(Typeface.SANS_SERIF);
        paint.setARGB(0xFF, 0xFF, 0xFF, 0xFF);
    }

    @Override
    synchronized protected void onDraw(Canvas canvas) {
        // The bar is drawn first so the text lands on top of it.
        super.onDraw(canvas);

        Rect rect = new Rect();
        paint.getTextBounds(this.text, 0, this.text.length(), rect);
        // Text bounds are relative to the baseline origin, so subtracting their centre from the
        // view centre centres the text, e.g. width 200 and bounds centreX 40 give x = 60.
        int x = (getWidth() / 2) - rect.centerX();
        int y = (getHeight() / 2) - rect.centerY();
        canvas.drawText(this.text, x, y, this.paint);
    }

    synchronized public void setText(String text) {
        this.text = text;
        drawableStateChanged();
        invalidate();
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        drawableStateChanged();
        invalidate();
    }

}
