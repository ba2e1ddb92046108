/*
 * Runs a 1.5-second animation from 0 to 1 that breaks a captured bitmap into a grid of particles
 * and draws them on a host view. The constructor samples one pixel per grid cell and places a
 * ParticleModel at that cell's position inside the given bounds. The host's onDraw calls
 * drawParticles, which advances every particle by the current fraction, paints it as a circle and
 * invalidates the host to ask for the next frame.
 */
package com.velridex.client.ui.fiftytones.fiftygame.animation;

import android.animation.ValueAnimator;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

public class ExplosionAnimator extends ValueAnimator {

    public Paint paint;
    public View view;
    public ParticleModel[][] particles;

    public ExplosionAnimator(View view, Bitmap bitmap, Rect bound) {
        setFloatValues(0f, 1f);
        setDuration(1500);
        paint = new Paint();
        this.view = view;
        int cols = bound.width() / ParticleModel.cellSize;
        int rows = bound.height() / ParticleModel.cellSize;
        // If the bounds are smaller than one cell, the count is zero, the step is zero and no
        // particles are made. For example, a 300-px bitmap over 100 columns samples every third
        // pixel.
        int bitmapXStep = cols > 0 ? bitmap.getWidth() / cols : 0;
        int bitmapYStep = rows > 0 ? bitmap.getHeight() / rows : 0;
        ParticleModel[][] models = new ParticleModel[rows][cols];

        for (int row = 0; row < rows; row++) {
            for (int col = 0; col < cols; col++) {
                int color = bitmap.getPixel(col * bitmapXStep, row * bitmapYStep);
                models[row][col] = new ParticleModel(color, bound, new Point(col, row));
            }
        }
        particles = models;
    }

    public void drawParticles(Canvas canvas) {
        if (!isStarted()) {
            return;
        }
        for (ParticleModel[] rows : particles) {
            for (ParticleModel particle : rows) {
                particle.update((float) getAnimatedValue());
                paint.setColor(particle.color);
                paint.setAlpha((int) (Color.alpha(particle.color) * particle.alpha));
                canvas.drawCircle(particle.x, particle.y, particle.radius, paint);
            }
        }
        // Asking for another draw keeps the frames coming for as long as the animator is started.
        view.invalidate();
    }

    @Override
    public void start() {
        super.start();
        view.invalidate();
    }
}
