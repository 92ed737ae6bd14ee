/*
 * A Thread whose run behaviour depends on the constructor used. The task constructor runs the task
 * at priority 9. The name-only constructor gives a loop that handles timeouts under
 * TimeoutNode.lock. The group-and-name constructor parks at the lowest priority until it is
 * interrupted.
 */
package threads;

import android.os.Process;

import com.facebook.appevents.n_2;

import java.util.concurrent.locks.ReentrantLock;

import timeout.TimeoutNode;

public final class PriorityThread extends Thread {
   public final int mode;

   public PriorityThread(Runnable task) {
      super(task);
      this.mode = 0;
   }

   public PriorityThread(ThreadGroup group, String name) {
      super(group, name);
      this.mode = 2;
   }

   public PriorityThread(String name) {
      super(name);
      this.mode = 1;
   }

   @Override
   public final void run() {
      switch(this.mode) {
      case 0:
         // Just above background priority.
         Process.setThreadPriority(9);
         super.run();
         return;
      case 1:
         // Keeps taking expired timeouts until the queue is empty again.
         while(true) {
            // An InterruptedException from inside the loop is swallowed, and the outer loop starts
            // the inner one again.
            try {
               while(true) {
                  ReentrantLock lock = TimeoutNode.lock;
                  lock.lock();
                  TimeoutNode expired;
                  try {
                     expired = n_2.b();
                     // When the node taken equals TimeoutNode.head, head is cleared and the thread
                     // ends; the finally block still releases the lock.
                     if(expired == TimeoutNode.head) {
                        TimeoutNode.head = null;
                        return;
                     }
                  } finally {
                     lock.unlock();
                  }

                  // timedOut is called after the lock is released; a null node just starts the
                  // next pass.
                  if(expired != null) {
                     expired.timedOut();
                  }
               }
            } catch (InterruptedException ignored) {
            }
         }
      default:
         Process.setThreadPriority(Process.THREAD_PRIORITY_LOWEST);

         // Parks the thread until it is interrupted.
         synchronized(this) {
            try {
               while(true) {
                  // Waiting in a loop keeps spurious wakeups from ending the park; only an
                  // interrupt leaves the block and returns.
                  this.wait();
               }
            } catch (InterruptedException ignored) {
            }
         }

         return;
      }
   }
}
