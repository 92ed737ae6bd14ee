// Stand-in for the rating bar library (served by no registry here): five stars drawn as circles;
// a tap or drag sets 0 to 5 of them and tells the listener.
package com.willy.ratingbar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * This stub extends View, draws five fixed circles and takes only whole-star taps; the library's
 * BaseRatingBar is a LinearLayout of star drawables and also has setRating, setNumStars and
 * setStepSize.
 */
public class BaseRatingBar extends View {
    public interface OnRatingChangeListener {
        void onRatingChange(BaseRatingBar ratingBar, float rating, boolean fromUser);
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnRatingChangeListener listener;
    private float rating;

    public BaseRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnRatingChangeListener(OnRatingChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float step = getWidth() / 5f;
        float radius = Math.min(step, getHeight()) * 0.4f;
        for (int i = 0; i < 5; i++) {
            paint.setColor(i < rating ? Color.rgb(255, 193, 7) : Color.rgb(200, 200, 200));
            canvas.drawCircle(step * (i + 0.5f), getHeight() / 2f, radius, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float stars = Math.max(0, Math.min(5, (float) Math.ceil(event.getX() * 5 / getWidth())));
        if (stars != rating) {
            rating = stars;
            invalidate();
            if (listener != null) {
                listener.onRatingChange(this, rating, true);
            }
        }
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }
}
