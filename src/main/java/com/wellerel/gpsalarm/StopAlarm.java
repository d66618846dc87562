/*
 * Runs the inherited map screen setup, then cancels every job this app has scheduled, so no
 * pending job runs.
 */
package com.wellerel.gpsalarm;

import android.os.Bundle;

import me.tatarka.support.job.JobScheduler;

public class StopAlarm extends MapsActivity {


    protected JobScheduler mJobscheduler;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        mJobscheduler = JobScheduler.getInstance(this);
        mJobscheduler.cancelAll();

    }

}
