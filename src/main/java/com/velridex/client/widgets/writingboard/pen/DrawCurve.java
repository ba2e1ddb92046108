/*
 * Renders one spline segment of a pen stroke as a chain of filled quadrilaterals whose width runs
 * from startWidth toward endWidth, painting each onto the canvas and copying the outline into the
 * shared DrawingStrokes state. draw samples the segment, offsets each sample at right angles to
 * the direction of travel, and adds a rounded cap while ds.isStart or ds.isEnd is set. It also
 * fills a join wherever the direction changes. setPoints must supply lastLeft and lastRight before
 * draw, because draw writes into those objects. Each call continues from the position, width and
 * slope that the previous call left in ds.
 */
package com.velridex.client.widgets.writingboard.pen;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class DrawCurve {
	/**
	 * Sample stride along the curve; every branch of draw overwrites it from the segment length.
	 */
	public int step = 2;
	public Path path;
	public Canvas canvas;
	public Paint paint;
	public Curve curve;
	public float startWidth;
	public float endWidth;
	/**
	 * Left and right edge points of the previous sample; draw writes the newest q1 and q2 into
	 * these same objects.
	 */
	public TimePoint lastLeft;
	public TimePoint lastRight;

	public DrawCurve(Curve curve, float startWidth, float endWidth, Canvas canvas, Paint paint) {
		this.curve = curve;
		this.startWidth = startWidth;
		this.endWidth = endWidth;
		this.canvas = canvas;
		this.paint = paint;
		this.path = new Path();
	}

	/**
	 * Reuses this drawer for a new segment. The paint is copied here, whereas the constructor
	 * keeps the caller's instance, and the canvas is left unchanged.
	 */
	public void set(float startWidth, float endWidth, Curve curve, Paint paint) {
		this.curve = curve;
		this.startWidth = startWidth;
		this.endWidth = endWidth;
		this.paint = new Paint(paint);
	}

	public void setPoints(TimePoint lastLeft, TimePoint lastRight) {
		this.lastLeft = lastLeft;
		this.lastRight = lastRight;
	}

	public void draw(DrawingStrokes ds) {
		// The integer length sets both the sample count and the stride. t advances by step/l and
		// stays below 1, so the segment's own end point is never sampled.
		int l = (int) Math.floor(curve.length());
		int width = 1;

		// On the final segment only a few samples are taken: l=10 gives step (10-2)/2=4 and
		// samples i=0,4,8. A zero length becomes 2 so the loop still runs and draws the end cap.
		if (ds.isEnd) {
			if (l > 2) {
				this.step = (l - 2) / 2;
			} else {
				this.step = 1;
			}

			if (this.step < 1) {
				this.step = 1;
			}

			if (l == 0) {
				l = 2;
			}

		} else {
			if (ds.isStart) {
				this.step = 1;
				if (l == 0) {
					l = 2;
				}
			} else {

				// On middle segments, longer ones take a coarser stride; for example l=25 takes
				// step 9 and samples i=0,9,18.
				if (l > 100) {
					this.step = 40;
				}else if (l > 80) {
					this.step = 35;
				} else if (l > 70) {
					this.step = 30;
				} else if (l > 60) {
					this.step = 25;
				} else if (l > 50) {
					this.step = 20;
				} else if (l > 40) {
					this.step = 15;
				} else if (l > 30) {
					this.step = 13;
				} else if (l > 20) {
					this.step = 9;
				} else if (l > 10) {
					this.step = 7;
				} else if (l >= 4) {
					this.step = 3;
				} else {
					this.step = 1;
				}
			}
		}

		float x, y;
		float w;
		float dx, dy;
		float k;
		float deltaWidth = endWidth - startWidth;

		// Guards the i/l divisions for a zero-length middle segment, leaving one sample at t=0.
		if (l == 0) {
			l = 1;
		}

		DrawingStrokes.DrawingState ds_state;
		for (int i = 0; i < l; i += step) {
			path.reset();
			x = bezier((float) (i) / l, curve.start.x, curve.control1.x, curve.control2.x, curve.end.x);
			y = bezier((float) (i) / l, curve.start.y, curve.control1.y, curve.control2.y, curve.end.y);

			w = startWidth + deltaWidth * ((float) i / l);

			// Before the final segment, w may move away from startWidth by at most 0.2*width,
			// where width counts iterations from 1. Example: startWidth 8, endWidth 12, l=20, step
			// 7; on the i=7 pass, width is 2 and the raw change is 1.4, so w is clamped to 8.4.
			if (!ds.isEnd) {
				if (Math.abs(deltaWidth * ((float) i / l)) > width * 0.2f) {
					if (deltaWidth * ((float) i / l) > 0) {
						w = startWidth + width * 0.2f;
					} else {
						w = startWidth - width * 0.2f;
					}
				}
			}

			dx = x - ds.lastX;
			dy = y - ds.lastY;

			// Classifies the move by the sign of each delta. NO_STATE results only from NaN
			// coordinates, where every comparison is false.
			if (dx > 0 && dy > 0) {
				ds_state = DrawingStrokes.DrawingState.X_ADD_Y_ADD;
			} else if (dx > 0 && dy < 0) {
				ds_state = DrawingStrokes.DrawingState.X_ADD_Y_DEC;
			} else if (dx > 0 && dy == 0) {
				ds_state = DrawingStrokes.DrawingState.X_ADD_Y_SAM;
			} else if (dx < 0 && dy > 0) {
				ds_state = DrawingStrokes.DrawingState.X_DEC_Y_ADD;
			} else if (dx < 0 && dy < 0) {
				ds_state = DrawingStrokes.DrawingState.X_DEC_Y_DEC;
			} else if (dx < 0 && dy == 0) {
				ds_state = DrawingStrokes.DrawingState.X_DEC_Y_SAM;
			} else if (dx == 0 && dy > 0) {
				ds_state = DrawingStrokes.DrawingState.X_SAM_Y_ADD;
			} else if (dx == 0 && dy < 0) {
				ds_state = DrawingStrokes.DrawingState.X_SAM_Y_DEC;
			} else if (dx == 0 && dy == 0) {
				ds_state = DrawingStrokes.DrawingState.X_SAM_Y_SAM;
			} else {
				ds_state = DrawingStrokes.DrawingState.NO_STATE;
			}

			float x2, x1;
			float y2, y1;
			float q1x, q1y, q2x, q2y;
			// (-k,1)/sqrt(k*k+1) is the unit normal for slope k. x2 and x1 sit half the previous
			// width on either side of the previous sample, and q1 and q2 sit half of w on either
			// side of the current one, with x2 on the same side as q1. For k=0 and lastWidth 4,
			// y2=lastY+2 and y1=lastY-2.
			if (x != ds.lastX) {
				k = (y - ds.lastY) / (x - ds.lastX);
				x2 = (-k * (ds.lastWidth / 2)) / (float) Math.sqrt(k * k + 1) + ds.lastX;
				x1 = (k * (ds.lastWidth / 2)) / (float) Math.sqrt(k * k + 1) + ds.lastX;
				y2 = ((ds.lastWidth / 2)) / (float) Math.sqrt(k * k + 1) + ds.lastY;
				y1 = -((ds.lastWidth / 2)) / (float) Math.sqrt(k * k + 1) + ds.lastY;

				q1x = (-k * (w / 2)) / (float) Math.sqrt(k * k + 1) + x;
				q1y = ((w / 2)) / (float) Math.sqrt(k * k + 1) + y;
				q2x = (k * (w / 2)) / (float) Math.sqrt(k * k + 1) + x;
				q2y = -((w / 2)) / (float) Math.sqrt(k * k + 1) + y;

			} else {
				k = 0;
				x2 = ds.lastX + (ds.lastWidth / 2);
				x1 = ds.lastX - (ds.lastWidth / 2);
				y2 = ds.lastY;
				y1 = y2;

				q1x = x + (w / 2);
				q1y = y;
				q2x = x - (w / 2);
				q2y = y;
			}

			float xmp, ymp, xmp1, ymp1;

			// start cap
			if (ds.isStart) {
				TimePoint I, J, K, L;
				float ks, ks1;
				// ks is the slope of the start edge x1–x2. I, J, K and L push that edge's ends by
				// the full previous width along and against the travel direction, giving two
				// candidate bulge midpoints on opposite sides of the edge.
				if (x2 != x1) {
					ks = (y2 - y1) / (x2 - x1);
					ks1 = -ks;
					I = new TimePoint(ds.lastWidth * ks1 / (float) Math.sqrt(ks * ks + 1) + x2,
							ds.lastWidth / (float) Math.sqrt(ks * ks + 1) + y2);
					J = new TimePoint(-ds.lastWidth * ks1 / (float) Math.sqrt(ks * ks + 1) + x2,
							-ds.lastWidth / (float) Math.sqrt(ks * ks + 1) + y2);
					K = new TimePoint(ds.lastWidth * ks1 / (float) Math.sqrt(ks * ks + 1) + x1,
							ds.lastWidth / (float) Math.sqrt(ks * ks + 1) + y1);
					L = new TimePoint(-ds.lastWidth * ks1 / (float) Math.sqrt(ks * ks + 1) + x1,
							-ds.lastWidth / (float) Math.sqrt(ks * ks + 1) + y1);
				} else {
					ks = 0;
					I = new TimePoint(x2 + ds.lastWidth, y2);
					J = new TimePoint(x2 - ds.lastWidth, y2);
					K = new TimePoint(x1 + ds.lastWidth, y1);
					L = new TimePoint(x1 - ds.lastWidth, y1);
				}

				xmp = (I.x + K.x) / 2;
				ymp = (I.y + K.y) / 2;
				xmp1 = (J.x + L.x) / 2;
				ymp1 = (J.y + L.y) / 2;

				int flag;
				// Takes the midpoint that lies across the edge line from ds.points.get(3), or on
				// that line, so ds.points needs at least four entries when a stroke starts.
				if (x2 != x1) {
					float bk = y2 - (x2 * ks);
					if ((ds.points.get(3).y - ks * ds.points.get(3).x - bk) * (ymp - ks * xmp - bk) <= 0f) {
						flag = 1;
					} else {
						flag = 0;
					}
				} else {
					if ((ds.points.get(3).y - y2) * (ymp - y2) <= 0f) {
						flag = 1;
					} else {
						flag = 0;
					}
				}

				// Both branches draw the cap with the first band, start strokePath at x1, and
				// record the bulge as a control point. strokePath then follows the q1 side while
				// x1 and q2 go to outlinePoints.
				if (flag == 1) {
					path.moveTo(x1, y1);
					path.quadTo(xmp, ymp, x2, y2);
					path.lineTo(q1x, q1y);
					path.lineTo(q2x, q2y);
					path.lineTo(x1, y1);

					canvas.drawPath(path, paint);
					path.reset();

					// Clearing isStart sends every later sample, including those in later draw
					// calls on this ds, through the join path.
					ds.isStart = false;

					ds.strokePath.moveTo(x1, y1);
					ds.strokePath.quadTo(xmp, ymp, x2, y2);
					ds.recorder.current().addControlPoint(new TimePoint(xmp, ymp));

					ds.strokePath.lineTo(q1x, q1y);
					ds.pathEndX = q1x;
					ds.pathEndY = q1y;

					ds.outlinePoints.add(new TimePoint(x1, y1));
					ds.outlinePoints.add(new TimePoint(q2x, q2y));
				} else {
					path.moveTo(x1, y1);
					path.quadTo(xmp1, ymp1, x2, y2);
					path.lineTo(q1x, q1y);
					path.lineTo(q2x, q2y);
					path.lineTo(x1, y1);

					canvas.drawPath(path, paint);
					path.reset();

					ds.isStart = false;

					ds.strokePath.moveTo(x1, y1);
					ds.strokePath.quadTo(xmp1, ymp1, x2, y2);
					ds.recorder.current().addControlPoint(new TimePoint(xmp1, ymp1));

					ds.strokePath.lineTo(q1x, q1y);
					ds.pathEndX = q1x;
					ds.pathEndY = q1y;

					ds.outlinePoints.add(new TimePoint(x1, y1));
					ds.outlinePoints.add(new TimePoint(q2x, q2y));
				}
			} else {

				// join the previous segment unless the direction did not change
				if (!((ds.prevX == ds.lastX && ds.lastX == x) || (ds.prevX != ds.lastX && ds.lastX != x && (k == ds.lastK || -k == ds.lastK)))) {

					// dd and dd1 are the distances of x2 and x1 from the previous centerline; dd2
					// and dd3 are the distances of lastLeft and lastRight from the current one.
					// Matching orderings pair x2 with lastLeft. Otherwise x2 pairs with lastRight
					// if that edge crosses neither centerline segment or the direction state
					// changed.
					float dd = ds.distanceToLine(ds.lastX, ds.lastY, ds.prevX, ds.prevY, x2, y2);
					float dd1 = ds.distanceToLine(ds.lastX, ds.lastY, ds.prevX, ds.prevY, x1, y1);
					float dd2 = ds.distanceToLine(ds.lastX, ds.lastY, x, y, lastLeft.x, lastLeft.y);
					float dd3 = ds.distanceToLine(ds.lastX, ds.lastY, x, y, lastRight.x, lastRight.y);

					if ((dd >= dd1 && dd2 >= dd3) || (dd <= dd1 && dd2 <= dd3)) {
						path.moveTo(x2, y2);
						path.lineTo(lastLeft.x, lastLeft.y);
						path.lineTo(lastRight.x, lastRight.y);
						path.lineTo(x1, y1);
						path.lineTo(x2, y2);

						canvas.drawPath(path, paint);
						path.reset();

						// move to next paths
						if (ds.pathEndX == lastLeft.x && ds.pathEndY == lastLeft.y) {
							ds.strokePath.lineTo(x2, y2);
							ds.outlinePoints.add(new TimePoint(x1, y1));
							ds.pathEndX = x2;
							ds.pathEndY = y2;
						} else {
							ds.strokePath.lineTo(x1, y1);
							ds.outlinePoints.add(new TimePoint(x2, y2));
							ds.pathEndX = x1;
							ds.pathEndY = y1;
						}
					} else if (!ds.segmentsIntersect(x2, y2, lastRight.x, lastRight.y, x, y, ds.lastX, ds.lastY) && !ds.segmentsIntersect(x2, y2, lastRight.x, lastRight.y, ds.prevX, ds.prevY, ds.lastX, ds.lastY)) {
						path.moveTo(x2, y2);
						path.lineTo(lastRight.x, lastRight.y);
						path.lineTo(lastLeft.x, lastLeft.y);
						path.lineTo(x1, y1);
						path.lineTo(x2, y2);
						canvas.drawPath(path, paint);
						path.reset();

						// move to next paths
						if (ds.pathEndX == lastRight.x && ds.pathEndY == lastRight.y) {
							ds.strokePath.lineTo(x2, y2);
							ds.outlinePoints.add(new TimePoint(x1, y1));
							ds.pathEndX = x2;
							ds.pathEndY = y2;
						} else {
							ds.strokePath.lineTo(x1, y1);
							ds.outlinePoints.add(new TimePoint(x2, y2));
							ds.pathEndX = x1;
							ds.pathEndY = y1;
						}
					} else if (ds.lastState != DrawingStrokes.DrawingState.NO_STATE && ds.lastState != ds_state) {
						path.moveTo(x2, y2);
						path.lineTo(lastRight.x, lastRight.y);
						path.lineTo(lastLeft.x, lastLeft.y);
						path.lineTo(x1, y1);
						path.lineTo(x2, y2);
						canvas.drawPath(path, paint);
						path.reset();

						// move to next paths
						if (ds.pathEndX == lastRight.x && ds.pathEndY == lastRight.y) {
							ds.strokePath.lineTo(x2, y2);
							ds.outlinePoints.add(new TimePoint(x1, y1));
							ds.pathEndX = x2;
							ds.pathEndY = y2;
						} else {
							ds.strokePath.lineTo(x1, y1);
							ds.outlinePoints.add(new TimePoint(x2, y2));
							ds.pathEndX = x1;
							ds.pathEndY = y1;
						}

					} else {
						path.moveTo(x2, y2);
						path.lineTo(lastLeft.x, lastLeft.y);
						path.lineTo(lastRight.x, lastRight.y);
						path.lineTo(x1, y1);
						path.lineTo(x2, y2);

						canvas.drawPath(path, paint);
						path.reset();

						// move to next paths
						if (ds.pathEndX == lastLeft.x && ds.pathEndY == lastLeft.y) {
							ds.strokePath.lineTo(x2, y2);
							ds.outlinePoints.add(new TimePoint(x1, y1));
							ds.pathEndX = x2;
							ds.pathEndY = y2;
						} else {
							ds.strokePath.lineTo(x1, y1);
							ds.outlinePoints.add(new TimePoint(x2, y2));
							ds.pathEndX = x1;
							ds.pathEndY = y1;
						}

					}
				}

				// Band from the previous sample's edge to the current one. strokePath steps onto
				// q1 if it ended at x2, else onto q2, and the other point goes to outlinePoints,
				// so one side is traced and the other is collected.
				path.moveTo(x2, y2);
				path.lineTo(q1x, q1y);
				path.lineTo(q2x, q2y);
				path.lineTo(x1, y1);
				path.lineTo(x2, y2);

				canvas.drawPath(path, paint);
				path.reset();

				// move to next paths
				if (ds.pathEndX == x2 && ds.pathEndY == y2) {
					ds.strokePath.lineTo(q1x, q1y);
					ds.outlinePoints.add(new TimePoint(q2x, q2y));
					ds.pathEndX = q1x;
					ds.pathEndY = q1y;
				} else {
					ds.strokePath.lineTo(q2x, q2y);
					ds.outlinePoints.add(new TimePoint(q1x, q1y));
					ds.pathEndX = q2x;
					ds.pathEndY = q2y;
				}
			}

			// end cap
			if (ds.isEnd && i >= l - step) {

				// Reached only on the last sample, since i >= l-step means i+step reaches l. The
				// cap depth is tripled above 10, so w=12 gives 36.
				float width1 = w;
				if (w > 10) {
					width1 += w * 2;
				}

				ds.isEnd = false;

				float xm, ym;
				float xm1, ym1;
				float Ha = q1x, Hb = q2x;
				float Hc = q1y, Hd = q2y;
				float k1_1;
				float k1_2;
				TimePoint I, J, K, L;

				if (Ha != Hb) {
					k1_1 = (Hc - Hd) / (Ha - Hb);
					k1_2 = -k1_1;
					I = new TimePoint(width1 * k1_2 / (float) Math.sqrt(k1_1 * k1_1 + 1) + Ha,
							width1 / (float) Math.sqrt(k1_1 * k1_1 + 1) + Hc);
					J = new TimePoint(k1_2 * -width1 / (float) Math.sqrt(k1_1 * k1_1 + 1) + Hb,
							-width1 / (float) Math.sqrt(k1_1 * k1_1 + 1) + Hd);
					K = new TimePoint(width1 * k1_2 / (float) Math.sqrt(k1_1 * k1_1 + 1) + Ha,
							width1 / (float) Math.sqrt(k1_1 * k1_1 + 1) + Hc);
					L = new TimePoint(k1_2 * -width1 / (float) Math.sqrt(k1_1 * k1_1 + 1) + Hb,
							-width1 / (float) Math.sqrt(k1_1 * k1_1 + 1) + Hd);

				} else {
					k1_1 = 0;

					I = new TimePoint(Ha + width1, Hc);
					J = new TimePoint(Hb - width1, Hd);
					K = new TimePoint(Ha + width1, Hc);
					L = new TimePoint(Hb - width1, Hd);
				}

				xm = (I.x + K.x) / 2;
				ym = (I.y + K.y) / 2;
				xm1 = (J.x + L.x) / 2;
				ym1 = (J.y + L.y) / 2;

				int flg;
				// Takes the bulge that lies across the final edge line from ds.lastX,ds.lastY,
				// which still holds the previous sample at this point.
				if (Ha != Hb) {
					float bk = Hc - (Ha * k1_1);

					if ((ds.lastY - k1_1 * ds.lastX - bk) * (ym - k1_1 * xm - bk) <= 0f) {
						flg = 1;
					} else {
						flg = 0;
					}
				} else {
					if ((ds.lastY - Hc) * (ym - Hc) <= 0f) {
						flg = 1;
					} else {
						flg = 0;
					}
				}

				if (flg == 1) {
					path.moveTo(Ha, Hc);
					path.quadTo(xm, ym, Hb, Hd);// draw curve
					// strokePath curves on to whichever edge point it is not already on; pathEndX
					// and pathEndY are not advanced afterward.
					if (ds.pathEndX == Ha && ds.pathEndY == Hc) {
						ds.strokePath.quadTo(xm, ym, Hb, Hd);// draw curve to ds
					} else {
						ds.strokePath.quadTo(xm, ym, Ha, Hc);// draw curve to ds
					}
				} else {
					path.moveTo(Ha, Hc);
					path.quadTo(xm1, ym1, Hb, Hd);// draw curve
					if (ds.pathEndX == Ha && ds.pathEndY == Hc) {
						ds.strokePath.quadTo(xm1, ym1, Hb, Hd);// draw curve to ds
					} else {
						ds.strokePath.quadTo(xm1, ym1, Ha, Hc);// draw curve to ds
					}
				}

				path.lineTo(q1x, q1y);

				canvas.drawPath(path, paint);
				path.reset();
			}

			// Passes the current edge, width, position, slope and state on to the next iteration
			// and the next call; prevX and prevY keep the older sample for the join tests.
			lastLeft.x = q1x;
			lastLeft.y = q1y;
			lastRight.x = q2x;
			lastRight.y = q2y;
			ds.lastWidth = w;

			ds.prevX = ds.lastX;
			ds.prevY = ds.lastY;
			ds.lastX = x;
			ds.lastY = y;
			ds.lastK = k;
			ds.lastState = ds_state;
			width++;
		}
	}

	/**
	 * Same B-spline weights as Curve.bezier but computed in float, so the drawn samples follow the
	 * curve whose length Curve.length measured.
	 */
	public final float bezier(float t, float p0, float p1, float p2, float p3) {
		return p0 * (1 - t) * (1 - t) * (1 - t) / 6 + p1 * (3 * t * t * t - 6 * t * t + 4) / 6 + p2 * (-3 * t * t * t + 3 * t * t + 3 * t + 1) / 6 + p3 * t * t * t / 6;
	}

}
