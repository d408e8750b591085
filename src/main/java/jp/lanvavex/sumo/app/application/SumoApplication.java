/*
 * Sets up process-wide state for the app. A static block sends WARN and higher logs from the
 * jp.lanvavex loggers to a BugsnagAppender. onCreate records a launch timestamp, installs a crash
 * handler and an activity tracker, builds the API client, starts analytics, processes stored logs
 * on an IO thread, installs the global image loader and, on Android 8 and up, creates a
 * notification channel. Other code reaches this state through the static instance and
 * getComponent. refresh replaces the API client, and finishAllActivities finishes the activities
 * the tracker holds.
 */
package jp.lanvavex.sumo.app.application;

import io.reactivex.rxjava3.internal.operators.observable.ObservableFlattenIterable;
import io.reactivex.rxjava3.internal.operators.observable.ObservableFlatMapCompletableCompletable;
import io.reactivex.rxjava3.core.Completable;
import io.reactivex.rxjava3.schedulers.Schedulers;
import io.reactivex.rxjava3.internal.observers.CallbackCompletableObserver;
import android.app.Activity;
import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;

import androidx.appcompat.widget.m0_2;
import androidx.appcompat.widget.m_2;
import androidx.appcompat.widget.p0_2;
import androidx.appcompat.widget.z_2;

import app.api.SumoApiClient;
import app.dispatch.Maybe;
import app.dispatch.Observable;
import app.errors.ServiceUnavailableException;
import app.net.HttpClients;
import image.ImageLoader;
import image.OkHttpDownloader;
import app.lifecycle.ActivityStackLimiter;
import app.lifecycle.MaintenanceCrashHandler;
import app.crashlog.BugsnagAppender;
import logs.LogTask;
import app.common.Logs;
import app.util2.Registry;
import app.tracking.AnalyticsTracker;

import ch.qos.logback.classic.Level;
import ch.qos.logback.classic.Logger;
import ch.qos.logback.classic.LoggerContext;
import ch.qos.logback.classic.encoder.PatternLayoutEncoder;

import com.google.firebase.analytics.FirebaseAnalytics;

import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.LinkedBlockingQueue;

import jp.lanvavex.sumo.R;
import jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer;

import okhttp3.OkHttpClient;

import org.slf4j.LoggerFactory;

public class SumoApplication extends Application {
    /**
     * Runs once when the class is initialised, which is before any instance exists or onCreate is
     * called.
     */
    static
    {
        LoggerContext context = (LoggerContext) LoggerFactory.getILoggerFactory();
        // Clears earlier logging configuration, so loggers outside "jp.lanvavex" are left with no
        // appender and write nowhere.
        context.reset();
        PatternLayoutEncoder encoder = new PatternLayoutEncoder();
        encoder.setContext(context);
        encoder.setPattern("%msg");
        // Logback components only work once started, so the encoder is started before it is given
        // to the appender.
        encoder.start();
        BugsnagAppender appender = new BugsnagAppender();
        appender.setContext(context);
        appender.encoder = encoder;
        appender.start();
        // Only WARN and above from "jp.lanvavex" loggers reach the appender, as the bare message
        // because of "%msg".
        Logger logger = (Logger) LoggerFactory.getLogger("jp.lanvavex");
        logger.setLevel(Level.WARN);
        logger.addAppender(appender);
    }

    public final m_2 lifecycleHelper = new m_2(this);
    /**
     * Set in onCreate; it is null before then.
     */
    public static SumoApplication instance;

    public SumoApiClient component;

    /**
     * Activityのライフサイクルを監視する装置
     */
    public ActivityStackLimiter activityTracker;

    public boolean launched = false;

    /**
     * アプリケーションのコンポーネントを得ます。
     * @param context getApplicationContextでアプリケーションのContextを直接取得できます。
     */
    public static SumoApiClient getComponent(Context context) {
        // Any Context of this app can be passed. Because refresh replaces the client, a caller
        // that keeps the returned client goes on using the old one.
        return ((SumoApplication) context.getApplicationContext()).component;
    }

    /**
     * 記録されたActivityをすべて{@link Activity#finish()}します。
     */
    public final void finishAllActivities()
    {
        ActivityStackLimiter tracker = activityTracker;
        LinkedBlockingQueue recentActivities = tracker.recentActivities;
        Observable recent = Observable.from(recentActivities);
        CopyOnWriteArrayList exemptActivities = tracker.exemptActivities;
        // Activities are finished in this order: all recent ones first, then the exempt ones.
        Observable remaining = recent.concat(Observable.from(exemptActivities))
                                     .map(activity -> (Activity) activity);
        // Walks the Cons cells until the end of the list; with both collections empty, nothing is
        // finished.
        while (remaining instanceof Observable.Cons) {
            ((Activity) remaining.head()).finish();
            remaining = remaining.tail();
        }
        // Both collections are emptied afterwards, so the tracker holds no references to the
        // finished activities.
        recentActivities.clear();
        exemptActivities.clear();
    }

