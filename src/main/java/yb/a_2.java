package yb;

import ab.u_2;

import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

import sb.m_2;
import sb.n_2;

/**
 * Shared scheduler instances, each one handed out through the xb.a_2 hooks.
 */
public final class a_2 {

    /**
     * Each holder class (e_2, d_2, a_3, g_2) is initialized only when its field is first read, and
     * only the matching Callable reads it, so no scheduler object exists until that Callable runs.
     */
    static final u_2 a = xb.a_2.h(new h_2());
    static final u_2 b = xb.a_2.e(new b_2());
    static final u_2 c = xb.a_2.f(new c_2());
    /**
     * Built directly, without an xb.a_2 hook or a holder class.
     */
    static final u_2 d = n_2.d();
    static final u_2 e = xb.a_2.g(new f_2());

    public static u_2 a() {
        return xb.a_2.q(b);
    }

    /**
     * Wraps the given {@link Executor} in a scheduler.
     */
    public static u_2 b(Executor executor) {
        // Returns a new scheduler on every call; nothing is cached here.
        return new sb.d_2(executor, false);
    }

    public static u_2 c() {
        return xb.a_2.s(c);
    }

    public static u_2 d() {
        return xb.a_2.t(e);
    }

    public static u_2 e() {
        return xb.a_2.v(a);
    }

    static final class b_2 implements Callable<u_2> {
        @Override
        public u_2 call() {
            return a_3.a;
        }
    }

    static final class h_2 implements Callable<u_2> {
        @Override
        public u_2 call() {
            return g_2.a;
        }
    }

    static final class f_2 implements Callable<u_2> {
        @Override
        public u_2 call() {
            return e_2.a;
        }
    }

    static final class c_2 implements Callable<u_2> {
        @Override
        public u_2 call() {
            return d_2.a;
        }
    }

    // Each scheduler instance lives in its own holder class.
    static final class e_2 {
        static final u_2 a = new sb.f_2();
    }

    static final class d_2 {
        static final u_2 a = new sb.e_2();
    }

    static final class a_3 {
        static final u_2 a = new sb.b_2();
    }

    static final class g_2 {
        static final u_2 a = new m_2();
    }
}
