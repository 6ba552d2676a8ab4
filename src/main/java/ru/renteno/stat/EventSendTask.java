/*
 * Background job for one tracker. It first stores the event in the local database, then hands the
 * same event to the callbacks' sendEventInApp, on a thread with lowered priority.
 */
package ru.renteno.stat;

/**
 * Сохранение события и передача его обработчикам в фоновом потоке
 */
class EventSendTask implements Runnable {

    final EventTracker tracker;

    EventSendTask(EventTracker tracker) {

        this.tracker = tracker;

    }

    @Override
    public void run() {

        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        StatDatabase.insertEvent(this.tracker.event);

        StatManager.getInstance().getCallbacks().sendEventInApp(this.tracker.event);

    }
}
