/*
 * Creates named worker threads. Each runnable is wrapped in a RunnableWrapper and run on a
 * PriorityThread, which raises its own priority as it starts. The thread is named
 * glide-<prefix>-thread-<n> from a counter that starts at 0, and its daemon flag comes from the
 * constructor.
 */
package threads;

import java.util.concurrent.ThreadFactory;
import java.util.concurrent.atomic.AtomicInteger;

import tasks.RunnableWrapper;

public final class GlideThreadFactory implements ThreadFactory {
   public final AtomicInteger threadCount;
   public final ThreadType threadType;
   public final String namePrefix;
   public final ThreadPriority priority;
   public final boolean daemon;

   public GlideThreadFactory(ThreadType type, String namePrefix, boolean daemon) {
      this.threadCount = new AtomicInteger();
      this.threadType = type;
      this.namePrefix = namePrefix;
      this.priority = ThreadPriority.NORMAL;
      this.daemon = daemon;
   }

   @Override
   public final Thread newThread(Runnable runnable) {
      Runnable wrapper = new RunnableWrapper(this, false, runnable, 2);
      Thread t = new PriorityThread(wrapper);
      String prefix = this.namePrefix;
      // getAndIncrement gives every thread a distinct number even when threads are created
      // concurrently; with the prefix disk-cache, the first thread is glide-disk-cache-thread-0.
      int threadNumber = this.threadCount.getAndIncrement();
      StringBuilder name = new StringBuilder("glide-");
      name.append(prefix);
      name.append("-thread-");
      name.append(threadNumber);
      t.setName(name.toString());
      t.setDaemon(this.daemon);
      return t;
   }
}
