/*
 * Describes the kotlinx.serialization JsonObject type by using field d of the serializer built by
 * u3.f_2.H as a delegate. Name lookup, element count, per-index checks and element descriptors go
 * to that delegate. The serial name, kind, annotation lists and boolean flags are fixed answers.
 * Calling getClass on the delegate before a fixed answer still throws if it is null.
 */
package app.json;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import lf.q_2;
import xi.g_2;
import xi.n_2;
import xi.o_2;
import zi.f0_2;
import zi.o1_2;

public final class JsonObjectDescriptor implements g_2 {
    public static final JsonObjectDescriptor INSTANCE = new JsonObjectDescriptor();
    public static final String serialName = "kotlinx.serialization.json.JsonObject";

    public final f0_2 a;

    public JsonObjectDescriptor() {
        o1_2 o = o1_2.a;
        // INSTANCE makes this run once, when the class is first loaded.
        this.a = u3.f_2.H(m_2.a).d;
    }

    @Override // xi.g_2
    public final String a() {
        return serialName;
    }

    @Override // xi.g_2
    public final boolean c() {
        this.a.getClass();
        // Always false; the getClass call only fails fast if the delegate is null.
        return false;
    }

    @Override // xi.g_2
    public final int d(String str) {
        Intrinsics.checkNotNullParameter(str, "name");
        return this.a.d(str);
    }

    @Override // xi.g_2
    public final int e() {
        return this.a.d;
    }

    @Override // xi.g_2
    public final List f() {
        this.a.getClass();
        return q_2.c;
    }

    @Override // xi.g_2
    public final boolean g() {
        this.a.getClass();
        return false;
    }

    @Override // xi.g_2
    public final n_2 getKind() {
        this.a.getClass();
        return o_2.c;
    }

    @Override // xi.g_2
    public final String h(int i) {
        this.a.getClass();
        // Element names are the index as text; for example, index 2 gives "2".
        return String.valueOf(i);
    }

    @Override // xi.g_2
    public final List i(int i) {
        // The delegate's i(i) is called before the fixed empty answer, so its own index check
        // applies here too.
        this.a.i(i);
        return q_2.c;
    }

    @Override // xi.g_2
    public final g_2 j(int i) {
        return this.a.j(i);
    }

    @Override // xi.g_2
    public final boolean k(int i) {
        this.a.k(i);
        return false;
    }
}
