/*
 * Optional hooks that can intercept the main-thread Scheduler, both when it is first created and
 * each time it is requested. Each volatile hook is read once into a local, so a hook swapped by
 * another thread mid-call cannot pass the null check and then be used as null.
 */
package io.reactivex.a.a;

import io.reactivex.Scheduler;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.functions.Function;

import java.util.concurrent.Callable;

public final class RxAndroidPlugins {

    private static volatile Function<Scheduler, Scheduler> onMainThreadHandler;

    private static volatile Function<Callable<Scheduler>, Scheduler> onInitMainThreadHandler;

    static <T, R> R apply(Function<T, R> f, T value) {
        try {
            return f.apply(value);
        } catch (Throwable e) {
            // Exceptions.propagate rethrows runtime exceptions and errors unchanged and wraps
            // checked ones, so callers never have to declare Exception.
            throw Exceptions.propagate(e);
        }
    }

    static Scheduler applyRequireNonNull(Function<Callable<Scheduler>, Scheduler> f, Callable<Scheduler> def) {
        Scheduler v = apply(f, def);
        if (v == null) {
            throw new NullPointerException("Scheduler Callable returned null");
        }
        return v;
    }

    static Scheduler callRequireNonNull(Callable<Scheduler> def) {
        try {
            Scheduler v = def.call();
            if (v == null) {
                throw new NullPointerException("Scheduler Callable returned null");
            }
            return v;
        } catch (Throwable ex) {
            throw Exceptions.propagate(ex);
        }
    }

    public static Scheduler initMainThreadScheduler(Callable<Scheduler> def) {
        if (def == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Callable<Scheduler>, Scheduler> f = onInitMainThreadHandler;
        if (f == null) {
            return callRequireNonNull(def);
        }
        // The hook receives the Callable itself rather than its result, so it may build its own
        // Scheduler without ever calling the default. A null result still fails.
        return applyRequireNonNull(f, def);
    }

    public static Scheduler onMainThreadScheduler(Scheduler scheduler) {
        if (scheduler == null) {
            throw new NullPointerException("scheduler == null");
        }
        Function<Scheduler, Scheduler> f = onMainThreadHandler;
        if (f == null) {
            return scheduler;
        }
        // Unlike the init path, the hook's result is returned here without a null check.
        return apply(f, scheduler);
    }

}
