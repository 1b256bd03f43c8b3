/*
 * Decides whether an interstitial may start, using two timestamps: an expiration time from a
 * private SharedPreferences file, and the last time any activity resumed. init creates the
 * singleton, which registers for application-wide activity lifecycle callbacks and for changes in
 * that preferences file. canShow is static and reads the singleton's fields. Both fields are
 * written on the main thread, which is also where MediationController's scheduler calls canShow.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

/**
 * Контроллер, который предоставляет методы
 * согласовывающие момент начала показа межстраничного баннера
 * с сохранённым временем interstitialAdExpiration и временем возобновления активности.
 */
public final class InterstitialChecker implements Application.ActivityLifecycleCallbacks,
        SharedPreferences.OnSharedPreferenceChangeListener {
    private static final String TAG = "InterstitialChecker";

    // Порог (мс) для времени, оставшегося до nextInterstitialTime.
    private final long interstitialMinInterval = 10000;
    // Порог (мс) для времени, прошедшего после последнего возобновления активности.
    private final long resumeMinInterval = 10000;

    // Время из настройки interstitialAdExpiration.
    private long nextInterstitialTime;
    // Время, когда было произведено последнее возобновление.
    private long activityResumedTime;

    private static InterstitialChecker instance;
    private Context context;
    private Handler handler;
    private String prefsName;
    private final String expirationKey = "interstitialAdExpiration";

    private InterstitialChecker(Context context) {
        this.context = context;
        handler = new Handler(Looper.getMainLooper());

        // Мы будем следить за последним временем возобновления.
        ((Application)this.context.getApplicationContext()).registerActivityLifecycleCallbacks(this);

        // Whatever writes interstitialAdExpiration must use this same file name, or the change
        // listener never fires.
        prefsName = context.getPackageName() + ".interstitial";
        // Мы будем следить за изменением времени interstitialAdExpiration
        SharedPreferences prefs = this.context.getSharedPreferences(prefsName, Context.MODE_PRIVATE);
        // SharedPreferences keeps listeners weakly, so the static instance field is what keeps
        // this listener alive.
        prefs.registerOnSharedPreferenceChangeListener(this);
        // 0 means no expiration has been stored, and canShow then skips the first test.
        nextInterstitialTime = prefs.getLong(expirationKey, 0);
    }

    /**
     * Если true возможно начать показ межстраничного баннера.
     */
    public static boolean canShow() {
        // Before init, no throttling applies and every request is allowed.
        if(instance == null) {
            Logger.log(TAG, "instance == null");
            return true;
        }
        boolean result = true;
        long now = System.currentTimeMillis();
        // Either test allows a show. Example with now = 100000: next = 115000 passes the first
        // test (15000 >= 10000). Failing that, a resume at 85000 passes the second (15000 >=
        // 10000). With next = 105000 and a resume at 95000, both gaps are 5000 and the result is
        // false.
        if(instance.nextInterstitialTime > 0 && instance.nextInterstitialTime - now >= instance.interstitialMinInterval) {
            Logger.log(TAG, "BEFORE_INTERSTITIAL_MIN_TIME");
        } else if(instance.activityResumedTime > 0 && now - instance.activityResumedTime >= instance.resumeMinInterval) {
            Logger.log(TAG, "ACTIVITY_RESUMED_MIN_TIME");
        } else {
            result = false;
        }
        Logger.log(TAG, "canShow: " + result);
        return result;
    }

    public static void init(Context context) {
        Logger.log(TAG, "init");
        instance = new InterstitialChecker(context);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        activityResumedTime = System.currentTimeMillis();
        Logger.log(TAG, "activityResumedTime: " + activityResumedTime);
    }

    @Override
    public void onSharedPreferenceChanged(final SharedPreferences prefs, final String key) {
        // Posted to the main looper, so nextInterstitialTime changes on the same thread that runs
        // canShow.
        handler.post(new Runnable() {
            @Override
            public void run() {
                Logger.log(TAG, "onSharedPreferenceChanged, key: " + key);
                // Matched ignoring case; other keys in the same file are ignored.
                if(key.equalsIgnoreCase(expirationKey)) {
                    nextInterstitialTime = prefs.getLong(expirationKey, 0);
                    Logger.log(TAG, "nextInterstitialTime: " + nextInterstitialTime);
                }
            }
        });
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

    }

    @Override
    public void onActivityPaused(Activity activity) {

    }

    @Override
    public void onActivityStopped(Activity activity) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {

    }

    @Override
    public void onActivityDestroyed(Activity activity) {

    }
}
