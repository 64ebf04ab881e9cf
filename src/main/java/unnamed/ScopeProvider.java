/*
 * No-argument function that returns its stored target cast to x0.a.a.a.u0.b.h0. Kinds 0 and 1
 * behave identically, any other kind throws NullPointerException, and a target of another type
 * fails with ClassCastException on invoke.
 */
package unnamed;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class ScopeProvider extends Lambda implements Function0 {
    public final int kind;
    public final Object target;

    public ScopeProvider(int i, Object obj) {
        super(0);
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final Object invoke() {
        int i = this.kind;
        if (i == 0) {
            return (x0.a.a.a.u0.b.h0) this.target;
        }
        if (i == 1) {
            return (x0.a.a.a.u0.b.h0) this.target;
        }
        throw null;
    }
}
