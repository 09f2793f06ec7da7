/*
 * Checks, under Robolectric, the binder traffic that an ll built on a local Binder produces. The
 * Binder records each transaction as its code followed by what it could read. The test compares
 * the twelve records, in call order, with the expected list. Every call except w passes the same
 * wrapper, and the receiver recognises that wrapper by reference.
 */
package com.google.android.gms.internal.ads;

import static org.junit.Assert.assertEquals;

import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Parcel;

import com.google.android.gms.dynamic.IObjectWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class RewardedVideoListenerProxyTest {
    private static final String DESCRIPTOR = "com.google.android.gms.ads.internal.reward.mediation.client.IMediationRewardedVideoAdListener";
    private final IBinder wrapperBinder = new Binder();
    /**
     * IObjectWrapper is given as a lambda that returns one fixed Binder, so the receiving side can
     * tell this wrapper apart from any other binder by identity.
     */
    private final IObjectWrapper wrapper = () -> wrapperBinder;
    private final List<String> received = new ArrayList<>();

    /** The receiving side: reads each call as "code: arguments". */
    private final Binder listener = new Binder() {
        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // Throws unless the parcel begins with this interface token, so a record is only added
            // for parcels written under DESCRIPTOR.
            data.enforceInterface(DESCRIPTOR);
            StringBuilder call = new StringBuilder().append(code).append(':');
            // Code 12 carries a Bundle instead of a wrapper: an int, expected to be 1, then the
            // bundle, whose reward string is recorded.
            if (code == 12) {
                call.append(' ').append(data.readInt()).append(' ')
                        .append(Bundle.CREATOR.createFromParcel(data).getString("reward"));
            } else {
                // Anything left after the binder is read as ints. For code 7 the expected trailing
                // 1 is the non-null marker that cf0.d writes, and nothing follows it because nl
                // writes no fields.
                call.append(data.readStrongBinder() == wrapperBinder ? " wrapper" : " other");
                while (data.dataAvail() > 0) {
                    call.append(' ').append(data.readInt());
                }
            }
            received.add(call.toString());
            // Writing no exception lets a sender that calls readException on the reply carry on
            // without throwing.
            reply.writeNoException();
            return true;
        }
    };

    @Test
    public void eachCallSendsItsArgumentsInOrderUnderItsOwnCode() {
        ll proxy = new ll(listener);
        Bundle bundle = new Bundle();
        bundle.putString("reward", "coins");
        proxy.k1(wrapper);
        proxy.u1(wrapper, 3);
        proxy.U5(wrapper);
        proxy.z4(wrapper);
        proxy.t3(wrapper);
        proxy.G1(wrapper);
        proxy.d6(wrapper, new nl());
        proxy.p6(wrapper);
        proxy.V2(wrapper, 9);
        proxy.Q4(wrapper);
        proxy.p5(wrapper);
        proxy.w(bundle);
        assertEquals(Arrays.asList("1: wrapper", "2: wrapper 3", "3: wrapper", "4: wrapper", "5: wrapper",
                "6: wrapper", "7: wrapper 1", "8: wrapper", "9: wrapper 9", "10: wrapper", "11: wrapper",
                "12: 1 coins"), received);
    }
}
