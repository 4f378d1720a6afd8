/*
 * Lazily created single SchedulerProvider that holds no schedulers of its own: each call returns
 * whatever RxJava's Schedulers or AndroidSchedulers factory gives at that moment, so repeated
 * calls share the library's pools.
 */
package app.scheduler;

import io.reactivex.Scheduler;

import io.reactivex.schedulers.Schedulers;

import io.reactivex.android.schedulers.AndroidSchedulers;

public class AppSchedulerProvider implements SchedulerProvider {

    private static AppSchedulerProvider instance;

    private AppSchedulerProvider() {
    }

    /**
     * Synchronized so that two threads making the first call at the same time cannot each build an
     * instance.
     */
    public static synchronized AppSchedulerProvider getInstance() {
        if (instance == null) {
            instance = new AppSchedulerProvider();
        }
        return instance;
    }

    @Override
    public Scheduler ioScheduler() {
        return Schedulers.io();
    }

    @Override
    public Scheduler computationScheduler() {
        return Schedulers.single();
    }

    @Override
    public Scheduler mainThreadScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler newThreadScheduler() {
        return Schedulers.newThread();
    }

    @Override
    public Scheduler trampolineScheduler() {
        return Schedulers.trampoline();
    }
}
