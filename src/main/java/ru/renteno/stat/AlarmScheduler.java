/*
 * Schedules and cancels a repeating alarm that sends the START_SERVICE_ACTION service intent every
 * hour, and mirrors the result in StatManager's initialized flag. Both methods find the alarm by
 * rebuilding the same PendingIntent (request code 0, same action), so a second startService leaves
 * an existing alarm in place.
 */
package ru.renteno.stat;

import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.util.Log;

class AlarmScheduler {

	synchronized static void startService(Context context) {
        Log.v("RentenoStat", "startService");
		AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
		
		// FLAG_NO_CREATE returns null unless a matching PendingIntent already exists, so this
		// checks for a scheduled alarm without creating one.
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, new Intent(ServiceActions.START_SERVICE_ACTION),
				PendingIntent.FLAG_NO_CREATE);

        if (pendingIntent == null) {
			pendingIntent = PendingIntent.getService(context, 0, new Intent(ServiceActions.START_SERVICE_ACTION),
					PendingIntent.FLAG_CANCEL_CURRENT);
		
			SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
			// One hour: 60 * 60 * 1000 = 3,600,000 ms.
			long period = 60 * 60 * 1000;
			// With no stored "last_synch" the first alarm fires an hour from now; a stored time
			// that is over an hour old puts the trigger in the past, which AlarmManager fires at
			// once.
			long start = sharedPreferences.getLong("last_synch", System.currentTimeMillis());

			alarmManager.setRepeating(AlarmManager.RTC, start + period, period, pendingIntent);
			Log.d("RentenoStat", "Alarm created");
		} else {
			Log.w("RentenoStat", "Alarm exist");
		}	

		// Set in both branches, even when the alarm already existed.
		StatManager.getInstance().initialized = true;
	}

	static void stopService(Context context) {
        Log.v("RentenoStat", "stopService");
		PendingIntent pendingIntent = PendingIntent.getService(context, 0, new Intent(ServiceActions.START_SERVICE_ACTION),
				PendingIntent.FLAG_NO_CREATE);
		if (pendingIntent != null) {
			AlarmManager alarmManager = (AlarmManager) context.getSystemService(Context.ALARM_SERVICE);
			alarmManager.cancel(pendingIntent);
			// Also cancels the PendingIntent itself, so the next FLAG_NO_CREATE check returns null
			// and startService can schedule again.
			pendingIntent.cancel();
			Log.d("RentenoStat", "Alarm cancelled");	
			StatManager.getInstance().initialized = false;
		}		
	}

}
