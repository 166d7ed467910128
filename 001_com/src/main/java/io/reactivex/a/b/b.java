package io.reactivex.a.b;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import io.reactivex.Scheduler;
import io.reactivex.disposables.Disposable;
import io.reactivex.disposables.Disposables;
import io.reactivex.plugins.RxJavaPlugins;

import java.util.concurrent.TimeUnit;

/**
 * Runs tasks by posting them to one Handler. With async set, messages are marked asynchronous so
 * sync barriers do not hold them.
 */
final class b extends Scheduler {
    private final Handler b;
    private final boolean c_3;

    b(Handler handler, boolean async) {
        this.b = handler;
        this.c_3 = async;
    }

    @SuppressLint("NewApi")
    @Override
    public Disposable scheduleDirect(Runnable run, long delay, TimeUnit unit) {
        if (run == null) {
            throw new NullPointerException("run == null");
        }
        if (unit == null) {
            throw new NullPointerException("unit == null");
        }

        // The wrapper is created once, and the same object is posted and returned, so disposing it
        // removes exactly that callback.
        Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

        b_2 scheduled = new b_2(b, decoratedRun);

        Message message = Message.obtain(b, scheduled);
        if (c_3) {
            message.setAsynchronous(true);
        }

        // toMillis truncates, e.g. 1500 microseconds becomes 1 ms. A negative delay is treated by
        // Handler as zero.
        b.sendMessageDelayed(message, unit.toMillis(delay));

        return scheduled;
    }

    @Override
    public Worker createWorker() {
        // Each call makes a new worker sharing this handler and flag but with its own disposed
        // state.
        return new a(b, c_3);
    }

    private static final class a extends Worker {
        private final Handler a_3;
        private final boolean b;

        private volatile boolean c_3;

        a(Handler handler, boolean async) {
            this.a_3 = handler;
            this.b = async;
        }

        @SuppressLint("NewApi")
        @Override
        public Disposable schedule(Runnable run, long delay, TimeUnit unit) {
            if (run == null) {
                throw new NullPointerException("run == null");
            }
            if (unit == null) {
                throw new NullPointerException("unit == null");
            }

            // Nothing is queued once the worker is disposed.
            if (c_3) {
                return Disposables.disposed();
            }

            Runnable decoratedRun = RxJavaPlugins.onSchedule(run);

            b_2 scheduled = new b_2(a_3, decoratedRun);

            Message message = Message.obtain(a_3, scheduled);
            // Marks every message of this worker so dispose can remove them all.
            message.obj = this; // Used as token for batch disposal of this worker's runnables.
            if (b) {
                message.setAsynchronous(true);
            }

            a_3.sendMessageDelayed(message, unit.toMillis(delay));

            // Checked again after posting in case dispose ran on another thread in between.
            if (c_3) {
                // Disposed while scheduling: remove the runnable that was just queued
                a_3.removeCallbacks(scheduled);
                return Disposables.disposed();
            }

            return scheduled;
        }

        @Override
        public void dispose() {
            c_3 = true;
            // The flag is set before removal, so a concurrent schedule call sees it and removes
            // its own message.
            a_3.removeCallbacksAndMessages(this /* token */);
        }

        @Override
        public boolean isDisposed() {
            return c_3;
        }
    }

    private static final class b_2 implements Runnable, Disposable {
        private final Handler a_3;
        private final Runnable b;

        private volatile boolean c; // Tracked solely for isDisposed().

        b_2(Handler handler, Runnable delegate) {
            this.a_3 = handler;
            this.b = delegate;
        }

        @Override
        public void run() {
            try {
                // A throwing task is caught here so the error never reaches the Handler's looper.
                b.run();
            } catch (Throwable t) {
                RxJavaPlugins.onError(t);
            }
        }

        @Override
        public void dispose() {
            // Only removes the callback if it has not run yet; after it runs this just sets the
            // flag.
            a_3.removeCallbacks(this);
            c = true;
        }

        @Override
        public boolean isDisposed() {
            return c;
        }
    }
}
