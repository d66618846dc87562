// Stand-in for me.tatarka.support.job.JobScheduler: the platform JobScheduler.
package me.tatarka.support.job;

import android.content.Context;

public class JobScheduler {
    private final android.app.job.JobScheduler scheduler;

    private JobScheduler(Context context) {
        scheduler = (android.app.job.JobScheduler) context.getSystemService(Context.JOB_SCHEDULER_SERVICE);
    }

    public static JobScheduler getInstance(Context context) {
        return new JobScheduler(context);
    }

    /**
     * Takes platform JobInfo; the library's schedule takes its own JobInfo.
     */
    public int schedule(android.app.job.JobInfo job) {
        return scheduler.schedule(job);
    }

    public void cancelAll() {
        scheduler.cancelAll();
    }
}
