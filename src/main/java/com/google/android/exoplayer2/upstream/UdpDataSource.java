/*
 * Receives a UDP stream by binding a datagram socket to the host and port of the DataSpec URI, and
 * joins the group first when that host is a multicast address. Each datagram lands in one fixed
 * 2000-byte buffer. read then hands the datagram out over as many calls as the caller's buffer
 * size needs, using packetRemaining to track progress. open must run before read, and close
 * releases everything so the object can be opened again.
 */
package com.google.android.exoplayer2.upstream;

import android.net.Uri;

import datasource.BaseDataSource;
import datasource.DataSpec;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.net.SocketException;

public final class UdpDataSource extends BaseDataSource {

    /**
     * Applied in open, so receive blocks at most this long before failing.
     */
    public final int socketTimeoutMillis;
    /**
     * Backing array for packet; DatagramPacket cuts longer datagrams to these 2000 bytes.
     */
    public final byte[] packetBuffer;
    public final DatagramPacket packet;
    public MulticastSocket multicastSocket;
    public Uri uri;
    public DatagramSocket socket;
    public InetAddress address;
    public InetSocketAddress socketAddress;
    public boolean opened;
    /**
     * Bytes of the current datagram not yet copied out; zero makes the next read receive a new
     * datagram.
     */
    public int packetRemaining;

    public UdpDataSource() {
        super(true);
        this.socketTimeoutMillis = 8000;
        this.packetBuffer = new byte[2000];
        this.packet = new DatagramPacket(this.packetBuffer, 0, 2000);
    }

    @Override
    public Uri getUri() {
        return this.uri;
    }

    @Override
    public long open(DataSpec dataSpec) throws UdpDataSourceException {
        this.uri = dataSpec.uri;
        String host = this.uri.getHost();
        int port = this.uri.getPort();
        this.transferInitializing(dataSpec);

        try {
            this.address = InetAddress.getByName(host);
            this.socketAddress = new InetSocketAddress(this.address, port);
            // The socket is bound to this address, not connected, so it receives what arrives at
            // that host and port.
            if (this.address.isMulticastAddress()) {
                this.multicastSocket = new MulticastSocket(this.socketAddress);
                this.socket = this.multicastSocket;
                this.multicastSocket.joinGroup(this.address);
            } else {
                this.socket = new DatagramSocket(this.socketAddress);
            }
        } catch (IOException e) {
            throw new UdpDataSourceException(e);
        }

        try {
            this.socket.setSoTimeout(this.socketTimeoutMillis);
        } catch (SocketException e) {
            throw new UdpDataSourceException(e);
        }

        // Set only after both try blocks succeed, so close reports transferEnded only for a
        // transfer that started.
        this.opened = true;
        this.transferStarted(dataSpec);
        return -1L;
    }

    @Override
    public int read(byte[] buffer, int offset, int readLength) throws UdpDataSourceException {
        if (readLength == 0) {
            return 0;
        } else {
            int bytesToCopy;
            if (this.packetRemaining == 0) {
                try {
                    // A timeout here surfaces as an IOException and is wrapped below.
                    this.socket.receive(this.packet);
                } catch (IOException e) {
                    throw new UdpDataSourceException(e);
                }

                // The whole datagram is counted as transferred on receipt, not as it is copied
                // out.
                this.packetRemaining = this.packet.getLength();
                this.bytesTransferred(this.packetRemaining);
            }

            bytesToCopy = this.packet.getLength();
            // For a 1316-byte datagram read 1000 at a time, the first call copies from 0 and
            // leaves 316. The second starts at 1316 - 316 = 1000 and copies the last 316.
            int packetOffset = bytesToCopy - this.packetRemaining;
            bytesToCopy = Math.min(this.packetRemaining, readLength);
            System.arraycopy(this.packetBuffer, packetOffset, buffer, offset, bytesToCopy);
            this.packetRemaining -= bytesToCopy;
            return bytesToCopy;
        }
    }

    @Override
    public void close() {
        this.uri = null;
        if (this.multicastSocket != null) {
            // Leaving the group is best effort; a failure is ignored so the socket is still
            // closed.
            try {
                this.multicastSocket.leaveGroup(this.address);
            } catch (IOException e) {
            }

            this.multicastSocket = null;
        }

        if (this.socket != null) {
            this.socket.close();
            this.socket = null;
        }

        this.address = null;
        this.socketAddress = null;
        this.packetRemaining = 0;
        if (this.opened) {
            this.opened = false;
            this.transferEnded();
        }

    }

    public static final class UdpDataSourceException extends IOException {
        public UdpDataSourceException(IOException cause) {
            super(cause);
        }
    }
}
