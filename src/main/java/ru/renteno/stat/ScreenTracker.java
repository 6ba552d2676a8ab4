/*
 * Keeps a single ViewTimer for the screen currently shown and replaces it when a different screen
 * id arrives, finishing the old timer so its time is saved. Pause and resume affect the timer only
 * when their id matches the tracked screen.
 */
package ru.renteno.stat;

public class ScreenTracker {

    private ViewTimer timer;
    private String currentNid;

    ScreenTracker(){}

    public void close() {
        if (timer != null) {
            timer.finish();
            timer = null;
        }
        currentNid = null;
    }

    public void startScreen(String nid) {
        if (nid != null && (currentNid == null || !currentNid.equals(nid))) {
            currentNid = nid;
            // The new ViewTimer's setNid fires onScreenOpened as well, so a new screen reports it
            // twice.
            StatManager.getInstance().getCallbacks().onScreenOpened(currentNid);
            if (timer != null) timer.finish();
            timer = new ViewTimer(currentNid);
        }
    }

    public void onScreenPaused(String nid) {
        if (timer != null && timer.isCurrent(nid)) {
            timer.pause();
        }
    }

    /**
     * The tracked screen resumes its timer; any other screen starts tracking it.
     */
    public void onScreenResumed(String nid) {
        if (nid != null) {
            if (timer != null && timer.isCurrent(nid)) {
                timer.resume();
            } else {
                startScreen(nid);
            }
        }
    }
}
