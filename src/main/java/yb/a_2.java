/*
 * Holds the process-wide RxJava schedulers. Each default scheduler lives in a holder class whose
 * static init runs when its Callable is invoked. The getters a, c, d and e pass their stored
 * instance through the matching RxJavaPlugins on-hook on every call, so installed overrides take
 * effect. b instead wraps a caller's Executor.
 */
package yb;

import io.reactivex.Scheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import io.reactivex.internal.schedulers.SingleScheduler;
import io.reactivex.internal.schedulers.TrampolineScheduler;

/**
 * Shared scheduler instances, each one handed out through the io.reactivex.plugins.RxJavaPlugins hooks.
 */
public final class a_2 {

    /**
     * The Callable goes to the init hook, which yields either the default or a replacement.
     */
    static final Scheduler a = io.reactivex.plugins.RxJavaPlugins.initSingleScheduler(new h_2());
    static final Scheduler b = io.reactivex.plugins.RxJavaPlugins.initComputationScheduler(new b_2());
    static final Scheduler c = io.reactivex.plugins.RxJavaPlugins.initIoScheduler(new c_2());
    /**
     * Built directly, without an io.reactivex.plugins.RxJavaPlugins hook or a holder class.
     */
    static final Scheduler d = TrampolineScheduler.instance();
    static final Scheduler e = io.reactivex.plugins.RxJavaPlugins.initNewThreadScheduler(new f_2());

    /**
     * a returns the computation scheduler, c the io one, d the new-thread one and e the single
     * one, each read through its hook on every call.
     */
    public static Scheduler a() {
        return io.reactivex.plugins.RxJavaPlugins.onComputationScheduler(b);
    }

    /**
     * Wraps the given {@link Executor} in a scheduler.
     */
    public static Scheduler b(Executor executor) {
        // Each call wraps the executor in a new scheduler.
        return new io.reactivex.internal.schedulers.ExecutorScheduler(executor, false);
    }

    public static Scheduler c() {
        return io.reactivex.plugins.RxJavaPlugins.onIoScheduler(c);
    }

    public static Scheduler d() {
        return io.reactivex.plugins.RxJavaPlugins.onNewThreadScheduler(e);
    }

    public static Scheduler e() {
        return io.reactivex.plugins.RxJavaPlugins.onSingleScheduler(a);
    }

    /**
     * Callables handed to the init hooks. Each returns a holder's field, so that holder class is
     * initialized on the first call.
     */
    static final class b_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return a_3.a;
        }
    }

    static final class h_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return g_2.a;
        }
    }

    static final class f_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return e_2.a;
        }
    }

    static final class c_2 implements Callable<Scheduler> {
        @Override
        public Scheduler call() {
            return d_2.a;
        }
    }

    // Each scheduler instance lives in its own holder class.
    static final class e_2 {
        static final Scheduler a = new io.reactivex.internal.schedulers.NewThreadScheduler();
    }

    static final class d_2 {
        static final Scheduler a = new io.reactivex.internal.schedulers.IoScheduler();
    }

    static final class a_3 {
        static final Scheduler a = new io.reactivex.internal.schedulers.ComputationScheduler();
    }

    static final class g_2 {
        static final Scheduler a = new SingleScheduler();
    }
}
