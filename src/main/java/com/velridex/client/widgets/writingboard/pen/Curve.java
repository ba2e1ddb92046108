/*
 * Models a four-point pen curve segment and estimates its length by sampling the same spline
 * formula that places stroke points.
 */
package com.velridex.client.widgets.writingboard.pen;

public class Curve {
	public TimePoint start;
	public TimePoint control1;
	public TimePoint control2;
	public TimePoint end;
	public int steps = 10;

	public Curve(TimePoint start, TimePoint control1, TimePoint control2, TimePoint end) {
		this.start = start;
		this.control1 = control1;
		this.control2 = control2;
		this.end = end;
	}

	/**
	 * Sums the straight chords between steps+1 samples of the curve; with the default 10 that is
	 * 11 samples at t=0, 0.1, …, 1.
	 */
	public float length() {
		float length = 0;
		double x, dx, px = 0;
		double y, dy, py = 0;

		for (int i = 0; i <= steps; i += 1) {
			x = bezier((float) i / steps, start.x, control1.x, control2.x, end.x);
			y = bezier((float) i / steps, start.y, control1.y, control2.y, end.y);

			if (i > 0) {
				dx = x - px;
				dy = y - py;

				// the running length keeps fractional units at every step
				length = (float) (Math.sqrt(dx * dx + dy * dy) + length);
			}

			px = x;
			py = y;
		}
		return length;
	}

	public double bezier(float t, float p0, float p1, float p2, float p3) {
		// Uniform cubic B-spline weights, which sum to 1. At t=0 the result is (p0+4p1+p2)/6, so
		// the curve passes near the end points but not through them.
		return p0 * (1.0 - t) * (1.0 - t) * (1.0 - t) / 6.0 + p1 * (3 * t * t * t - 6 * t * t + 4) / 6.0 + p2 * (-3 * t * t * t + 3 * t * t + 3 * t + 1) / 6.0 + p3 * t * t * t / 6.0;
	}
}
