/*
 * Lists the paired Bluetooth devices and opens an RFCOMM socket to one of them for printing. A
 * failed connection reaches callers as null rather than an exception, and the socket they get back
 * is theirs to close.
 */
package com.bellavio.yzgshop.util;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothSocket;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class BluetoothUtils {
    /** The serial port profile that Bluetooth receipt printers speak. */
    private static final UUID SERIAL_PORT = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");

    /** The devices paired with this one; empty when there is no Bluetooth. */
    public static List<BluetoothDevice> getPairedDevices() {
        BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
        // The bonded set is copied into a new list, so callers may change the list.
        return adapter == null ? new ArrayList<BluetoothDevice>() : new ArrayList<>(adapter.getBondedDevices());
    }

    /** A connected serial socket to the device, or null when it can't connect. */
    public static BluetoothSocket connectSocket(BluetoothDevice device) {
        try {
            BluetoothSocket socket = device.createRfcommSocketToServiceRecord(SERIAL_PORT);
            // connect blocks until the link is made or fails.
            socket.connect();
            return socket;
        } catch (IOException e) {
            // Any IOException, whether from creating the socket or from connecting, ends here as
            // null.
            return null;
        }
    }
}
