/*
 * Serializer singleton that converts between encoders or decoders and w_2 values by delegating to
 * the serializer built by u3.f_2.H. It reports JsonObjectDescriptor as its descriptor.
 */
package app.json;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;
import wi.b_2;
import xi.g_2;
import yi.c_2;
import yi.d_2;
import zi.o1_2;

public final class JsonObjectSerializer implements b_2 {
    public static final JsonObjectSerializer INSTANCE = new JsonObjectSerializer();
    public static final JsonObjectDescriptor b = JsonObjectDescriptor.INSTANCE;

    @Override // wi.b_2
    public final Object deserialize(c_2 decoder) {
        Intrinsics.checkNotNullParameter(decoder, "decoder");
        u3.f_2.I(decoder);
        o1_2 o = o1_2.a;
        // u3.f_2.I runs on the decoder first; the decoded map is then wrapped in a new w_2.
        return new w_2((Map) u3.f_2.H(m_2.a).deserialize(decoder));
    }

    @Override // wi.b_2
    public final g_2 getDescriptor() {
        return b;
    }

    @Override // wi.b_2
    public final void serialize(d_2 encoder, Object obj) {
        // The cast comes before the null checks, so a non-null value of another type fails with
        // ClassCastException.
        w_2 value = (w_2) obj;
        Intrinsics.checkNotNullParameter(encoder, "encoder");
        Intrinsics.checkNotNullParameter(value, "value");
        u3.f_2.J(encoder);
        o1_2 o = o1_2.a;
        u3.f_2.H(m_2.a).serialize(encoder, value);
    }
}
