/*
 * Stand-in helper of the ad SDK stand-ins (com.aerserv.sdk, com.mopub): the full-screen activity
 * that shows an interstitial's placeholder. A tap on the placeholder is a click; "Close" or Back
 * closes it.
 */
package standin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import java.util.HashMap;
import java.util.Map;

public abstract class InterstitialActivity extends Activity {

    /** What the interstitial is told of its placeholder. */
    public interface Callbacks {
        void onClicked();

        void onClosed();
    }

    private static final Map<Integer, Callbacks> shown = new HashMap<>();
    private static int nextId;
    private Callbacks callbacks;

    /** Shows a placeholder of the color in the activity of the given class. */
    public static void show(Context context, Class<? extends InterstitialActivity> type, int color, Callbacks callbacks) {
        int id = ++nextId;
        shown.put(id, callbacks);
        context.startActivity(new Intent(context, type).putExtra("id", id).putExtra("color", color)
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        callbacks = shown.remove(getIntent().getIntExtra("id", 0));
        FrameLayout layout = new FrameLayout(this);
        layout.addView(AdPlaceholder.create(this, getIntent().getIntExtra("color", Color.DKGRAY), new Runnable() {
            @Override
            public void run() {
                callbacks.onClicked();
            }
        }));
        TextView close = new TextView(this);
        close.setText("Close");
        close.setTextColor(Color.WHITE);
        close.setPadding(24, 24, 24, 24);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        layout.addView(close, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT,
                FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.TOP | Gravity.END));
        setContentView(layout);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (isFinishing() && callbacks != null) {
            callbacks.onClosed();
        }
    }
}
