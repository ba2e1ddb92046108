package com.velridex.client.widgets.writingboard;

import android.graphics.Color;
import android.graphics.Path;

import java.util.ArrayList;
import java.util.List;

/**
 * The pen shared by the writing boards: its width and colour, and the strokes written since the
 * last clear.
 */
public class WritingState {
    private static final WritingState INSTANCE = new WritingState();

    private int penWidth = 10;
    private int penColor = Color.BLACK;
    private final List<Path> strokes = new ArrayList<>();

    public static WritingState getInstance() {
        return INSTANCE;
    }

    public int getPenWidth() {
        return penWidth;
    }

    public void setPenWidth(int penWidth) {
        this.penWidth = penWidth;
    }

    public void setPaintWidth(int width) {
        setPenWidth(width);
    }

    public int getPenColor() {
        return penColor;
    }

    public void setPenColor(int penColor) {
        this.penColor = penColor;
    }

    public void setPaintColor(int color) {
        setPenColor(color);
    }

    /**
     * The strokes written so far, oldest first.
     */
    public List<Path> getStrokes() {
        return strokes;
    }
}
