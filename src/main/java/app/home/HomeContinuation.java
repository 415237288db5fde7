/*
 * Holds the suspended state of HomeFragment.collectDataStoreState. Each resume stores the result
 * and calls back into that function with this object, which reads label to continue from where it
 * stopped.
 */
package app.home;

import com.ixvolix.newscreenrecorder.home.ui.HomeFragment;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

public final class HomeContinuation extends ContinuationImpl {
    /**
     * Keeps the fragment across suspension points for the resumed function.
     */
    public HomeFragment savedFragment;
    public Object result;
    public int label;
    public final HomeFragment homeFragment;

    public HomeContinuation(HomeFragment homeFragment, Continuation continuation) {
        super(continuation);
        this.homeFragment = homeFragment;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // Flags the state machine as being resumed
        label |= Integer.MIN_VALUE;
        return HomeFragment.collectDataStoreState(homeFragment, this);
    }
}