    /**
     * Builds a new API client, so that a cleared HTTP cache is reopened and the headers (user
     * agent, language) are read again.
     */
    public final void refresh() {
        component = new SumoApiClient(this);
    }

    @Override
    public final void onCreate() {
        super.onCreate();

        // Loads LaunchSpeedAnalyzer before the launch time is recorded
        int launchCount = LaunchSpeedAnalyzer.DEFAULT_VALUE;
        Registry registry = Registry.INSTANCE;
        long nanoTime = System.nanoTime();
        // The timestamp is stored under LaunchSpeedAnalyzer's class name. A nanoTime value only
        // has meaning as a difference from another nanoTime taken in the same process.
        registry.entries.put("jp.lanvavex.sumo.app.activities.delegate.logic.LaunchSpeedAnalyzer", nanoTime);
        // Set early so that the code run later in this method can reach it.
        instance = this;
        activityTracker = new ActivityStackLimiter();

        // Reading this static field initialises ThrowableChecker at this point.
        org.slf4j.Logger checkerLogger = ThrowableChecker.logger;
        Thread.UncaughtExceptionHandler defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
        // The handler that was the default before is passed to the new one, so the new one has
        // access to it.
        Thread.setDefaultUncaughtExceptionHandler(new MaintenanceCrashHandler(this, defaultHandler));
        // From here on the tracker receives lifecycle events for every activity of this process.
        registerActivityLifecycleCallbacks(activityTracker);

        // Application.onCreate runs before any activity is created, so getComponent finds this
        // client from the first screen onward.
        component = new SumoApiClient(this);

        org.slf4j.Logger trackerLogger = AnalyticsTracker.log;
        FirebaseAnalytics firebaseAnalytics = FirebaseAnalytics.getInstance(this);
        AnalyticsTracker.instance = new AnalyticsTracker(firebaseAnalytics, Maybe.empty());
        AnalyticsTracker.initialize(this);

        org.slf4j.Logger logsLogger = Logs.logger;
        // Nothing runs until the subscribe call below. The LogTask callable then runs on an IO
        // thread, not the main thread.
        io.reactivex.rxjava3.core.Observable logSource = io.reactivex.rxjava3.core.Observable.fromCallable(new LogTask(this)).subscribeOn(io.reactivex.rxjava3.schedulers.Schedulers.io());
        // The given function turns each value that LogTask returns into an iterable, and its items
        // are emitted one by one.
        ObservableFlattenIterable logEntries = new ObservableFlattenIterable<>(logSource, new com.contentful.java.cda.rich.CdaRichFunctionDispatcher(11));
        // Each entry is processed as a Completable. With delayErrors false, the first failure ends
        // the whole chain.
        Completable logCompletion = new ObservableFlatMapCompletableCompletable<>(logEntries, entry -> Logs.process(entry), false);
        logCompletion.subscribe(new CallbackCompletableObserver(
                new com.contentful.java.cda.rich.CdaRichMiscDispatcher(11),
                new com.contentful.java.cda.rich.d_2(9)
        ));

        OkHttpClient client = HttpClients.getClient(false);
        ImageLoader.Builder builder = new ImageLoader.Builder(this);
        OkHttpDownloader downloader = new OkHttpDownloader(client);
        if (builder.downloader != null) {
            throw new IllegalStateException("Downloader already set.");
        }
        builder.downloader = downloader;
        ImageLoader imageLoader = builder.build();
        // The check and the assignment are done under the class lock, so a second install throws
        // instead of replacing the loader.
        synchronized (ImageLoader.class) {
            if (ImageLoader.singleton != null) {
                throw new IllegalStateException("Singleton instance already exists.");
            }
            ImageLoader.singleton = imageLoader;
        }

        // Notification channels exist only from API 26 (O) on; older devices skip this block.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            // Create the NotificationChannel
            String name = getString(R.string.android_notification_main_channel_name);
            String description = getString(R.string.android_notification_main_channel_description);
            m0_2.h();
            NotificationChannel channel = p0_2.c(name);
            channel.setDescription(description);
            // Register the channel with the system
            NotificationManager notificationManager = (NotificationManager) z_2.j(this);
            notificationManager.createNotificationChannel(channel);
        }
    }

    public static final class ThrowableChecker
    {
        public static final org.slf4j.Logger logger = LoggerFactory.getLogger(ThrowableChecker.class);

        /**
         * Walks the cause chain and returns true if an ServiceUnavailableException appears at any depth. The
         * throwable must not be null.
         */
        public static boolean containsTargetException(Throwable throwable)
        {
            if (throwable instanceof ServiceUnavailableException) {
                return true;
            }

            if (throwable.getCause() != null) {
                // Example: a RuntimeException caused by an IOException, which is caused by a
                // ServiceUnavailableException, returns true after two recursive calls. A chain
                // that ends without that exception returns false.
                return containsTargetException(throwable.getCause());
            }

            return false;
        }
    }
}
