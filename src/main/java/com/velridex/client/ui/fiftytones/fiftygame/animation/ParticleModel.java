/*
 * Holds one particle's position, color, radius and alpha. The constructor places it at its grid
 * cell, and each update call moves, shrinks and fades it by random amounts scaled by the animation
 * progress, using one Random shared by all particles.
 */
package com.velridex.client.ui.fiftytones.fiftygame.animation;

import android.graphics.Point;
import android.graphics.Rect;

import com.client.ytkorean.library_base.base.BaseApplication;
import com.client.ytkorean.library_base.utils.DensityUtil;

import java.util.Random;

public class ParticleModel {
    public float x;
    public float y;
    public int color;
    public float radius;
    public float alpha;
    //粒子
    public static final int cellSize = DensityUtil.dip2px(BaseApplication.getContext(), 1);
    public Rect bounds;
    public static Random random = new Random();

    public ParticleModel(int color, Rect bounds, Point gridIndex) {
        this.bounds = bounds;
        this.color = color;
        this.alpha = 1f;
        this.radius = cellSize;
        // For example, left 100, column 5 and cellSize 3 give x 115.
        this.x = bounds.left + gridIndex.x * cellSize;
        this.y = bounds.top + gridIndex.y * cellSize;
    }

    public void update(float progress) {
        float spread = random.nextInt(bounds.width()) * progress;
        x += (random.nextFloat() - 0.5f) * spread;
        y += random.nextInt(bounds.height() / 2) * progress;
        radius -= random.nextInt(2) * progress;
        // Alpha lies between 1 minus progress and twice that value, so it reaches 0 at progress 1.
        alpha = (random.nextFloat() + 1f) * (1f - progress);
    }
}
