package app.scheduler;

import app.reactive.Scheduler;

import app.concurrent.Schedulers;

import app.rxandroid.AndroidSchedulers;

public class AppSchedulerProvider implements SchedulerProvider {

    private static AppSchedulerProvider instance;

    private AppSchedulerProvider() {
    }

    /**
     * Synchronized so two threads calling at the same moment cannot each create an instance.
     */
    public static synchronized AppSchedulerProvider getInstance() {
        if (instance == null) {
            instance = new AppSchedulerProvider();
        }
        return instance;
    }

    @Override
    public Scheduler ioScheduler() {
        return Schedulers.getIoScheduler();
    }

    @Override
    public Scheduler computationScheduler() {
        // Backed by the single scheduler.
        return Schedulers.getSingleScheduler();
    }

    @Override
    public Scheduler mainThreadScheduler() {
        return AndroidSchedulers.mainThread();
    }

    @Override
    public Scheduler newThreadScheduler() {
        // Backed by the main scheduler.
        return Schedulers.getMainScheduler();
    }

    @Override
    public Scheduler trampolineScheduler() {
        // Backed by the computation scheduler.
        return Schedulers.getComputationScheduler();
    }
}
