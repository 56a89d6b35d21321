// Stand-in for the camera SDK's touch helper (com.videogo.widget.CustomTouchListener): the vendor's SDK is not served
// here. Turns touches on the play view into taps, double taps, pinch zooms and drags of the zoomed picture.
package com.videogo.widget;

import android.view.MotionEvent;
import android.view.View;

/**
 * Keeps a zoomed rectangle clamped so it always covers the view's rectangle. A two-finger move
 * rescales it around the fingers' midpoint, within 1 and maxScale. A one-finger move drags it and
 * reports velocity per second. A lift within 300 ms and 20 px of the press counts as a tap, and a
 * second such tap within 300 ms counts as a double tap.
 */
public abstract class CustomTouchListener implements View.OnTouchListener {

	/** Drag directions. */
	private static final int LEFT = 0, RIGHT = 1, UP = 2, DOWN = 3;
	private float maxScale = 1, scale = 1, startScale, startDistance, lastX, lastY, downX, downY;
	private CustomRect rect = new CustomRect(0, 0, 0, 0), zoomed;
	private long downTime, lastTime, lastTap;
	private int direction = -1;

	public abstract boolean canZoom(float scale);

	public abstract boolean canDrag(int direction);

	public abstract void onSingleClick();

	public abstract void onDoubleClick(MotionEvent e);

	public abstract void onZoom(float scale);

	public abstract void onZoomChange(float scale, CustomRect oldRect, CustomRect newRect);

	public abstract void onEnd(int direction);

	public abstract void onDrag(int direction, float xVelocity, float yVelocity);

	/** The view's rectangle and how far it may be zoomed into. */
	public void setSacaleRect(float maxScale, int left, int top, int right, int bottom) {
		this.maxScale = maxScale;
		rect = new CustomRect(left, top, right, bottom);
		zoomed = rect;
		scale = 1;
	}

	private static float distance(MotionEvent e) {
		return (float) Math.hypot(e.getX(0) - e.getX(1), e.getY(0) - e.getY(1));
	}

	/** Moves the zoomed picture by dx, dy, keeping it over the whole view. */
	private void move(float dx, float dy) {
		float w = zoomed.right - zoomed.left, h = zoomed.bottom - zoomed.top;
		float left = Math.min(rect.left, Math.max(rect.right - w, zoomed.left + dx));
		float top = Math.min(rect.top, Math.max(rect.bottom - h, zoomed.top + dy));
		zoomed = new CustomRect(left, top, left + w, top + h);
	}

	@Override
	public boolean onTouch(View v, MotionEvent e) {
		switch (e.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			downX = lastX = e.getX();
			downY = lastY = e.getY();
			downTime = lastTime = e.getEventTime();
			direction = -1;
			break;
		case MotionEvent.ACTION_POINTER_DOWN:
			startDistance = distance(e);
			startScale = scale;
			break;
		case MotionEvent.ACTION_MOVE:
			if (e.getPointerCount() > 1 && startDistance > 0) {
				float s = Math.max(1, Math.min(maxScale, startScale * distance(e) / startDistance));
				if (s != scale && canZoom(s)) {
					float cx = (e.getX(0) + e.getX(1)) / 2, cy = (e.getY(0) + e.getY(1)) / 2, f = s / scale;
					zoomed = new CustomRect(cx - (cx - zoomed.left) * f, cy - (cy - zoomed.top) * f,
							cx + (zoomed.right - cx) * f, cy + (zoomed.bottom - cy) * f);
					scale = s;
					move(0, 0);
					onZoom(s);
					onZoomChange(s, rect, zoomed);
				}
			} else if (e.getPointerCount() == 1) {
				float dx = e.getX() - lastX, dy = e.getY() - lastY;
				int dir = Math.abs(dx) > Math.abs(dy) ? (dx < 0 ? LEFT : RIGHT) : (dy < 0 ? UP : DOWN);
				if ((dx != 0 || dy != 0) && canDrag(dir)) {
					direction = dir;
					move(dx, dy);
					long dt = Math.max(1, e.getEventTime() - lastTime);
					onDrag(dir, dx * 1000 / dt, dy * 1000 / dt);
					onZoomChange(scale, rect, zoomed);
				}
				lastX = e.getX();
				lastY = e.getY();
				lastTime = e.getEventTime();
			}
			break;
		case MotionEvent.ACTION_POINTER_UP:
			startDistance = 0;
			lastX = e.getX(e.getActionIndex() == 0 ? 1 : 0);
			lastY = e.getY(e.getActionIndex() == 0 ? 1 : 0);
			break;
		case MotionEvent.ACTION_UP:
			if (direction >= 0) {
				onEnd(direction);
			} else if (e.getEventTime() - downTime < 300 && Math.abs(e.getX() - downX) < 20 && Math.abs(e.getY() - downY) < 20) {
				if (e.getEventTime() - lastTap < 300) {
					onDoubleClick(e);
				} else {
					onSingleClick();
				}
				lastTap = e.getEventTime();
			}
			break;
		}
		return true;
	}
}
