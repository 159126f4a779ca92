/*
 * Holds a single process-wide Socket.IO client for APIClient.SOCKET_URL behind a singleton
 * returned by get(). init must run before the other methods can act: it tears down any earlier
 * socket, creates a new one, starts connecting and registers listeners that log connection events.
 * Every wrapper does nothing while no socket exists. The plain emit sends only while connected,
 * whereas the ack variant needs only a socket.
 */
package com.dortavo.dairysaathi.location;

import com.dortavo.dairysaathi.retrofit.APIClient;

import io.socket.client.Ack;
import io.socket.client.IO;
import io.socket.client.Socket;
import io.socket.emitter.Emitter;

import java.net.URISyntaxException;

public class AppSocket {

    private final String TAG = "AppSocket";
    private static final AppSocket ourInstance = new AppSocket();
    /**
     * Static, so init and setSocket replace the socket for every caller at once.
     */
    private static Socket mSocket;

    public static AppSocket get() {
        return ourInstance;
    }

    private AppSocket() {
    }

    public void init() {
        try {
            if (mSocket != null) {
                // Removing the old socket's listeners and disconnecting it first means that
                // running init again leaves no earlier socket connected with handlers still
                // attached.
                mSocket.off();
                mSocket.disconnect();
                mSocket = null;
            }

            mSocket = IO.socket(APIClient.SOCKET_URL);
            connect();

            mSocket.on("connect", onConnect);
            mSocket.on("disconnect", onDisconnect);
            mSocket.on("connect_error", onError);
            mSocket.on("error", onError);
            mSocket.on("connect_timeout", onTimeOut);
            mSocket.on("reconnecting", onReconnecting);
            mSocket.on("reconnect_error", onReconnectError);
            mSocket.on("reconnect_failed", onReconnectError);

        } catch (URISyntaxException e) {
            // If SOCKET_URL cannot be parsed, mSocket stays null, because any old socket was
            // already cleared, and every wrapper becomes a no-op.
            e.printStackTrace();
        }
    }

    public boolean isConnected() {
        return mSocket != null && mSocket.connected();
    }

    public Socket getSocket() {
        return mSocket;
    }

    public Socket setSocket(Socket mSocket) {
        // Swaps in the given socket without disconnecting the previous one or moving its
        // listeners.
        AppSocket.mSocket = mSocket;
        return AppSocket.mSocket;
    }

    public void connect() {
        if (mSocket != null && !mSocket.connected()) {
            mSocket.connect();
        }
    }

    public void disconnect() {
        if (mSocket != null) {
            mSocket.disconnect();
        }
    }

    public void emit(String key, Object... data) {
        // Messages are dropped without notice while the socket is disconnected.
        if (mSocket != null && mSocket.connected()) {
            mSocket.emit(key, data);
        }
    }

    public void emit(String key, Object[] data, Ack ack) {
        // Unlike the plain emit, this variant checks only that a socket exists, not that it is
        // connected.
        if (mSocket != null) {
            mSocket.emit(key, data, ack);
        }
    }

    public void on(String key, Emitter.Listener listener) {
        if (mSocket != null) {
            mSocket.on(key, listener);
        }
    }

    public void off() {
        // With no key, this removes every listener, including the logging ones that init
        // registered.
        if (mSocket != null) {
            mSocket.off();
        }
    }

    public void off(String key) {
        if (mSocket != null) {
            mSocket.off(key);
        }
    }

    public void off(String key, Emitter.Listener listener) {
        if (mSocket != null) {
            mSocket.off(key, listener);
        }
    }


    private Emitter.Listener onConnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            // Each connection listener only logs through Logger at error level; this one also
            // reads the shared socket's id.
            Logger.INSTANCE.e(TAG, "onConnect called:" + mSocket.id());
        }
    };

    private Emitter.Listener onDisconnect = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Logger.INSTANCE.e(TAG, "onDisconnect called");
        }
    };

    private Emitter.Listener onError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Logger.INSTANCE.e(TAG, "onError called");
        }
    };

    private Emitter.Listener onTimeOut = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Logger.INSTANCE.e(TAG, "onTimeOut called");
        }
    };

    private Emitter.Listener onReconnecting = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Logger.INSTANCE.e(TAG, "onReconnecting called");
        }
    };

    private Emitter.Listener onReconnectError = new Emitter.Listener() {
        @Override
        public void call(Object... args) {
            Logger.INSTANCE.e(TAG, "onReconnectError called");
        }
    };
}
