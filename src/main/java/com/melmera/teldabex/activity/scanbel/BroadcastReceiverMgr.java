/*
 * Listens for phone state broadcasts and, while the phone is ringing, calls sendPhone on the
 * IphoneSettingActivity passed to its constructor. onReceive filters by action and passes matching
 * intents to doReceivePhone. doReceivePhone checks the current call state from TelephonyManager.
 */
package com.melmera.teldabex.activity.scanbel;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.util.Log;

public class BroadcastReceiverMgr extends BroadcastReceiver {
    private final String TAG = "BroadcastReceiverMgr";
    private IphoneSettingActivity iphoneSettingActivity;
    /**
     * The activity stays null here, so a receiver built this way logs broadcasts but never calls
     * sendPhone.
     */
    public BroadcastReceiverMgr(){

    }
    public static int fsw = 0;
    public static final String B_PHONE_STATE = "android.intent.action.PHONE_STATE";
    public BroadcastReceiverMgr(IphoneSettingActivity iphoneSettingActivity){
        this.iphoneSettingActivity = iphoneSettingActivity ;
    }
    public void doReceivePhone(Context context, Intent intent) {
        String phoneNumber = intent.getStringExtra(TelephonyManager.EXTRA_INCOMING_NUMBER);
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        // The call state is read when the broadcast arrives. Only RINGING acts; idle and off-hook
        // fall to the default branch and do nothing.
        int state = telephony.getCallState();
        switch(state){
            case TelephonyManager.CALL_STATE_RINGING:   //  响铃
                if(iphoneSettingActivity != null){
                    iphoneSettingActivity.sendPhone();}
                break;
            default:
                break;
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        Log.i(TAG, "[Broadcast]" + action);
        // Only the phone state action is handled; every other action is just logged.
        if (action.equals(B_PHONE_STATE)) {
            Log.i(TAG, "[Broadcast]PHONE_STATE");
            doReceivePhone(context, intent);
        }
    }


}
