/*
 * Serializes a rollout assignment into four named fields through an encoder context. The three
 * string-like values are written as objects and templateVersion as a long. The field descriptors
 * are built once and shared, and INSTANCE serves as the single encoder, since the class has no
 * per-call state.
 */
package unnamed;

import java.io.IOException;

public final class RolloutAssignmentEncoder implements su1 {
    public static final RolloutAssignmentEncoder INSTANCE = new RolloutAssignmentEncoder();
    public static final cq0 rolloutVariantField = cq0.a("rolloutVariant");
    public static final cq0 parameterKeyField = cq0.a("parameterKey");
    public static final cq0 parameterValueField = cq0.a("parameterValue");
    public static final cq0 templateVersionField = cq0.a("templateVersion");

    @Override
    public final void a(Object value, Object context) throws IOException {
        // Both casts throw ClassCastException when the value or context has an unexpected type,
        // before any field is written.
        RolloutState rolloutAssignment = (RolloutState) value;
        FieldWriter objectEncoderContext = (FieldWriter) context;
        RolloutAssignmentValue assignment = (RolloutAssignmentValue) rolloutAssignment;
        // Fields are written in declaration order: variant, key, value, version.
        objectEncoderContext.writeObject(rolloutVariantField, assignment.rolloutVariant);
        objectEncoderContext.writeObject(parameterKeyField, assignment.parameterKey);
        objectEncoderContext.writeObject(parameterValueField, assignment.parameterValue);
        objectEncoderContext.writeLong(templateVersionField, assignment.templateVersion);
    }
}
