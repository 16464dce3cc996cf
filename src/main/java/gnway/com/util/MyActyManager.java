package gnway.com.util;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * The activity in the foreground, set by MyApplication as each one resumes.
 */
public class MyActyManager {
    private static final MyActyManager instance = new MyActyManager();
    private WeakReference<Activity> current;

    public static MyActyManager getInstance() {
        return instance;
    }

    public Activity getCurrentActivity() {
        return current == null ? null : current.get();
    }

    public void setCurrentActivity(Activity activity) {
        current = new WeakReference<>(activity);
    }
}
