/*
 * Moves the settings zoom seek bar 5 steps up or down; SeekRepeatTask posts one instance per tick
 * to the UI thread, where the bar's listener stores the new zoom.
 */
package app.topics;

public final class ProgressStepRunnable implements Runnable {
    public final SettingsFragment.SeekRepeatTask task;
    public final boolean increase;

    @Override
    public final void run() {
        SettingsFragment fragment = task.outer;
        int progress = fragment.zoomSeekBar.getProgress() + (increase ? 5 : -5);
        fragment.zoomSeekBar.setProgress(progress);
    }

    public ProgressStepRunnable(SettingsFragment.SeekRepeatTask task, boolean increase) {
        this.task = task;
        this.increase = increase;
    }
}
