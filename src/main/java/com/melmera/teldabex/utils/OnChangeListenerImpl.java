/*
 * Broadcasts changed objects to registered listeners through one shared instance. fresh wraps the
 * object in a Message, and the Handler then hands it to every non-null listener on the Handler's
 * thread, so delivery happens after fresh returns. Registration and delivery both lock the
 * listeners list, so a listener is never added or removed while a delivery loop is running.
 */
package com.melmera.teldabex.utils;

import android.os.Handler;
import android.os.Message;

import java.util.ArrayList;
import java.util.List;

public class OnChangeListenerImpl<T> {
    static OnChangeListenerImpl listener;
    private List<OnChangeListener> listeners = null;
    private Handler handler = null;

    private OnChangeListenerImpl() {
        listeners = new ArrayList<OnChangeListener>();
        // Handler() binds to the Looper of the thread that first calls getInstance, so that thread
        // must have a Looper, and every onChange call runs on it.
        handler = new Handler() {
            @Override
            public void handleMessage(Message msg) {
                synchronized (listeners) {
                    for (Object arg : listeners) {
                        OnChangeListener listener = (OnChangeListener)arg;
                        if(listener != null){
                            listener.onChange(msg.obj);
                        }
                    }
                }
            }
        };
    }

    public static OnChangeListenerImpl getInstance() {
        if(listener == null)
            listener = new OnChangeListenerImpl();
        return listener;
    }

    public void fresh(T o) {
        Message msg = new Message();
        msg.obj = o;
        handler.sendMessage(msg);
    }

    public void registerChangeListener(OnChangeListener listener) {
        synchronized (listeners) {
            for(Object arg : listeners) {
                OnChangeListener lis = (OnChangeListener)arg;
                // Duplicates are found by identity, so registering the same listener twice keeps
                // one entry; a null listener is stored once and skipped at delivery.
                if(lis == listener)
                    return;
            }
            listeners.add(listener);
        }
    }

    public void unregisterChangeListener(OnChangeListener listener) {
        synchronized (listeners) {
            for(Object arg : listeners) {
                OnChangeListener lis = (OnChangeListener)arg;
                if(lis == listener) {
                    listeners.remove(listener);
                    break;
                }
            }
        }
    }

}
