package io.reactivex.a.a;

import io.reactivex.b.g;
import io.reactivex.s;

import java.util.concurrent.Callable;

public final class a {

    /**
     * Both hooks are volatile and read once into a local, so a concurrent change cannot swap them
     * between the null check and the call.
     */
    private static volatile g<s, s> b;

    private static volatile g<Callable<s>, s> a_3;

    static <T, R> R a(g<T, R> f, T value) {
        try {
            // Any Throwable from apply, checked or not, goes through one rethrow path.
            return f.apply(value);
        } catch (Throwable e) {
            throw io.reactivex.exceptions.a.a(e);
        }
    }

    static s a(g<Callable<s>, s> f, Callable<s> def) {
        // Raw call so that the generic overload is chosen instead of this one
        s v = (s) a((g) f, (Object) def);
        if (v == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return v;
    }

    static s b(Callable<s> def) {
        try {
            s v = def.call();
            if (v == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return v;
        } catch (Throwable ex) {
            throw io.reactivex.exceptions.a.a(ex);
        }
    }

    /**
     * A null argument is rejected even when no hook is installed.
     */
    public static s a(Callable<s> def) {
        if (def == null) {
            throw new NullPointerException("scheduler == null");
        }
        g<Callable<s>, s> f = a_3;
        if (f == null) {
            // Without a hook the callable is run directly, and a null result is still rejected.
            return b(def);
        }
        return a(f, def);
    }

    public static s a(s scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        g<s, s> f = b;
        if (f == null) {
            // Without a hook the argument is returned unchanged.
            return scheduler;
        }
        return a(f, scheduler);
    }

}
