package ru.renteno.stat;

import android.content.Context;
import android.content.Intent;

/**
 * Обработчики событий
 */
@SuppressWarnings("WeakerAccess")
public interface StatCallbacks {
    /**
     * Обработка полученного сообщения GCM
     *
     * @param receiver receiver
     * @param context  context
     * @param intent   intent
     */
    void onGcmMessage(RentenoStatBroadcastReceiver receiver, Context context, Intent intent);

    /**
     * Изменение токена GCM
     *
     * @param newToken новый ключ
     * @param oldToken предыдущий ключ
     */
    void onTokenChanged(String newToken, String oldToken);

    /**
     * Событие доставки EventInApp сообщения для отправки на сервер
     *
     * @param eventInApp сообщение
     */
    void sendEventInApp(EventInApp eventInApp);

    /**
     * Событие доставки ViewedNews сообщения на сервер
     *
     * @param viewedNews сообщение
     */
    void sendViewedNews(ViewedNews viewedNews);

    /**
     * Событие установки идентификатора пользователя в проекте. Вызывается после того, как
     * идентификатор, полученный из {@link #getUserId}, сохранён в настройках устройства.
     *
     * @param userId идентификатор пользователя
     */
    void setUserId(String userId);

    /**
     * Возвращает имя проекта, к которому принадлежит это приложение
     *
     * @return имя проекта
     */
    String getProjectName();

    /**
     * Возвращает идентификатор пользователя
     *
     * @return идентификатор пользователя
     */
    String getUserId();

    /**
     * Возвращает ключ для регистрации в сервисах Google play; при null регистрация не выполняется.
     *
     * @return trackingId
     */
    String getTrackingId();

    /**
     * Передача открытого экрана в трекер статистики (просмотр экрана)
     *
     * @param screenName наименование экрана
     */
    void onScreenOpened(String screenName);
}
