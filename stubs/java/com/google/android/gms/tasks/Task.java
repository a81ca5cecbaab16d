// Stand-in for Google Play services Tasks (com.google.android.gms.tasks): an already-finished result or failure.
package com.google.android.gms.tasks;

public abstract class Task<TResult> {
    public abstract boolean isComplete();

    public abstract boolean isSuccessful();

    public abstract TResult getResult();

    public abstract Exception getException();

    /** The listener runs on the main thread. */
    public abstract Task<TResult> addOnCompleteListener(OnCompleteListener<TResult> listener);
}
