package com.lanredor.arktrader.data;

/** Reaches the session the way the Java callers do. */
final class AppContextJavaAccess {
    static AppContext fromJava() {
        AppContext.AppSession.getInstance().userId = AppContext.instance.userId;
        return AppContext.AppSession.getInstance();
    }
}
