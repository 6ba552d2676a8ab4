package ru.renteno.stat;

import android.content.Context;

/**
 * Отправщик статистики через трекер Google Play services
 */
@SuppressWarnings({"WeakerAccess", "unused"})
public abstract class AnalyticsStatSink implements StatCallbacks {
    private String trackerUserId;
    private final com.google.android.gms.b.k tracker;

    /**
     * Конструктор:
     *
     * @param context          контекст
     * @param trackingId       идентификатор трекера
     * @param dispatchInterval интервал отправки
     * @param stackTraceParser обработчик описаний исключений, может быть null
     */
    public AnalyticsStatSink(Context context, String trackingId, int dispatchInterval, com.google.android.gms.b.a_2 stackTraceParser) {

        com.google.android.gms.b.c analytics = com.google.android.gms.b.c.a(context);

        // A dispatchInterval of zero or less leaves the existing setting.
        if (dispatchInterval > 0)
            analytics.a(dispatchInterval);

        tracker = analytics.a(trackingId);

        com.google.android.gms.b.b _stackTraceParser = new com.google.android.gms.b.b(tracker, Thread.getDefaultUncaughtExceptionHandler(), context);

        if (stackTraceParser != null)
            _stackTraceParser.a(stackTraceParser);

        Thread.setDefaultUncaughtExceptionHandler(_stackTraceParser);

    }

    @Override
    public void sendEventInApp(EventInApp eventInApp) {

        // Set once from DeviceInfo.projectName on the first send. onScreenOpened does not change
        // it.
        if (trackerUserId == null)
            trackerUserId = StatManager.getInstance().getDeviceInfo().projectName;

        com.google.android.gms.b.f eventBuilder = new com.google.android.gms.b.f(trackerUserId, eventInApp.type_event);

        tracker.a(eventBuilder.c(eventInApp.title_screen).a());

    }

    // ViewedNews objects are not forwarded to the tracker.
    @Override
    public void sendViewedNews(ViewedNews viewedNews) {
    }

    /**
     * Устанавливаем идентификатор пользователя
     *
     * @param userId идентификатор
     */
    @Override
    public void onScreenOpened(String userId) {

        tracker.a(userId);

        tracker.a(new com.google.android.gms.b.e().a());

    }
}
