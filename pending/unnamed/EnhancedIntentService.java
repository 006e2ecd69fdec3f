/*
 * Base Service that runs work taken from the shared PendingIntentQueue on a background executor
 * and stops itself once every start has been finished. onStartCommand counts each start under lock
 * and records the newest start id. onIntentFinished ends a start, either right away or, through
 * the completion listener, after the queued task completes. The service stops when the count
 * returns to zero.
 */
package unnamed;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayDeque;
import java.util.concurrent.ExecutorService;

public abstract class EnhancedIntentService extends Service {
    public ServiceBinder binder;
    public int lastStartId;
    public final ExecutorService executor = IntentExecutors.newIntentHandleExecutor();
    public final Object lock = new Object();
    public int pendingCount = 0;

    public abstract void handleIntent(Intent intent);

    public final void onIntentFinished(Intent intent) {
        if (intent != null) {
            WakefulIntents.release(intent);
        }
        synchronized (this.lock) {
            int i = this.pendingCount - 1;
            this.pendingCount = i;
            if (i == 0) {
                // stopSelfResult with the newest start id is ignored by Android if a later start
                // has arrived, so a fresh command is not cut off.
                stopSelfResult(this.lastStartId);
            }
        }
    }

    @Override // android.app.Service
    public final synchronized IBinder onBind(Intent intent) {
        Log.isLoggable("EnhancedIntentService", 3);
        if (this.binder == null) {
            this.binder = new ServiceBinder(new MultiHandler(this, 4));
        }
        return this.binder;
    }

    @Override // android.app.Service
    public final void onDestroy() {
        this.executor.shutdown();
        super.onDestroy();
    }

    @Override // android.app.Service
    public final int onStartCommand(Intent intent, int flags, int startId) {
        synchronized (this.lock) {
            this.lastStartId = startId;
            this.pendingCount++;
        }
        // The task runs the intent polled from the shared queue, not the delivered one; an empty
        // queue ends this start at once.
        Intent queuedIntent = (Intent) ((ArrayDeque) PendingIntentQueue.getInstance().pendingIntents).poll();
        if (queuedIntent == null) {
            onIntentFinished(intent);
            // 2 is START_NOT_STICKY: nothing is left to redeliver.
            return 2;
        }
        final TaskCompletion completion = new TaskCompletion();
        this.executor.execute(new IntentTaskRunnable(this, queuedIntent, completion, 2));
        ResultTask task = completion.task;
        if (task.isComplete()) {
            onIntentFinished(intent);
            return 2;
        }
        // Still running: finish once the task completes and ask for redelivery meanwhile.
        task.addOnCompleteListener(new InlineExecutor(1), new TaskCallback(5, this, intent));
        return 3;
    }
}
