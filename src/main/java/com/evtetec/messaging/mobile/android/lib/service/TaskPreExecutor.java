/*
 * Submits Tasks to the shared single-thread TaskExecutor. execute first requires a live session
 * from GuestSessionService, while submit and the built-in getGuest and endSession tasks queue
 * without that check.
 */
package com.evtetec.messaging.mobile.android.lib.service;

import com.evtetec.messaging.mobile.android.lib.manager.Callback;
import com.evtetec.messaging.mobile.android.lib.model.guest.Guest;
import com.evtetec.messaging.mobile.android.lib.webService.session.NoSessionException;

public class TaskPreExecutor {

    public TaskExecutor taskExecutor;
    public GuestSessionService guestSessionService;

    public TaskPreExecutor(TaskExecutor taskExecutor,
                               GuestSessionService guestSessionService) {
        this.taskExecutor = taskExecutor;
        this.guestSessionService = guestSessionService;
    }

    /**
     * Queues the task, throwing NoSessionException when there is no session.
     */
    public synchronized void execute(Task task) {
        // The check runs on the caller's thread at queue time. If an endSession task was queued
        // earlier, it still runs first on the single worker, so the admitted task may then find no
        // session.
        if (!guestSessionService.hasSession()) {
            throw new NoSessionException();
        }
        submit(task);
    }

    public synchronized void submit(Task task) {
        taskExecutor.enqueue(task);
    }

    /**
     * Loads the guest with the given id in the background.
     */
    public synchronized void getGuest(final String guestId, Callback<Guest> callback) {
        submit(new Task<Guest>(callback) {

            @Override
            public Guest compute() {

                try {
                    return guestSessionService.getGuest(guestId);
                } catch (RuntimeException umfe) {
                    throw umfe;
                }
            }
        });
    }

    /**
     * Ends the current session in the background.
     */
    public synchronized void endSession() {
        // No callbacks are passed, so success reaches no one and a failure is only logged by
        // handleFailure.
        submit(new Task<Guest>() {
            @Override
            public Guest compute() {
                guestSessionService.endSession();
                return null;
            }
        });
    }
}
