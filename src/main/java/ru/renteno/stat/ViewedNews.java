package ru.renteno.stat;

import com.google.gson.Gson;

/**
 * Объект хранения просмотренных новостей
 */
public final class ViewedNews extends BaseEvent {
    /**
     * Идентификатор новости
     */
    @SuppressWarnings({"CanBeFinal", "WeakerAccess"})
    public String nid;
    /**
     * Время просмотра новости
     */
    @SuppressWarnings({"CanBeFinal", "WeakerAccess"})
    public String viewed_time;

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
