/*
 * Relays a Play Services Task's completion and failure callbacks to
 * ActivityStore.UserIdSubscriber. Each call passes the held ProducerScope, so results go to the
 * producer this callback was created for.
 */
package ru.x5.food.mvi;

import com.google.android.gms.tasks.Task;

import listeners.CompleteListener;
import listeners.FailureListener;

import channels.ProducerScope;

public final class TaskCallback implements CompleteListener, FailureListener {
    /**
     * Final, so each callback instance stays tied to the one scope given at construction.
     */
    public final ProducerScope producerScope;

    public TaskCallback(ProducerScope producerScope) {
        this.producerScope = producerScope;
    }

    @Override
    public final void onComplete(Task task) {
        ActivityStore.UserIdSubscriber.onTaskComplete(this.producerScope, task);
    }

    @Override
    public final void onFailure(Exception exc) {
        ActivityStore.UserIdSubscriber.onTaskFailure(this.producerScope, exc);
    }
}
