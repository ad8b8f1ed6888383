// Stand-in for the com.org.step.service pedometer binder (outside module, not served by a registry): the calls a bound client makes on StepService.
package com.org.step.service;

import android.os.Binder;
import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

public interface StepBinder extends IInterface {

    /** True while the service is alive and listening for steps. */
    boolean isRunning() throws RemoteException;

    /** Adds a callback that is told today's step count whenever it changes. */
    void registerCallback(StepCallback callback) throws RemoteException;

    /** Sets the shortest time in milliseconds between two reports to the callbacks. */
    void setInterval(int millis) throws RemoteException;

    /** Same as {@link #setInterval(int)}. */
    void setRate(int millis) throws RemoteException;

    /**
     * Base of the service's binder. The service runs in the app's own process, so a client gets
     * the binder object itself back.
     */
    abstract class Stub extends Binder implements StepBinder {

        private static final String DESCRIPTOR = "com.org.step.service.StepBinder";

        public Stub() {
            attachInterface(this, DESCRIPTOR);
        }

        public static StepBinder asInterface(IBinder binder) {
            if (binder == null) {
                return null;
            }
            IInterface local = binder.queryLocalInterface(DESCRIPTOR);
            return local instanceof StepBinder ? (StepBinder) local : null;
        }

        @Override
        public IBinder asBinder() {
            return this;
        }
    }
}
