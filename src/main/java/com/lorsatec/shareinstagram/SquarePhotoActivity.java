/*
 * Shows one photo in a HandleBmpView and fills the ColorScrollView with one row of cells for
 * BACKGROUND_COLORS. The photo comes from the intent's data, loaded within the device's maximum
 * image size. Both setup steps wait in a post on the photo view, because fillColors divides the
 * strip container's measured size into cells. Picking a cell recolours the background view behind
 * the photo.
 */
package com.lorsatec.shareinstagram;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.nature.cam.edit.R;

import java.util.ArrayList;

import unnamed.BitmapLoader;
import unnamed.ColorItem;
import unnamed.QualityFormatter;
import unnamed.ViewIds;

/**
 * The square picture of the free-collage card: the picked photo (the intent's data) in a HandleBmpView, fitted with
 * rounded corners, a border and a shadow, over a background whose colour the ColorScrollView below sets.
 */
public class SquarePhotoActivity extends AppCompatActivity {

    /**
     * The order here is the left-to-right order of the cells, and the strip's column count and
     * cell width follow the array's length.
     */
    public static final int[] BACKGROUND_COLORS = {Color.WHITE, Color.BLACK, 0xFFE57373, 0xFFFFD54F, 0xFF81C784,
            0xFF64B5F6, 0xFF9575CD, 0xFFFF8A65};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_square_photo);
        final View background = findViewById(ViewIds.square_background);
        final HandleBmpView photoView = findViewById(ViewIds.handle_bmp_view);
        final ColorScrollView colorView = findViewById(ViewIds.color_scroll_view);

        Uri uri = getIntent().getData();
        int maxSize = QualityFormatter.getMaxImageSize(this);
        // With no data Uri nothing is loaded and the photo view stays empty, but the colour strip
        // is still filled.
        final Bitmap photo = uri == null ? null : BitmapLoader.loadBitmap(this, uri.toString(), maxSize, maxSize);
        // Posted so it runs after the first layout pass; before that colorContainer measures zero
        // and every cell would be clamped to one pixel.
        photoView.post(() -> {
            if (photo != null) {
                photoView.setSrcBitmap(photo);
                // Four density-independent pixels, so at a density of 2.0 the border is 8 pixels
                // wide.
                photoView.setBorderWidth(4 * getResources().getDisplayMetrics().density);
                photoView.setShadowRadius(50);
            }
            fillColors(colorView);
        });
        colorView.setOnColorSelectListener(new ColorScrollView.OnColorSelectListener() {
            @Override
            public void onColorSelected(int color) {
                background.setBackgroundColor(color);
            }

            @Override
            public void onTouchPressed() {
            }

            @Override
            public void onTouchReleased() {
            }
        });
    }

    /** One row of colour cells across the strip. */
    private static void fillColors(ColorScrollView colorView) {
        colorView.colors = new ArrayList<>();
        colorView.columnCount = BACKGROUND_COLORS.length;
        // Integer division drops any remainder: a 1000-pixel container gives eight 125-pixel
        // cells, and a 1001-pixel one leaves one pixel empty at the right.
        colorView.cellWidth = Math.max(1, colorView.colorContainer.getWidth() / BACKGROUND_COLORS.length);
        colorView.cellHeight = Math.max(1, colorView.colorContainer.getHeight());
        for (int i = 0; i < BACKGROUND_COLORS.length; i++) {
            colorView.colors.add(new ColorItem(BACKGROUND_COLORS[i]));
            View cell = new View(colorView.getContext());
            cell.setBackgroundColor(BACKGROUND_COLORS[i]);
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(colorView.cellWidth, colorView.cellHeight);
            // In the FrameLayout container only this margin sets cells side by side; without it
            // every cell would overlap at the left edge.
            params.leftMargin = i * colorView.cellWidth;
            colorView.colorContainer.addView(cell, params);
        }
    }
}
