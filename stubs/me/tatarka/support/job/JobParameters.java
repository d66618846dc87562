// Stand-in for me.tatarka.support.job.JobParameters, of which no member is read.
package me.tatarka.support.job;

public class JobParameters {
}
