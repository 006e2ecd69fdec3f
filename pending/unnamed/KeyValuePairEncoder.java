/*
 * Encodes one pair object as two named fields. The static block builds the shared instance and the
 * key and value descriptors once. a then writes the object's a and b values to the tu1 context
 * under those descriptors.
 */
package unnamed;

import java.io.IOException;

public final class KeyValuePairEncoder
implements su1 {
    public static final KeyValuePairEncoder instance;
    public static final cq0 keyField;
    public static final cq0 valueField;

    static {
        instance = new KeyValuePairEncoder();
        keyField = cq0.a("key");
        valueField = cq0.a("value");
    }

    @Override
    public final void a(Object object, Object obj) throws IOException {
        // Casts through d40 and then th, so an object of any other type throws ClassCastException
        // here.
        th attribute = (th) ((d40) object);
        tu1 context = (tu1) obj;
        context.a(KeyValuePairEncoder.keyField, attribute.a);
        context.a(KeyValuePairEncoder.valueField, attribute.b);
    }
}
