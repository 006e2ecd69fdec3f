/*
 * Defers loading one value parameter's annotations. It captures the deserialization context, the
 * containing declaration, the callable proto, its kind, the index and the parameter proto. On
 * invoke it takes the annotation loader from the owner's components, loads the annotations for
 * exactly those arguments, and passes the resulting Iterable through kotlin.collections.c.L0.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.reflect.jvm.internal.impl.metadata.ProtoBuf$ValueParameter;
import kotlin.reflect.jvm.internal.impl.protobuf.GeneratedMessageLite;
import kotlin.reflect.jvm.internal.impl.serialization.deserialization.AnnotatedCallableKind;

public final class ValueParameterSupplier implements Function0 {
    public final ProtoContext owner;
    public final k12 container;
    public final GeneratedMessageLite.ExtendableMessage proto;
    public final AnnotatedCallableKind kind;
    public final int index;
    public final ProtoBuf$ValueParameter parameterProto;

    public ValueParameterSupplier(ProtoContext owner, k12 container, GeneratedMessageLite.ExtendableMessage proto, AnnotatedCallableKind kind, int index, ProtoBuf$ValueParameter parameterProto) {
        this.owner = owner;
        this.container = container;
        this.proto = proto;
        this.kind = kind;
        this.index = index;
        this.parameterProto = parameterProto;
    }

    @Override
    public final Object invoke() {
        // Both casts assume the components object is a ComponentHolder and its loader a
        // BinaryAnnotationLoader. Any other type fails here with ClassCastException.
        ParameterAnnotationLoader deserializer = (BinaryAnnotationLoader) ((ComponentHolder) owner.context.components).annotationLoader;
        k12 container = this.container;
        AnnotatedCallableKind kind = this.kind;
        ProtoBuf$ValueParameter parameter = this.parameterProto;
        return kotlin.collections.c.L0((Iterable) deserializer.loadParameterAnnotations(container, proto, kind, index, parameter));
    }
}
