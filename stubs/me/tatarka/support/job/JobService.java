// Stand-in for me.tatarka.support.job.JobService: the platform JobService.
package me.tatarka.support.job;

public abstract class JobService extends android.app.job.JobService {
    public abstract boolean onStartJob(JobParameters params);

    public abstract boolean onStopJob(JobParameters params);

    /**
     * Ignores params; the library passes the job's parameters.
     */
    @Override
    public boolean onStartJob(android.app.job.JobParameters params) {
        return onStartJob(new JobParameters());
    }

    @Override
    public boolean onStopJob(android.app.job.JobParameters params) {
        return onStopJob(new JobParameters());
    }
}
