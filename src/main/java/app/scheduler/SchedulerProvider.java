/*
 * Contract for the RxJava schedulers the app uses, plus short default aliases that only forward to
 * the five core methods.
 */
package app.scheduler;

import io.reactivex.Scheduler;

public interface SchedulerProvider {

    Scheduler ioScheduler();

    Scheduler computationScheduler();

    Scheduler mainThreadScheduler();

    Scheduler newThreadScheduler();

    Scheduler trampolineScheduler();

    default Scheduler io() { return ioScheduler(); }
    default Scheduler ui() { return mainThreadScheduler(); }
    default Scheduler main() { return mainThreadScheduler(); }
    /**
     * With AppSchedulerProvider this resolves to Schedulers.single().
     */
    default Scheduler background() { return computationScheduler(); }

}
