package ru.renteno.stat;

import android.content.Context;

import com.google.android.gms.analytics.ExceptionParser;
import com.google.android.gms.analytics.ExceptionReporter;
import com.google.android.gms.analytics.GoogleAnalytics;
import com.google.android.gms.analytics.HitBuilders;
import com.google.android.gms.analytics.Tracker;

/**
 * Отправщик статистики через трекер Google Play services
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class AnalyticsStatSink implements StatCallbacks {
    private String trackerUserId;
    private final Tracker tracker;

    /**
     * Конструктор:
     *
     * @param context          контекст
     * @param trackingId       идентификатор трекера
     * @param dispatchInterval интервал отправки
     * @param stackTraceParser обработчик описаний исключений, может быть null
     */
    public AnalyticsStatSink(Context context, String trackingId, int dispatchInterval, ExceptionParser stackTraceParser) {

        GoogleAnalytics analytics = GoogleAnalytics.getInstance(context);

        // A dispatchInterval of zero or less leaves the existing setting.
        if (dispatchInterval > 0)
            analytics.setLocalDispatchPeriod(dispatchInterval);

        tracker = analytics.newTracker(trackingId);

        ExceptionReporter exceptionReporter = new ExceptionReporter(tracker, Thread.getDefaultUncaughtExceptionHandler(), context);

        if (stackTraceParser != null)
            exceptionReporter.setExceptionParser(stackTraceParser);

        Thread.setDefaultUncaughtExceptionHandler(exceptionReporter);

    }

    @Override
    public void sendEventInApp(EventInApp eventInApp) {

        // Set once from DeviceInfo.projectName on the first send. onScreenOpened does not change
        // it.
        if (trackerUserId == null)
            trackerUserId = StatManager.getInstance().getDeviceInfo().projectName;

        HitBuilders.EventBuilder eventBuilder = new HitBuilders.EventBuilder(trackerUserId, eventInApp.type_event);

        tracker.send(eventBuilder.setLabel(eventInApp.title_screen).build());

    }

    // ViewedNews objects are not forwarded to the tracker.
    @Override
    public void sendViewedNews(ViewedNews viewedNews) {
    }

    /**
     * Передача открытого экрана в трекер (просмотр экрана)
     *
     * @param screenName наименование экрана
     */
    @Override
    public void onScreenOpened(String screenName) {

        tracker.setScreenName(screenName);

        tracker.send(new HitBuilders.ScreenViewBuilder().build());

    }
}
