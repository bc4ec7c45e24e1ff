/*
 * Tests TextProgressBar by rendering it into a 400 by 100 bitmap and finding its label by colour.
 * draw sizes and lays out the bar, then paints it over black. boundsOf boxes the pixels near a
 * colour, and assertCentredLabel compares that box with the bounds a 17 sp sans-serif Paint gives
 * for the text. The first test covers all three constructors with no text set. The second changes
 * the text and colour after one draw.
 */
package com.telbenex.launcher.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Native graphics make Canvas really draw, so getPixel returns rendered pixels.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TextProgressBarTest {

    private static final int WIDTH = 400;
    private static final int HEIGHT = 100;

    private final Context context = RuntimeEnvironment.getApplication();

    /** Draws the bar over black. */
    private static Bitmap draw(TextProgressBar bar) {
        // Measuring and laying out before drawing gives the bar its 400 by 100 size. Without this,
        // its width and height stay 0.
        bar.measure(View.MeasureSpec.makeMeasureSpec(WIDTH, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(HEIGHT, View.MeasureSpec.EXACTLY));
        bar.layout(0, 0, WIDTH, HEIGHT);
        Bitmap bitmap = Bitmap.createBitmap(WIDTH, HEIGHT, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // Black differs from white by 0xFF in each channel, beyond the 0x90 tolerance, so the
        // background never counts as the label.
        canvas.drawColor(Color.BLACK);
        bar.draw(canvas);
        return bitmap;
    }

    /**
     * Bounds of the pixels that show the colour: each channel within 0x90 of it, so that the edges
     * of the glyphs count and the bar's own colours don't.
     */
    private static Rect boundsOf(Bitmap bitmap, int color) {
        Rect bounds = new Rect();
        for (int y = 0; y < HEIGHT; y++) {
            for (int x = 0; x < WIDTH; x++) {
                int pixel = bitmap.getPixel(x, y);
                // For white, a channel counts from 0x70 up, since |0x70 - 0xFF| = 0x8F is below
                // 0x90.
                if (Math.abs(Color.red(pixel) - Color.red(color)) < 0x90
                        && Math.abs(Color.green(pixel) - Color.green(color)) < 0x90
                        && Math.abs(Color.blue(pixel) - Color.blue(color)) < 0x90) {
                    // union replaces an empty Rect with the first pixel's 1 by 1 box, so a bitmap
                    // with no match leaves bounds empty.
                    bounds.union(x, y, x + 1, y + 1);
                }
            }
        }
        return bounds;
    }

    /**
     * Checks that the label is drawn in the colour, with the size of 17 sp sans-serif text, in the
     * middle of the bar.
     */
    private void assertCentredLabel(String text, int color, Bitmap bitmap) {
        Paint paint = new Paint();
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 17,
                context.getResources().getDisplayMetrics()));
        paint.setTypeface(Typeface.SANS_SERIF);
        Rect expected = new Rect();
        paint.getTextBounds(text, 0, text.length(), expected);
        Rect drawn = boundsOf(bitmap, color);
        // A delta of 2 pixels allows for antialiasing and rounding between Paint's measured bounds
        // and the drawn glyphs.
        assertEquals(expected.width(), drawn.width(), 2);
        assertEquals(expected.height(), drawn.height(), 2);
        assertEquals(WIDTH / 2f, drawn.exactCenterX(), 2);
        assertEquals(HEIGHT / 2f, drawn.exactCenterY(), 2);
        // Requiring at least one exact match stops a colour that is merely near, within the
        // tolerance, from passing as the label.
        boolean solid = false;
        for (int y = drawn.top; y < drawn.bottom; y++) {
            for (int x = drawn.left; x < drawn.right; x++) {
                solid |= bitmap.getPixel(x, y) == color;
            }
        }
        assertTrue("no pixel of the label is exactly the colour", solid);
    }

    @Test
    public void newBarDrawsTheDownloadingLabelInWhiteInTheMiddle() {
        // With or without attributes or a style, each constructor is expected to show the same
        // default label.
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(android.R.attr.progress, "40").build();
        TextProgressBar[] bars = {
                new TextProgressBar(context),
                new TextProgressBar(context, attrs),
                new TextProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal),
        };
        for (TextProgressBar bar : bars) {
            assertCentredLabel("Downloading…", Color.WHITE, draw(bar));
        }
    }

    @Test
    public void setTextAndSetTextColorChangeTheNextDraw() {
        TextProgressBar bar = new TextProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
        bar.setProgress(60);
        // The first draw clears the view's dirty state, so isDirty afterwards shows that setText
        // itself asked for a redraw.
        draw(bar);
        bar.setText("Paused");
        assertTrue("setText asked for no redraw", bar.isDirty());
        bar.setTextColor(Color.RED);

        Bitmap bitmap = draw(bar);
        assertCentredLabel("Paused", Color.RED, bitmap);
        // Red differs from white by 0xFF in green and blue, so any pixel found here would be left
        // over from the old white label.
        assertTrue(boundsOf(bitmap, Color.WHITE).isEmpty());
    }
}
