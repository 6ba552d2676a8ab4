/*
 * Runs on its own thread at background priority, stores a finished ViewTimer's ViewedNews in
 * StatDatabase and passes it to StatManager's callbacks.
 */
package ru.renteno.stat;

import android.util.Log;

class ViewSaveTask implements Runnable {

	final ViewTimer timer;
	
	ViewSaveTask(ViewTimer timer) {
		this.timer = timer;
	}

	public void run() {
        android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);

        StatDatabase.insertEvent(timer.news);
        StatCallbacks callbacks = StatManager.getInstance().getCallbacks();
        callbacks.sendViewedNews(timer.news);
		// Integer division reports whole seconds, so 1999 ms is logged as 1.
		Log.d("ViewedScreenBulder", timer.news.toString() + "\nmTimePaused(in sec)=" + timer.pausedMillis / 1000);
	}
	 
}
