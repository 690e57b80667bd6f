/*
 * Shows the splash layout, then uses a background task to wait three seconds off the main thread
 * before opening CategoryPage and finishing itself.
 */
package com.cynorio.englishstatus;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.cynorio.englishstatus.utils.Utility;

public class Splashscreen extends AppCompatActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash);
        SplashTask splashTask = new SplashTask();
        splashTask.execute();
    }

    // Waits for a moment, then opens the category page
    public class SplashTask extends AsyncTask<Void, Void, Void> {

        /**
         * Milliseconds to sleep, so 3000 gives a three-second splash.
         */
        long sleepMS = 3000;

        SplashTask() {
            sleepMS = 3000;
        }

        protected Void doInBackground(Void... params) {
            try {
                // An interrupt ends the sleep early and the task still returns, so navigation just
                // happens sooner.
                Thread.sleep(sleepMS);
            } catch (InterruptedException exc) {
            }
            return null;
        }

        /**
         * When the task is cancelled, AsyncTask calls this instead of onPostExecute, so no page is
         * opened.
         */
        protected void onCancelled() {
            super.onCancelled();
        }

        protected void onPostExecute(Void result) {
            super.onPostExecute(result);
            try {
                Intent i = new Intent(Splashscreen.this,
                        CategoryPage.class);
                Splashscreen.this.startActivity(i);
                // Finishing takes the splash off the back stack, so pressing back from
                // CategoryPage does not return here.
                Splashscreen.this.finish();
            } catch (Exception exe) {
                Utility.getInstance().logError(exe);
            }
        }
    }

}
