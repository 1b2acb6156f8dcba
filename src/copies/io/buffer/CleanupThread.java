/*
 * Background loop that takes the next due TimeoutNode while holding the shared TimeoutNode lock,
 * then runs that node's timedOut callback after releasing the lock. The lock guards the shared
 * head, and the callback runs outside it so the lock is not held during the callback. Getting the
 * head node back clears head and ends the thread, and an interruption while waiting simply
 * restarts the loop.
 */
package io.buffer;

import java.util.concurrent.locks.ReentrantLock;

import app.profile.SystemFontHelper;
import app.wrapper.TimeoutCompanion;
import kotlin.Unit;

public final class CleanupThread extends Thread {

    @Override
    public final void run() {
        while (true) {
            try {
                TimeoutCompanion companion = TimeoutNode.Companion;
                TimeoutNode timedOut;
                ReentrantLock lock = TimeoutNode.lock;
                // Unlocking in finally releases the lock even when takeNextNode throws.
                lock.lock();
                try {
                    timedOut = SystemFontHelper.takeNextNode();
                    // Getting the head node back ends this thread.
                    if (timedOut == TimeoutNode.head) {
                        TimeoutNode.head = null;
                        return;
                    }
                    Unit unit = Unit.INSTANCE;
                } finally {
                    lock.unlock();
                }
                // takeNextNode can return null, and in that case the loop just tries again.
                if (timedOut != null) {
                    timedOut.timedOut();
                }
            } catch (InterruptedException e) {
                // Interrupted while waiting; keep looping.
            }
        }
    }

    public CleanupThread(String name) {
        super(name);
    }
}
