// Stand-in for Google Play services' Task, which this project does not rebuild: a task is complete
// when it is made, with a result or an exception, and calls each listener as soon as it is added.
// It is never cancelled.
package com.google.android.gms.tasks;

import android.app.Activity;

public class Task<T>
{
    private final T m_result;
    private final Exception m_exception;

    public Task(T result, Exception exception)
    {
        m_result = result;
        m_exception = exception;
    }

    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<? super T> listener)
    {
        if (m_exception == null)
            listener.onSuccess(m_result);
        return this;
    }

    public Task<T> addOnFailureListener(Activity activity, OnFailureListener listener)
    {
        if (m_exception != null)
            listener.onFailure(m_exception);
        return this;
    }

    public Task<T> addOnCanceledListener(Activity activity, OnCanceledListener listener)
    {
        return this;
    }
}
