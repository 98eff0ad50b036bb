// Stand-in for com.tbruyelle.rxpermissions.RxPermissions (RxJava 1): request() asks the system for
// the permissions not yet granted and emits once whether all of them are granted. When all are
// granted already it emits true at once. The answer is read when the activity comes back from the
// system's permission screen, so the activity need not forward onRequestPermissionsResult.
package com.tbruyelle.rxpermissions;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Emitter;
import rx.Observable;
import rx.functions.Action1;

public class RxPermissions {
    private static final String TAG = "RxPermissions";
    private static final int REQUEST_CODE = 42;

    private final Context context;
    private boolean logging;

    private RxPermissions(Context context) {
        this.context = context;
    }

    public static RxPermissions getInstance(Context context) {
        // Each call builds a new instance here, whereas the library's getInstance hands back one
        // shared instance made from the application context.
        return new RxPermissions(context);
    }

    public void setLogging(boolean logging) {
        this.logging = logging;
    }

    public Observable<Boolean> request(final String... permissions) {
        return Observable.create(new Action1<Emitter<Boolean>>() {
            @Override
            public void call(Emitter<Boolean> emitter) {
                List<String> missing = notGranted(permissions);
                // A context that is not an Activity gets false at once when any permission is
                // missing, with no prompt; the library still asks in that case, through a small
                // activity of its own that it starts.
                if (missing.isEmpty() || !(context instanceof Activity)) {
                    log("granted without asking: " + missing.isEmpty());
                    emitter.onNext(missing.isEmpty());
                    emitter.onCompleted();
                    return;
                }
                Activity activity = (Activity) context;
                activity.getApplication().registerActivityLifecycleCallbacks(
                        new AnswerWatcher(activity, permissions, emitter));
                log("asking for " + missing);
                ActivityCompat.requestPermissions(activity, missing.toArray(new String[0]), REQUEST_CODE);
            }
        }, Emitter.BackpressureMode.BUFFER);
    }

    private List<String> notGranted(String... permissions) {
        List<String> missing = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) != PackageManager.PERMISSION_GRANTED) {
                missing.add(permission);
            }
        }
        return missing;
    }

    private void log(String message) {
        if (logging) {
            Log.d(TAG, message);
        }
    }

    /** Emits the answer when the activity resumes after the permission screen paused it. */
    private class AnswerWatcher implements Application.ActivityLifecycleCallbacks {
        private final Activity activity;
        private final String[] permissions;
        private final Emitter<Boolean> emitter;
        private boolean paused;

        AnswerWatcher(Activity activity, String[] permissions, Emitter<Boolean> emitter) {
            this.activity = activity;
            this.permissions = permissions;
            this.emitter = emitter;
        }

        @Override
        public void onActivityPaused(Activity a) {
            if (a == activity) {
                paused = true;
            }
        }

        @Override
        public void onActivityResumed(Activity a) {
            if (a == activity && paused) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                boolean granted = notGranted(permissions).isEmpty();
                log(Arrays.toString(permissions) + " granted: " + granted);
                emitter.onNext(granted);
                emitter.onCompleted();
            }
        }

        @Override
        public void onActivityDestroyed(Activity a) {
            if (a == activity) {
                activity.getApplication().unregisterActivityLifecycleCallbacks(this);
                emitter.onCompleted();
            }
        }

        @Override
        public void onActivityCreated(Activity a, Bundle savedInstanceState) {
        }

        @Override
        public void onActivityStarted(Activity a) {
        }

        @Override
        public void onActivityStopped(Activity a) {
        }

        @Override
        public void onActivitySaveInstanceState(Activity a, Bundle outState) {
        }
    }
}
