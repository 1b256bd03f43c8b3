/*
 * Stand-in helper of the ad SDK stand-ins (com.aerserv.sdk, com.mopub): the plain placeholder
 * that fills every ad request, a solid view with the word "Ad".
 */
package standin;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

public final class AdPlaceholder {
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /** A placeholder in the network's color; a tap on it runs onClick. */
    public static TextView create(Context context, int color, final Runnable onClick) {
        TextView view = new TextView(context);
        view.setText("Ad");
        view.setTextColor(Color.WHITE);
        view.setTypeface(Typeface.DEFAULT_BOLD);
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(color);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClick.run();
            }
        });
        return view;
    }

    /** Runs the callback on the main thread, after the call that caused it returns. */
    public static void post(Runnable callback) {
        mainHandler.post(callback);
    }
}
