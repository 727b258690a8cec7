/*
 * Waits 1.5 seconds in the background, then tells the listener which screen to switch to: SUCCESS
 * (1) after a full wait, 0 if the sleep is interrupted.
 */
package com.jalnovo.smartcomminity.task;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public class StartUpTask extends AsyncTask<Integer, Integer, Integer> {

    public static final int SUCCESS = 1;
    /**
     * Held weakly so a pending task does not keep the listener alive; if it has been collected,
     * onPostExecute does nothing.
     */
    private WeakReference<ChangeScreenListener> ref;

    public interface ChangeScreenListener {
        void changeTo(int targetResult);
    }

    public StartUpTask(ChangeScreenListener l) {
        ref = new WeakReference<ChangeScreenListener>(l);
    }

    @Override
    protected Integer doInBackground(Integer... params) {
        try {
            Thread.sleep(1500);
            return SUCCESS;
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return 0;
    }

    @Override
    protected void onPostExecute(Integer result) {
        if (ref.get() != null) {
            ref.get().changeTo(result);
        }
    }
}
