/*
 * Background sync service. For the start action with a network present, it uploads stored
 * EventInApp records, then ViewedNews records, then replays queued ObjectForQueue posts; it then
 * records the sync time in preferences as "last_synch" and stops the alarm schedule. Stored events
 * lack project, user and IP, so fillEventFields adds them just before upload. Records are deleted
 * only when the server answers "true", so a failed batch stays for a later run.
 */
package ru.renteno.stat;

import android.app.IntentService;
import android.content.Intent;
import android.preference.PreferenceManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

public class RentenoStatService extends IntentService {

    private String cachedIp;

    public RentenoStatService() {
        this("RentenoStatService");
    }

    public RentenoStatService(String name) {
        super(name);
    }

    /**
     * Отправка поставленных в очередь запросов
     */
    private void sendQueuedObjects() {

        List<ObjectForQueue> objects = StatDatabase.getObjects(ObjectForQueue.class);
        List<ObjectForQueue> unsent = new ArrayList<ObjectForQueue>();

        // Each queued object is posted once per run. Example: three queued posts where the second
        // gets a reply other than "true". All three rows are deleted, then only the second is
        // inserted again, now at the end of the table.
        for (ObjectForQueue object : objects)
            if (!object.send()) unsent.add(object);

        StatDatabase.deleteObjectsOfClass(ObjectForQueue.class);

        // Objects the server did not accept go back into the queue for the next run.
        for (ObjectForQueue object : unsent)
            StatDatabase.insertQueueItem(object);

    }

    /**
     * Заполнение служебных полей объекта события
     *
     * @param objects список объектов
     */
    private void fillEventFields(List objects) {

        if (cachedIp == null)
            cachedIp = NetworkUtils.fetchExternalIp(getApplicationContext());

        String userId = StatManager.getInstance().getUserId();
        String project = StatManager.getInstance().getCallbacks().getProjectName();

        // The cast requires the list to hold only BaseEvent subclasses, which both callers pass.
        for (Object object : objects) {

            BaseEvent baseEvent = (BaseEvent) object;

            baseEvent.ip = cachedIp;
            baseEvent.user_id = userId;
            baseEvent.project = project;

        }

    }

    /**
     * Отправка событий на сервер
     */
    private void sendEventsInApp() {

        List<EventInApp> eventsInApp = StatDatabase.loadObjects(EventInApp.class);

        if (!eventsInApp.isEmpty()) {

            fillEventFields(eventsInApp);

            Log.i("RentenoStat", "sendEventsInApp БУДЕТ ОТПРАВЛЕННО: " + eventsInApp.size());

            String response = new StatRequest()
                    .withDefaults()
                    .putCollection("event_data", eventsInApp)
                    .syncSend("http://stat.example/stat/inputevent");

            Log.i("RentenoStat", "sendEventsInApp response=" + response);

            // Any other reply leaves every row of this class in place, so the whole batch is sent
            // again on the next run.
            if ("true".equals(response))
                StatDatabase.removeObjects(EventInApp.class);

        } else
            Log.i("RentenoStat", "sendEventsInApp НЕЧЕГО ОТПРАВЛЯТЬ");

    }

    /**
     * Отправка просмотренных новостей на сервер
     */
    private void sendViewedNews() {

        List<ViewedNews> viewedNews = StatDatabase.loadObjects(ViewedNews.class);

        if (!viewedNews.isEmpty()) {

            fillEventFields(viewedNews);

            Log.d("RentenoStat", "sendViewedNews БУДЕТ ОТПРАВЛЕННО: " + viewedNews.size());

            String response = new StatRequest()
                    .withDefaults()
                    .putCollection("viewed_data", viewedNews)
                    .syncSend("http://stat.example/stat/input");

            Log.d("RentenoStat", "sendViewedNews response=" + response);

            if ("true".equals(response))
                StatDatabase.removeObjects(ViewedNews.class);

        } else
            Log.d("RentenoStat", "sendViewedNews НЕЧЕГО ОТПРАВЛЯТЬ");

    }

    @Override
    protected void onHandleIntent(Intent intent) {

        Log.v("RentenoStat", "onHandleIntent");

        // Only the start action is handled. Without a network the schedule is stopped and nothing
        // is sent; the data stays stored until a later trigger, such as the receiver's
        // CONNECTIVITY_CHANGE handling.
        if (intent.getAction().equals(ServiceActions.START_SERVICE_ACTION))
            if (!NetworkUtils.isNetworkConnected(getApplicationContext())) {
                AlarmScheduler.stopService(getApplicationContext());
            } else {
                // Order: app events first, then viewed news, then queued posts. Each step has its
                // own reply check, so one failing step does not block the others.
                sendEventsInApp();
                sendViewedNews();
                sendQueuedObjects();

                PreferenceManager
                        .getDefaultSharedPreferences(getApplicationContext())
                        .edit()
                        .putLong("last_synch", System.currentTimeMillis())
                        .commit();

                AlarmScheduler.stopService(getApplicationContext());
            }
    }

}
