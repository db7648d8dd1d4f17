package com.fenveren.complaintbox.Utils;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.provider.Telephony;
import android.support.v4.content.LocalBroadcastManager;
import android.telephony.SmsMessage;

/**
 * Hands the text of an incoming SMS to the open screen as the local broadcast "otp".
 */
public class SmsReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        StringBuilder message = new StringBuilder();
        for (SmsMessage sms : Telephony.Sms.Intents.getMessagesFromIntent(intent)) {
            message.append(sms.getMessageBody());
        }
        Intent otp = new Intent("otp");
        otp.putExtra("message", message.toString());
        LocalBroadcastManager.getInstance(context).sendBroadcast(otp);
    }
}
