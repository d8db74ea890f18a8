package com.zenriro.pieparent.util;

import android.app.Activity;
import android.content.Intent;
import android.content.IntentFilter;
import android.hardware.usb.UsbManager;

/**
 * Watches the USB connection while its activity is in front: register (resume) in onResume,
 * unregister (pause) in onPause. The state changes are reported to the log.
 */
public class ActivityTracker implements UsbConnectionReceiver.UsbConnectionListener {

    private final Activity activity;
    private final UsbConnectionReceiver receiver;
    private final IntentFilter filter;

    public ActivityTracker(Activity activity) {
        this.activity = activity;
        this.receiver = new UsbConnectionReceiver(this);
        this.filter = new IntentFilter();
        filter.addAction(UsbManager.ACTION_USB_ACCESSORY_ATTACHED);
        filter.addAction(UsbManager.ACTION_USB_DEVICE_ATTACHED);
        // carries the "plugged" extra the receiver reads
        filter.addAction(Intent.ACTION_BATTERY_CHANGED);
    }

    public void register() {
        // ACTION_BATTERY_CHANGED is sticky, so registering delivers the last battery state at once
        // and the receiver reports the current connection straight away.
        activity.registerReceiver(receiver, filter);
    }

    public void unregister() {
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so each call must follow one register.
        activity.unregisterReceiver(receiver);
    }

    /**
     * resume and pause must come in pairs, one pause per resume.
     */
    public void resume() {
        register();
    }

    public void pause() {
        unregister();
    }

    @Override
    public void onConnected(int type) {
        AppLogger.logDebug(activity.getClass().getSimpleName(), "USB connected, type " + type);
    }

    @Override
    public void onDisconnected() {
        AppLogger.logDebug(activity.getClass().getSimpleName(), "USB disconnected");
    }
}
