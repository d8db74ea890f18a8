/*
 * Classifies each received intent as a USB or media connection, or as a disconnection, and reports
 * the result to a listener.
 */
package com.zenriro.pieparent.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbManager;
import android.os.BatteryManager;

public class UsbConnectionReceiver extends BroadcastReceiver {
    private UsbConnectionListener listener;

    public UsbConnectionReceiver(UsbConnectionListener listener) {
        this.listener = listener;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AppLogger.logDebug("Action to perform",action);
        // getExtras must be non-null for every delivered intent; a missing plugged extra reads as
        // 0, which matches no USB value and ends in onDisconnected.
        int plugged = intent.getExtras().getInt("plugged");
        // An attach or mount action reports type 1 before the plugged value is checked; type 2
        // means charging from a USB port, and every other intent reports onDisconnected.
        if ((UsbManager.ACTION_USB_ACCESSORY_ATTACHED.equals(action)) ||
                (UsbManager.ACTION_USB_DEVICE_ATTACHED.equals(action)) ||
                (Intent.ACTION_MEDIA_MOUNTED.equals(action))) {
            AppLogger.logDebug("Connect to pc1","TRUE");
            listener.onConnected(1);
        }else if(plugged==BatteryManager.BATTERY_PLUGGED_USB)
        {
            AppLogger.logDebug("Connect to pc","TRUE");
            listener.onConnected(2);
        } else {
            AppLogger.logDebug("Connect to pc","FALSE");
            listener.onDisconnected();
        }
    }

    public interface UsbConnectionListener {
        void onDisconnected();

        void onConnected(int type);
    }
}
