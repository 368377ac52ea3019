/*
 * Stand-in for the phone's IR emitter (a device is not rebuilt here): a Robolectric shadow that
 * lets ConsumerIrManager be made, reports an emitter and records each transmit.
 */
package standin;

import android.content.Context;
import android.hardware.ConsumerIrManager;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

@Implements(ConsumerIrManager.class)
public class ShadowConsumerIrManager {
    /**
     * Every pattern sent, in order; the carrier frequency of each is in frequencies.
     */
    public static final List<int[]> transmitted = new CopyOnWriteArrayList<>();
    public static final List<Integer> frequencies = new CopyOnWriteArrayList<>();

    @Implementation
    protected void __constructor__(Context context) {
    }

    @Implementation
    protected boolean hasIrEmitter() {
        return true;
    }

    @Implementation
    protected void transmit(int carrierFrequency, int[] pattern) {
        frequencies.add(carrierFrequency);
        transmitted.add(pattern.clone());
    }
}
