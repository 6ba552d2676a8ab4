/*
 * One SQLite table, AnalyticsObject, holds every locally stored stats object as a row of class
 * name plus Gson JSON. Events, viewed news and queued posts share the table and are selected by
 * class_object. All state is static, and createInstance must run once (StatManager.createInstance
 * does this) before any other method, since the others use the static database and gson directly.
 * Serialization uses StatExclusionStrategy, so project, user_id and ip are never written to rows.
 */
package ru.renteno.stat;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"unchecked", "unused"})
class StatDatabase extends SQLiteOpenHelper {

    private static SQLiteDatabase database;
    private static StatDatabase instance;
    private static Gson gson;

    private StatDatabase(Context context) {

        super(context, "RentenoStat.db", null, 1);

    }

    public static synchronized void createInstance(Context context) {

        // A second call keeps the first helper and only logs a warning.
        if (instance == null) {

            instance = new StatDatabase(context);
            database = instance.getWritableDatabase();
            // Gson's default handling of transient fields also keeps id and title_screen out of
            // the stored JSON.
            gson = new GsonBuilder().setExclusionStrategies(new StatExclusionStrategy()).create();

        } else
            Log.w("RentenoStat:Database", "You have to call Database.createInstance(...)!!!");

    }

    static synchronized void removeObjects(Class objectType) {

        deleteObjectsOfClass(objectType);

    }

    /**
     * Добавление записи
     *
     * @param object объект для вставки
     * @param type   тип объекта
     */
    private static void insertObject(Object object, Class type) {

        // While StatManager.initialized is false, each stored event also starts the sync service
        // through AlarmScheduler.
        if (!StatManager.getInstance().initialized)
            AlarmScheduler.startService(StatManager.getInstance().getAppContext());

        Log.v("RentenoStat:Database", "addAnalyticsObject:" + object);

        ContentValues cv = new ContentValues(2);
        cv.put("class_object", type.getName());
        cv.put("src_json", gson.toJson(object));

        database.insert("AnalyticsObject", null, cv);

    }

    /**
     * Добавление в очередь
     *
     * @param object объект события
     */
    static synchronized void insertQueueItem(ObjectForQueue object) {

        ContentValues cv = new ContentValues(2);
        cv.put("class_object", ObjectForQueue.class.getName());
        cv.put("src_json", gson.toJson(object));

        database.insert("AnalyticsObject", null, cv);

    }

    /**
     * Добавление события
     *
     * @param object объект события
     */
    static synchronized void insertEvent(BaseEvent object) {

        insertObject(object, object.getClass());

    }

    /**
     * Удаление всех объектов конкретного класса из локального хранилища
     *
     * @param objectType тип объектов
     */
    static void deleteObjectsOfClass(Class objectType) {

        database.beginTransaction();

        try {

            // Removes every row whose class_object equals the class's fully qualified name, for
            // example "ru.renteno.stat.EventInApp". The transaction makes the delete all or
            // nothing.
            database.delete("AnalyticsObject", "class_object = ?", new String[]{objectType.getName()});

            database.setTransactionSuccessful();

        } finally {
            database.endTransaction();
        }
    }

    static synchronized List getObjects(Class objectType) {

        List objects = new ArrayList();

        Cursor cursor = database.query("AnalyticsObject", null, "class_object = ?", new String[]{objectType.getName()}, null, null, null);

        // With no matching rows, or a null cursor, the method returns an empty list, never null.
        if (cursor != null && cursor.getCount() > 0) {

            int columnIndexSrcJson = cursor.getColumnIndex("src_json");

            while (cursor.moveToNext()) {

                String srcJson = cursor.getString(columnIndexSrcJson);

                // Each row is parsed back into objectType. Excluded fields come back null until
                // fillEventFields sets them again.
                objects.add(gson.fromJson(srcJson, objectType));

            }

        }

        if (cursor != null)
            cursor.close();

        return objects;

    }

    static List loadObjects(Class objectType) {

        return getObjects(objectType);

    }

    @Override
    public void onCreate(SQLiteDatabase db) {

        // _id autoincrements, so row ids are not reused. The schema is version 1, and onUpgrade
        // does nothing.
        db.execSQL("CREATE TABLE AnalyticsObject (_id INTEGER PRIMARY KEY AUTOINCREMENT, class_object TEXT NOT NULL, src_json TEXT NOT NULL)");

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {


    }

}
