/*
 * Host card emulation service that answers no command: each APDU is reported unhandled and gets no
 * response bytes.
 */
package com.calculator.app.hider.space.services;

import android.nfc.cardemulation.HostApduService;
import android.os.Bundle;

public class PaymentStubService extends HostApduService {

    @Override
    public byte[] processCommandApdu(byte[] commandApdu, Bundle extras) {
        notifyUnhandled();
        return null;
    }

    @Override
    public void onDeactivated(int reason) {

    }

}
