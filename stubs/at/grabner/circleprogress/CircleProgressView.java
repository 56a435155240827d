// Stand-in for CircleProgressView of the Circle-Progress-View library (served under no such name).
// A grey ring with an arc for value / max value, and a text in its centre.
package at.grabner.circleprogress;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class CircleProgressView extends View {
    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float maxValue = 100;
    private float value;
    private String text = "";

    public CircleProgressView(Context context) {
        this(context, null);
    }

    public CircleProgressView(Context context, AttributeSet attrs) {
        // Only the plain View attributes take effect here: the library's own XML attributes for
        // max value, colours and text are never read, though the real view applies them from the
        // layout.
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(0xFFDDDDDD);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(0xFF1E88E5);
        textPaint.setColor(0xFF333333);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMaxValue(float maxValue) {
        this.maxValue = maxValue;
        invalidate();
    }

    public void setValue(float value) {
        this.value = value;
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        float stroke = size / 12;
        ringPaint.setStrokeWidth(stroke);
        arcPaint.setStrokeWidth(stroke);
        bounds.set(0, 0, size - stroke, size - stroke);
        bounds.offset((getWidth() - bounds.width()) / 2, (getHeight() - bounds.height()) / 2);
        canvas.drawOval(bounds, ringPaint);
        float fraction = maxValue > 0 ? Math.max(0, Math.min(1, value / maxValue)) : 0;
        canvas.drawArc(bounds, -90, 360 * fraction, false, arcPaint);
        if (text != null) {
            textPaint.setTextSize(size / 6);
            canvas.drawText(text, getWidth() / 2f, (getHeight() - textPaint.ascent() - textPaint.descent()) / 2f, textPaint);
        }
    }
}
