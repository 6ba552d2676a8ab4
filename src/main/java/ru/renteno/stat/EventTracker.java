/*
 * Builds one EventInApp stamped with the current time. The screen name goes into both screen_event
 * and the non-serialized title_screen, and track() persists the event on a new thread.
 */
package ru.renteno.stat;

public class EventTracker {
    EventInApp event;

    /**
     * Конструктор
     *
     * @param screen_event наименование экрана
     * @param type_event   тип события
     */
    public EventTracker(String screen_event, String type_event) {
        event = new EventInApp();
        event.view_date = System.currentTimeMillis();
        event.screen_event = screen_event;
        event.title_screen = screen_event;
        event.type_event = type_event;
    }

    /**
     * Сохранение данных
     */
    public void track() {
        // Events missing either the type or the screen are dropped without notice. Each accepted
        // call starts its own thread.
        if ((event.type_event != null) && (event.screen_event != null))
            new Thread(new EventSendTask(this)).start();
    }
}
