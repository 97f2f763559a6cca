/*
 * Sends a usage ping at most once per configured interval and counts successful scans between
 * pings. sendPing checks the stored last-ping time, builds a PingRequest from the config, library
 * info, a persisted random user id and device data, and starts a PingTask on the main thread. Two
 * atomic flags in the shared PingState stop concurrent sends and stop scan counting once a request
 * is built. The task callbacks reset both flags when the request finishes.
 */
package com.microblink.secured;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.microblink.settings.NativeLibraryInfo;
import com.microblink.view.recognition.RecognitionType;

import java.util.UUID;
import java.util.concurrent.atomic.AtomicBoolean;

public final class PingManager {

    /**
     * Holder-class idiom: the instance is created when SingletonHolder is first accessed.
     */
    public static final class SingletonHolder {
        public static final PingManager instance = new PingManager();
    }

    private PingManager() {
        this.state = new PingState();
        // Main-looper handler that posts the request when sendPing is called from a background
        // thread.
        this.handler = new Handler(Looper.getMainLooper());
    }

    final class PingState {
        /**
         * sending marks a sendPing attempt in progress; pinged is set once a request is being
         * built and makes onScanResult stop counting.
         */
        public AtomicBoolean sending = new AtomicBoolean(false);
        public AtomicBoolean pinged = new AtomicBoolean(false);

        public PingState() {

        }

        public void reset() {
            this.sending.set(false);
            this.pinged.set(false);
        }
    }

    PingState state = null;

    private Handler handler;

    public void sendPing(Context context, PingConfig config) {
        // getAndSet checks and claims the flag in one atomic step, so a second concurrent call
        // returns at once.
        boolean wasSending = this.state.sending.getAndSet(true);
        if (wasSending) {
            return;
        }

        try {
            int interval = config.intervalDays;

            // default interval in days
            if (interval == 0) {
                interval = 2;
            }

            PingPreferences preferences = new PingPreferences(context);

            SharedPreferences sharedPreferences = preferences.sharedPreferences;
            long timeLastPing = sharedPreferences != null
                    ? sharedPreferences.getLong("com.microblink.ping.preferences.lastPing", 0L)
                    : 0L;
            long timeElapsed = System.currentTimeMillis() - timeLastPing;
            // Interval is widened to long before multiplying, so large day counts do not overflow
            // int. Example: 2 days gives 172,800,000 ms; a last ping one day ago leaves 86,400,000
            // ms elapsed, which is under the limit, so the flags reset and nothing is sent. With
            // no stored time the default 0 makes elapsed equal to the current epoch time.
            long timeElapsedMax = Long.valueOf(interval) * 86400000L;

            if (timeElapsed < timeElapsedMax) {
                this.state.reset();
                return;
            }

            boolean wasPinged = this.state.pinged.getAndSet(true);
            if (wasPinged) {
                return;
            }

            PingRequest.Builder builder = new PingRequest.Builder();

            builder.token = config.token;
            builder.libraryInfo = NativeLibraryInfo.getLibraryInfo();

            // The user id is generated once and persisted so later pings reuse it; without
            // preferences it stays null.
            String userId = null;
            if (sharedPreferences != null) {
                userId = sharedPreferences.getString("com.microblink.ping.preferences.userId", null);
                if (userId == null) {
                    userId = UUID.randomUUID().toString();
                    sharedPreferences.edit().putString("com.microblink.ping.preferences.userId", userId).commit();
                }
            }
            builder.userId = userId;
            builder.pingCount = preferences.getPingCount();
            builder.packageName = context.getPackageName();

            String appId = config.appId;

            // When the config has no app id, the package name is used instead.
            if (appId == null) {
                appId = context.getPackageName();
            }

            builder.appId = appId;
            builder.debug = false;

            PingRequest request = new PingRequest();
            request.packageName = builder.packageName;
            request.token = builder.token;
            request.appId = appId;
            request.userId = builder.userId;
            Long pingCount = builder.pingCount;
            if (pingCount != null) {
                request.pingCount = pingCount;
            }
            LibraryInfo libraryInfo = builder.libraryInfo;
            if (libraryInfo != null) {
                request.libraryVersion = libraryInfo.version;
                // Library type is sent as its enum constant name.
                request.libraryType = libraryInfo.type.name();
            }
            request.osVersion = Build.VERSION.RELEASE;
            String manufacturer = Build.MANUFACTURER;
            String manufacturerUpper = manufacturer != null ? manufacturer.toUpperCase() : manufacturer;
            String model = Build.MODEL;
            String modelUpper = model != null ? model.toUpperCase() : model;
            // Manufacturer and model are upper-cased, passed through sanitize and joined with " -
            // ".
            request.device = PingRequest.Builder.sanitize(manufacturerUpper) + " - " + PingRequest.Builder.sanitize(modelUpper);
            request.debug = builder.debug;

            Runnable runner = new PingRunnable(context, preferences, request);

            // Starts the task on the UI thread: through the Activity, directly if already on the
            // main looper, or else posted to the main handler.
            if (context instanceof Activity) {
                ((Activity) context).runOnUiThread(runner);
            } else if (Looper.getMainLooper().equals(Looper.myLooper())) {
                runner.run();
            } else {
                this.handler.post(runner);
            }
        } catch (Exception e) {
            // Any exception while building the request clears both flags, so a later call can try
            // again.
            this.state.reset();
        }
    }

    public void onScanResult(RecognitionType recognitionType, Context context) {
        // No counting once a request has been built; counting resumes after a callback resets the
        // flags.
        if (this.state.pinged.get()) {
            return;
        }

        if (recognitionType == RecognitionType.SUCCESSFUL) {
            PingPreferences preferences = new PingPreferences(context);
            long pingCount = preferences.getPingCount();
            // The guard keeps the counter from wrapping to a negative value.
            if (pingCount < Long.MAX_VALUE) {
                preferences.setPingCount(pingCount + 1);
            }
        }
    }

    final class PingRunnable implements Runnable {

        private final Context context;
        private final PingPreferences preferences;
        private final PingRequest request;

        PingRunnable(Context context,
                PingPreferences preferences,
                PingRequest request) {
            this.context = context;
            this.preferences = preferences;
            this.request = request;
        }

        @Override
        public void run() {
            PingTask task = new PingTask(new ResultListener());
            task.execute(request);
        }

        final class ResultListener implements PingTask.Callback {
            @Override
            public void onFailure() {
                // Failure clears both flags but keeps the last-ping time, so the next sendPing
                // tries again.
                PingManager.this.state.reset();
            }

            @Override
            public void onResponse(PingResponse response) {
                if (response != null) {
                    // success
                    if (context != null && response.status == 201) {
                        long currentTimeMillis = System.currentTimeMillis();
                        SharedPreferences sharedPreferences = preferences.sharedPreferences;
                        if (sharedPreferences != null) {
                            sharedPreferences.edit().putLong("com.microblink.ping.preferences.lastPing", currentTimeMillis).commit();
                        }
                        preferences.setPingCount(0);
                    }
                }
                // Flags reset after every response, successful or not; the next sendPing then
                // depends on the interval check alone.
                PingManager.this.state.reset();
            }
        }
    }

}
