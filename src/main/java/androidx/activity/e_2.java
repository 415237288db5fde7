package androidx.activity;

public final class e_2 implements wf.a_2 {
    public final ComponentActivity activity;

    public e_2(ComponentActivity componentActivity) {
        this.activity = componentActivity;
    }

    @Override // wf.a_2
    public final Object invoke() {
        // invoke must return an Object, so null follows the report.
        this.activity.reportFullyDrawn();
        return null;
    }
}
