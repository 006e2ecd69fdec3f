/*
 * Runnable whose job is picked by mode. Mode 0 re-posts itself as mode 1 on the session
 * controller's dispatcher. Mode 1 writes a timestamped session event unless the session has ended.
 * Any other mode tracks app activation sessions in the shared SessionState. The target field holds
 * a SessionController for modes 0 and 1 and a Context for the other, to match the two
 * constructors.
 */
package unnamed;

import android.content.Context;

public final class TimedRunnable implements Runnable {
    public final int mode;
    public final long timestamp;
    public final Object target;
    public final String sessionName;

    public TimedRunnable(SessionController sessionController, long j, String str, int i) {
        this.mode = i;
        this.target = sessionController;
        this.timestamp = j;
        this.sessionName = str;
    }

    /**
     * Always builds the session-tracking variant, mode 2.
     */
    public TimedRunnable(Context context, String  sessionName, long timestamp) {
        this.mode = 2;
        this.timestamp = timestamp;
        this.sessionName = sessionName;
        this.target = context;
    }

    @Override
    public void run() {
        switch (this.mode) {
            case 0:
                SessionController sessionController = (SessionController) this.target;
                // Hops the work onto the dispatcher; the posted copy runs case 1 with the same
                // timestamp and name.
                sessionController.taskRunner.dispatcher.post(new TimedRunnable(sessionController, this.timestamp, this.sessionName, 1));
                return;
            case 1:
                SessionController controller = (SessionController) this.target;
                com.google.firebase.crashlytics.internal.common.a crashReportingController = controller.crashReporting;
                SessionData session = crashReportingController.n;
                // A missing SessionData still lets the event be written; only one whose ended flag
                // is set stops it.
                if (session != null) {
                    if (session.ended.get()) return;
                }

                ((EventLogWriter) crashReportingController.i.eventWriter).write(this.timestamp, this.sessionName);
                return;
            default:
                Context context = (Context) this.target;
                Long lastKnownTime = null;
                // If a session exists but holds no last time, neither branch below runs and only
                // the time update happens.
                if (SessionState.currentSession != null) {
                    lastKnownTime = (Long) SessionState.currentSession.realmReference;
                }
                if (SessionState.currentSession == null) {
                    SessionState.currentSession = new RealmDictionaryMap(Long.valueOf(this.timestamp), null);
                    KotlinIntrinsics.checkNotNullExpressionValue(context, "appContext");
                    AppUtilHub.logActivateApp(context, this.sessionName, SessionState.appId);
                } else if (lastKnownTime != null) {
                    long timeDelta = this.timestamp - lastKnownTime;
                    String sessionInfo = SessionState.sessionId;
                    RemoteConfig remoteConfig = RemoteConfigLoader.load(AppContextProvider.get());
                    // With no remote config the timeout is 60 seconds, compared in milliseconds.
                    // For example, a last time of 5000 and a timestamp of 70000 give a gap of
                    // 65000, which is over 60000, so the old session is closed and a new one
                    // opened. A gap of 3000 only counts an interruption, and a gap of 800 changes
                    // nothing.
                    int timeoutSeconds = remoteConfig == null ? 60 : remoteConfig.intervalSeconds;
                    if (timeDelta > timeoutSeconds * 1000) {
                        AppUtilHub.logDeactivateApp(this.sessionName, SessionState.currentSession, SessionState.appId);
                        KotlinIntrinsics.checkNotNullExpressionValue(context, "appContext");
                        AppUtilHub.logActivateApp(context, this.sessionName, SessionState.appId);
                        SessionState.currentSession = new RealmDictionaryMap(Long.valueOf(this.timestamp), null);
                    } else if (timeDelta > 1000) {
                        RealmDictionaryMap sessionInfo2 = SessionState.currentSession;
                        if (sessionInfo2 != null) {
                            sessionInfo2.interruptionCount++;
                        }
                    }
                }
                // Every path that leaves a session in place records this timestamp as its last
                // time and saves it.
                RealmDictionaryMap sessionInfo3 = SessionState.currentSession;
                if (sessionInfo3 != null) {
                    sessionInfo3.realmReference = this.timestamp;
                }
                RealmDictionaryMap sessionInfo4 = SessionState.currentSession;
                if (sessionInfo4 != null) {
                    sessionInfo4.saveSessionInfo();
                }
                return;
        }
    }
}
