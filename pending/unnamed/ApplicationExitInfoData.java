/*
 * Holds one process-exit record: pid, process name, reason code, importance, the pss and rss
 * memory sizes, a timestamp, an optional trace file path and a list of build id mappings. All nine
 * fields are final and set once by the constructor. equals, hashCode and toString each read all
 * nine. traceFile and buildIdMappings are compared and hashed null-aware, but processName is
 * dereferenced directly, so equals and hashCode need it non-null.
 */
package unnamed;

import java.util.List;

public final class ApplicationExitInfoData
extends c40 {
    public final List buildIdMappings;
    public final int importance;
    public final int pid;
    public final String processName;
    public final long pss;
    public final int reasonCode;
    public final long rss;
    public final long timestamp;
    public final String traceFile;

    /**
     * Stores each argument as passed, with no checks. The list reference itself is kept, so
     * changes made later through the caller's list show up in this object.
     */
    public ApplicationExitInfoData(int pid, String processName, int reasonCode, int importance, long pss, long rss, long timestamp, String traceFile, List buildIdMappings) {
        this.pid = pid;
        this.processName = processName;
        this.reasonCode = reasonCode;
        this.importance = importance;
        this.pss = pss;
        this.rss = rss;
        this.timestamp = timestamp;
        this.traceFile = traceFile;
        this.buildIdMappings = buildIdMappings;
    }

    @Override
    public final boolean equals(Object object) {
        // result is returned only after every earlier field has matched and the mapping lists
        // compare equal.
        boolean result = true;
        if (object == this) {
            return true;
        }
        if (object instanceof c40) {
            c40 other = (c40)object;
            if (this.pid != ((ApplicationExitInfoData)other).pid) return false;
            ApplicationExitInfoData applicationExitInfoData = (ApplicationExitInfoData)other;
            if (!this.processName.equals(applicationExitInfoData.processName)) return false;
            if (this.reasonCode != applicationExitInfoData.reasonCode) return false;
            if (this.importance != applicationExitInfoData.importance) return false;
            if (this.pss != applicationExitInfoData.pss) return false;
            if (this.rss != applicationExitInfoData.rss) return false;
            if (this.timestamp != applicationExitInfoData.timestamp) return false;
            String otherTraceFile = applicationExitInfoData.traceFile;
            String traceFile = this.traceFile;
            // Two null trace files count as equal, but a null against a non-null one does not.
            if (traceFile == null) {
                if (otherTraceFile != null) return false;
            } else if (!traceFile.equals(otherTraceFile)) return false;
            List otherMappings = applicationExitInfoData.buildIdMappings;
            List mappings = this.buildIdMappings;
            // Same null-aware rule as traceFile: both null is a match, and one null is a mismatch.
            if (mappings == null) {
                if (otherMappings == null) return result;
                return false;
            } else {
                if (mappings.equals(otherMappings)) return result;
            }
            return false;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // Folds the fields in the same order that equals compares them, each step XORing in the
        // next value and then multiplying by 1000003. Records that are equal therefore hash alike.
        int hash = ((((this.pid ^ 0xF4243) * 1000003 ^ this.processName.hashCode()) * 1000003 ^ this.reasonCode) * 1000003 ^ this.importance) * 1000003;
        long pss = this.pss;
        long rss = this.rss;
        long timestamp = this.timestamp;
        String traceFile = this.traceFile;
        // Each long becomes an int by XORing its high 32 bits into its low 32. For example, pss
        // 0x100000002 gives 0x100000003, which casts to 3. A null traceFile contributes 0.
        int combined = ((((hash ^ (int)(pss ^ pss >>> 32)) * 1000003 ^ (int)(rss ^ rss >>> 32)) * 1000003 ^ (int)(timestamp ^ timestamp >>> 32)) * 1000003 ^ (traceFile == null ? 0 : traceFile.hashCode())) * 1000003;
        List mappings = this.buildIdMappings;
        // A null mapping list adds 0, which matches equals treating two null lists as equal.
        return combined ^ (mappings != null ? mappings.hashCode() : 0);
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("ApplicationExitInfo{pid=");
        builder.append(this.pid);
        builder.append(", processName=");
        builder.append(this.processName);
        builder.append(", reasonCode=");
        builder.append(this.reasonCode);
        builder.append(", importance=");
        builder.append(this.importance);
        builder.append(", pss=");
        builder.append(this.pss);
        builder.append(", rss=");
        builder.append(this.rss);
        builder.append(", timestamp=");
        builder.append(this.timestamp);
        builder.append(", traceFile=");
        builder.append(this.traceFile);
        // The printed labels differ from the Java names: the prefix is ApplicationExitInfo and the
        // list appears as buildIdMappingForArch.
        builder.append(", buildIdMappingForArch=");
        builder.append(this.buildIdMappings);
        builder.append("}");
        return builder.toString();
    }
}
