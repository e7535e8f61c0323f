/*
 * Status view that stacks a message and a progress spinner in one FrameLayout. showLoading and
 * showRetry switch which of the two is visible. After construction both are visible until one of
 * those methods is called.
 */
package cn.solvario.ui;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class NetworkErrorView extends LinearLayout {
    private FrameLayout container;
    private ProgressBar progressBar;
    private TextView messageView;

    public NetworkErrorView(Context context) {
        super(context);
        buildViews(context);
    }

    private void buildViews(Context context) {
        setGravity(Gravity.CENTER);

        container = new FrameLayout(context);

        messageView = new TextView(context);
        // -2 is ViewGroup.LayoutParams.WRAP_CONTENT, used here for both width and height.
        container.addView(messageView, -2, -2);
        // The newline puts the refresh prompt on a second line under the first message.
        String messageText = "网络不给力\n "+"点击刷新";
        messageView.setText(messageText);
        messageView.setTextColor(0xdd444444);
        messageView.setTextSize(18.0f);

        progressBar = new ProgressBar(context);
        container.addView(progressBar, -2, -2);

        addView(container, -2, -2);
    }

    public void showLoading() {
        container.setVisibility(VISIBLE);
        messageView.setVisibility(GONE);
        progressBar.setVisibility(VISIBLE);
    }

    public void showRetry(View.OnClickListener retryClickListener) {
        container.setVisibility(VISIBLE);
        progressBar.setVisibility(GONE);
        messageView.setVisibility(VISIBLE);
        // Only the message text takes the retry click, and the spinner has no listener; after a
        // later showLoading the listener stays on the hidden message until showRetry replaces it.
        messageView.setOnClickListener(retryClickListener);
    }
}
