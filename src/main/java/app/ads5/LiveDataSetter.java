/*
 * Callback that forwards a Boolean result into an optional MutableLiveData. The id picks a branch,
 * but every branch does the same work: unbox the argument, set the value when the LiveData is
 * present, and return Unit.
 */
package app.ads5;

import androidx.lifecycle.MutableLiveData;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

public final class LiveDataSetter implements Function1 {
    public final int $id;
    /**
     * May be null; invoke then only checks the argument and returns.
     */
    public final MutableLiveData<Boolean> $isReady;

    public LiveDataSetter(MutableLiveData<Boolean> mutableLiveData, int id) {
        this.$id = id;
        this.$isReady = mutableLiveData;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.$id) {
            case 0:
                ((Boolean) obj).booleanValue();
                MutableLiveData<Boolean> mutableLiveData = this.$isReady;
                if (mutableLiveData != null) {
                    // setValue is LiveData's main-thread setter, so this callback must run on the
                    // main thread.
                    mutableLiveData.setValue((Boolean) obj);
                }
                return Unit.INSTANCE;
            case 1:
                ((Boolean) obj).booleanValue();
                MutableLiveData<Boolean> mutableLiveData2 = this.$isReady;
                if (mutableLiveData2 != null) {
                    mutableLiveData2.setValue((Boolean) obj);
                }
                return Unit.INSTANCE;
            default:
                ((Boolean) obj).booleanValue();
                MutableLiveData<Boolean> mutableLiveData3 = this.$isReady;
                if (mutableLiveData3 != null) {
                    mutableLiveData3.setValue((Boolean) obj);
                }
                return Unit.INSTANCE;
        }
    }
}
