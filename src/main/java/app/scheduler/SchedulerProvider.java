package app.scheduler;

import io.reactivex.Scheduler;

/**
 * Source of every scheduler kind the app asks for.
 */
public interface SchedulerProvider {

    Scheduler ioScheduler();

    Scheduler computationScheduler();

    Scheduler mainThreadScheduler();

    Scheduler newThreadScheduler();

    Scheduler trampolineScheduler();

}
