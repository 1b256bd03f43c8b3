/*
 * Turns activity lifecycle callbacks into app-level events. It counts resumed activities, reports
 * onResume when the count rises from zero and onPause when it falls back to zero, and passes every
 * resumed activity to onActivityChanged. The constructor registers the watcher with the
 * application, so creating one is enough to start it.
 */
package unnamed;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

/**
 * Следит за активностями приложения: сообщает о паузе и возобновлении приложения
 * и о каждой активности, которая выходит на передний план.
 */
final class ActivityWatcher implements Application.ActivityLifecycleCallbacks {
    /**
     * Обратный вызов жизненного цикла приложения.
     */
    interface Listener {
        void onPause();
        void onResume();
        void onActivityChanged(Activity activity);
    }

    private final Listener listener;
    // Число возобновленных активностей
    private int resumedCount;

    ActivityWatcher(Application application, Listener listener) {
        this.listener = listener;
        application.registerActivityLifecycleCallbacks(this);
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // For the first activity, onResume comes before onActivityChanged, so listeners see the
        // app resume before the new screen.
        if (resumedCount++ == 0) {
            listener.onResume();
        }
        listener.onActivityChanged(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // The guard keeps the count from going negative when a pause arrives without a resume seen
        // here, such as for an activity resumed before registration.
        if (resumedCount > 0 && --resumedCount == 0) {
            listener.onPause();
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {

    }

    @Override
    public void onActivityStarted(Activity activity) {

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
