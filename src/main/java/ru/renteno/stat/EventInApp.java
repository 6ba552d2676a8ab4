package ru.renteno.stat;

import com.google.gson.Gson;

/**
 * Объект хранения событий внутри приложения
 */
public final class EventInApp extends BaseEvent {

    /**
     * Идентификатор события
     */
    @SuppressWarnings({"CanBeFinal", "WeakerAccess"})
    public String type_event;
    /**
     * Наименование экрана / доп. поле действия
     */
    @SuppressWarnings({"CanBeFinal", "WeakerAccess"})
    public String screen_event;

    /**
     * Переопределение для сериализации в JSON
     *
     * @return JSON представление события
     */
    @Override
    public String toString() {
        // Uses a fresh Gson, not the instance StatDatabase configures with
        // StatExclusionStrategy.
        return new Gson().toJson(this);
    }
}
