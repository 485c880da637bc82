package com.bellavio.yzgshop.server;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;

/**
 * Stand-in for the line (network) receipt printer, a device: it listens on loopback like a
 * printer's raw port and keeps the bytes of each job it is sent.
 */
public class LinePrinter {
    private final ServerSocket serverSocket;
    private volatile byte[] lastJob = new byte[0];

    public LinePrinter() throws IOException {
        serverSocket = new ServerSocket(0, 1, InetAddress.getLoopbackAddress());
        Thread thread = new Thread(this::serve, "line-printer");
        thread.setDaemon(true);
        thread.start();
    }

    /** The address to set as the printer's: host:port. */
    public String address() {
        return "127.0.0.1:" + serverSocket.getLocalPort();
    }

    /** The bytes of the last finished job. */
    public byte[] lastJob() {
        return lastJob;
    }

    public void stop() throws IOException {
        serverSocket.close();
    }

    private void serve() {
        while (!serverSocket.isClosed()) {
            try (Socket socket = serverSocket.accept(); InputStream in = socket.getInputStream()) {
                ByteArrayOutputStream job = new ByteArrayOutputStream();
                byte[] buffer = new byte[4096];
                for (int n; (n = in.read(buffer)) > 0; ) {
                    job.write(buffer, 0, n);
                }
                lastJob = job.toByteArray();
            } catch (IOException e) {
                return;
            }
        }
    }
}
