// Stand-in for KavehColorPicker's picker view (its library is served by no registry here): a
// saturation/value square for the hue of the linked hue slider; a tap or drag picks the colour
// and tells the listener.
package ir.kotlin.kavehcolorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Shader;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public class KavehColorPicker extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float[] hsv = {0f, 1f, 1f};
    private Function1<? super Integer, Unit> listener;

    public KavehColorPicker(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnColorChangedListener(Function1<? super Integer, Unit> listener) {
        this.listener = listener;
    }

    public void setHueSliderView(KavehHueSlider hueSlider) {
        hueSlider.picker = this;
    }

    void setHue(float hue) {
        hsv[0] = hue;
        invalidate();
        notifyColor();
    }

    private void notifyColor() {
        if (listener != null) {
            listener.invoke(Color.HSVToColor(hsv));
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int w = getWidth(), h = getHeight();
        paint.setShader(new LinearGradient(0, 0, w, 0, Color.WHITE, Color.HSVToColor(new float[]{hsv[0], 1f, 1f}), Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(new LinearGradient(0, 0, 0, h, Color.TRANSPARENT, Color.BLACK, Shader.TileMode.CLAMP));
        canvas.drawRect(0, 0, w, h, paint);
        paint.setShader(null);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3f);
        paint.setColor(hsv[2] > 0.5f ? Color.BLACK : Color.WHITE);
        canvas.drawCircle(hsv[1] * w, (1f - hsv[2]) * h, 12f, paint);
        paint.setStyle(Paint.Style.FILL);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        hsv[1] = Math.max(0f, Math.min(1f, event.getX() / getWidth()));
        hsv[2] = 1f - Math.max(0f, Math.min(1f, event.getY() / getHeight()));
        invalidate();
        notifyColor();
        if (event.getAction() == MotionEvent.ACTION_UP) {
            performClick();
        }
        return true;
    }
}
