// Stand-in for the content/progress/error state helper of an unidentified library (obfuscated b.a.a).
// The content is put in a frame that also holds a progress view and an error view (title, message, retry).
package b.a.a;

import android.app.Activity;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class a_2 {
    private final Activity activity;
    private final View content;
    private final FrameLayout frame;
    private final ProgressBar progress;
    private final LinearLayout error;
    private final TextView title;
    private final TextView message;
    private final Button retry;

    /** Inflates the layout and makes it, wrapped, the content of the activity. */
    public a_2(Activity activity, int layoutId, d_2 listener) {
        this(activity, LayoutInflater.from(activity).inflate(layoutId, null), listener);
        activity.setContentView(frame);
    }

    /** Wraps the view in place: the frame takes its position and layout params in its parent. */
    public a_2(Activity activity, View view, final d_2 listener) {
        this.activity = activity;
        content = view;
        frame = new FrameLayout(activity);
        ViewGroup parent = (ViewGroup) view.getParent();
        if (parent != null) {
            int index = parent.indexOfChild(view);
            parent.removeViewAt(index);
            parent.addView(frame, index, view.getLayoutParams());
        }
        frame.addView(view, new FrameLayout.LayoutParams(-1, -1));

        progress = new ProgressBar(activity);
        frame.addView(progress, new FrameLayout.LayoutParams(-2, -2, Gravity.CENTER));

        int padding = (int) (16 * activity.getResources().getDisplayMetrics().density);
        error = new LinearLayout(activity);
        error.setOrientation(LinearLayout.VERTICAL);
        error.setGravity(Gravity.CENTER_HORIZONTAL);
        error.setPadding(padding, padding, padding, padding);
        title = new TextView(activity);
        title.setTextSize(20);
        title.setTypeface(Typeface.DEFAULT_BOLD);
        title.setTextColor(0xFF333333);
        title.setGravity(Gravity.CENTER);
        message = new TextView(activity);
        message.setTextSize(16);
        message.setTextColor(0xFF666666);
        message.setGravity(Gravity.CENTER);
        message.setPadding(0, padding / 2, 0, padding);
        retry = new Button(activity);
        retry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                b();
                listener.w();
            }
        });
        error.addView(title);
        error.addView(message);
        error.addView(retry, new LinearLayout.LayoutParams(-2, -2));
        frame.addView(error, new FrameLayout.LayoutParams(-1, -2, Gravity.CENTER));
        b();
    }

    /** Retry button background. */
    public void a(Drawable background) {
        retry.setBackground(background);
    }

    /** Retry button text. */
    public void a(int textRes) {
        retry.setText(textRes);
    }

    /** Retry button text colour. */
    public void b(int colorRes) {
        retry.setTextColor(activity.getResources().getColor(colorRes));
    }

    /** Hides the content and shows the progress view. */
    public void a() {
        show(progress);
    }

    /** Shows the content. */
    public void b() {
        show(content);
    }

    public void a(int titleRes, int messageRes, boolean retryable) {
        a(activity.getString(titleRes), activity.getString(messageRes), retryable);
    }

    /** Hides the content and shows the error view; the retry button only when retryable. */
    public void a(String titleText, String messageText, boolean retryable) {
        title.setText(titleText);
        message.setText(messageText);
        retry.setVisibility(retryable ? View.VISIBLE : View.GONE);
        show(error);
    }

    private void show(View shown) {
        content.setVisibility(shown == content ? View.VISIBLE : View.INVISIBLE);
        progress.setVisibility(shown == progress ? View.VISIBLE : View.GONE);
        error.setVisibility(shown == error ? View.VISIBLE : View.GONE);
    }
}
