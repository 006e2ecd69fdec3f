/*
 * Bundles a crash report with its session id and the file it is stored in. Only the session id is
 * checked for null at construction. equals and hashCode compare all three fields, and toString
 * labels the result as a report with a session id.
 */
package unnamed;

import java.io.File;

public final class ReportWithSession {
    public final File reportFile;
    public final CrashReport report;
    public final String sessionId;

    public ReportWithSession(CrashReport report, String str, File file) {
        this.report = report;
        // A null session id fails here, at construction, rather than later inside equals or
        // hashCode.
        if (str == null) {
            throw new NullPointerException("Null sessionId");
        }
        this.sessionId = str;
        this.reportFile = file;
    }

    @Override // java.lang.Object
    public final boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        if (!(obj instanceof ReportWithSession)) {
            return false;
        }
        ReportWithSession reportWithSession = (ReportWithSession) obj;
        // All three fields must be equal, and they are compared in the same order that hashCode
        // mixes them.
        return this.report.equals(reportWithSession.report) && this.sessionId.equals(reportWithSession.sessionId) && this.reportFile.equals(reportWithSession.reportFile);
    }

    @Override // java.lang.Object
    public final int hashCode() {
        return ((((this.report.hashCode() ^ 1000003) * 1000003) ^ this.sessionId.hashCode()) * 1000003) ^ this.reportFile.hashCode();
    }

    @Override // java.lang.Object
    public final String toString() {
        return "CrashlyticsReportWithSessionId{report=" + this.report + ", sessionId=" + this.sessionId + ", reportFile=" + this.reportFile + "}";
    }
}
