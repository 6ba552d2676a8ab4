/*
 * Measures how long a screen was visible: wall-clock time since creation minus the time spent
 * paused, written into a ViewedNews. finish submits the record once on a new thread.
 */
package ru.renteno.stat;

public class ViewTimer {

	final ViewedNews news = new ViewedNews();
    private final long createdAt;
    private long pausedAt;
    long pausedMillis;
	private boolean submitted;

	public ViewTimer(){
        createdAt = System.currentTimeMillis();
		news.view_date = createdAt;
    }

    public ViewTimer(String nid) {
		this();
        setNid(nid);
    }

	public void pause(){
		// A pausedAt of 0 means running. Pausing while paused keeps the earlier start.
		if (pausedAt == 0) pausedAt = System.currentTimeMillis();
	}
	
	public void setNid(String nid) {
		news.nid = nid;
		news.title_screen = nid;		
		StatManager.getInstance().getCallbacks().onScreenOpened(nid);
	}

    
	public void resume() {
		if (pausedAt != 0) {
			pausedMillis += System.currentTimeMillis() - pausedAt;
			pausedAt = 0;
		}
	}
	

	public boolean isCurrent(String nid) {
		return hasNid() && news.nid.equals(nid);
	}
	
	public boolean finish() {
		// Without a nid nothing is saved and false is returned; after one submission, later calls
		// return true without sending again.
		if (!submitted) {
			if (!hasNid()) {
				return false;
			}	
			resume();
			// resume() above closes any open pause first. Example: created at 0 s, paused from 20
			// s to 30 s, finished at 60 s gives 60000 - 0 - 10000 = 50000 ms.
			long timeInMills = System.currentTimeMillis() - createdAt - pausedMillis;
			news.viewed_time = timeInMills + "";
			submitted = true;
			
			new Thread(new ViewSaveTask(this)).start();
		}
		return submitted;
	}

	public boolean hasNid() {
		return news.nid != null;
	}

}
