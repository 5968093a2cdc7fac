/* Stand-in for the GaugeSeekBar widget library (not served by any registry here): a 270-degree gauge. */
package com.tenclouds.gaugeseekbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/** Shows a progress of 0..1 as a filled arc and reports a drag along the arc through its callback. */
public class GaugeSeekBar extends View {
  private static final float START_ANGLE = 135f;
  private static final float SWEEP = 270f;

  private final Paint track = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final Paint fill = new Paint(Paint.ANTI_ALIAS_FLAG);
  private final RectF arc = new RectF();
  private float progress;
  private Function1<? super Float, Unit> progressChangedCallback;

  public GaugeSeekBar(Context context, AttributeSet attrs) {
    super(context, attrs);
    for (Paint paint : new Paint[] {track, fill}) {
      paint.setStyle(Paint.Style.STROKE);
      paint.setStrokeCap(Paint.Cap.ROUND);
      paint.setStrokeWidth(16 * getResources().getDisplayMetrics().density);
    }
    track.setColor(Color.rgb(66, 66, 66));
    fill.setColor(Color.rgb(255, 193, 7));
  }

  public float getProgress() {
    return progress;
  }

  public void setProgress(float progress) {
    this.progress = Math.max(0f, Math.min(1f, progress));
    invalidate();
  }

  public void setProgressChangedCallback(Function1<? super Float, Unit> callback) {
    progressChangedCallback = callback;
  }

  @Override
  protected void onDraw(Canvas canvas) {
    float inset = track.getStrokeWidth();
    arc.set(inset, inset, getWidth() - inset, getHeight() - inset);
    canvas.drawArc(arc, START_ANGLE, SWEEP, false, track);
    canvas.drawArc(arc, START_ANGLE, SWEEP * progress, false, fill);
  }

  @Override
  public boolean onTouchEvent(MotionEvent event) {
    int action = event.getActionMasked();
    if (action != MotionEvent.ACTION_DOWN && action != MotionEvent.ACTION_MOVE) {
      return action == MotionEvent.ACTION_UP;
    }
    // Angle of the touch from the gauge's start, clockwise; the gap below the gauge snaps to the nearer end.
    double degrees = Math.toDegrees(Math.atan2(event.getY() - getHeight() / 2f, event.getX() - getWidth() / 2f));
    float fromStart = (float) ((degrees - START_ANGLE + 720) % 360);
    float value = fromStart <= SWEEP ? fromStart / SWEEP : (fromStart < SWEEP + (360 - SWEEP) / 2 ? 1f : 0f);
    setProgress(value);
    if (progressChangedCallback != null) {
      progressChangedCallback.invoke(progress);
    }
    return true;
  }
}
