package ru.renteno.stat;

/**
 * Базовый класс для наследования от событий
 */
@SuppressWarnings("ALL")
public class BaseEvent {
    /**
     * project, user_id and ip are not set when the event is stored.
     * RentenoStatService.fillEventFields fills them just before each send.
     */
    transient int id;
    /**
     * Наименование проекта
     */
    String project;
    /**
     * Идентификатор пользователя
     */
    String user_id;
    /**
     * IP адрес пользователя
     */
    String ip;
    /**
     * Время действия
     */
    @SuppressWarnings("WeakerAccess")
    public Long view_date;
    /**
     * Наименование экрана, не сериализуется
     */
    @SuppressWarnings("WeakerAccess")
    public transient String title_screen;
}
