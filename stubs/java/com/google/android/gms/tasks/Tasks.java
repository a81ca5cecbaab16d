// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): an already-finished result or failure.
package com.google.android.gms.tasks;

import android.os.Handler;
import android.os.Looper;

public final class Tasks {
    private Tasks() {
    }

    public static <TResult> Task<TResult> forResult(TResult result) {
        return new DoneTask<>(result, null);
    }

    public static <TResult> Task<TResult> forException(Exception exception) {
        return new DoneTask<>(null, exception);
    }

    private static final class DoneTask<TResult> extends Task<TResult> {
        private final TResult result;
        private final Exception exception;

        DoneTask(TResult result, Exception exception) {
            this.result = result;
            this.exception = exception;
        }

        @Override
        public boolean isComplete() {
            return true;
        }

        @Override
        public boolean isSuccessful() {
            return exception == null;
        }

        @Override
        public TResult getResult() {
            if (exception != null) {
                // A failed task throws IllegalStateException here, unlike Play services, which
                // throws RuntimeExecutionException wrapping the cause.
                throw new IllegalStateException(exception);
            }
            return result;
        }

        @Override
        public Exception getException() {
            return exception;
        }

        @Override
        public Task<TResult> addOnCompleteListener(final OnCompleteListener<TResult> listener) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    listener.onComplete(DoneTask.this);
                }
            });
            return this;
        }
    }
}
