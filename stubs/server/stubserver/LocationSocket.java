// Stands in for the dairy's Socket.IO server behind APIClient.SOCKET_URL, which location/AppSocket
// connects to: it keeps the last location each driver emits as a "driver_location" event with
// {driver_id, admin_id, latitude, longitude, time}. Other events are ignored.
package stubserver;

import com.corundumstudio.socketio.Configuration;
import com.corundumstudio.socketio.SocketIOServer;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.util.Map;

final class LocationSocket {

    final int port;
    private final SocketIOServer server;

    LocationSocket(Store store, int port) {
        this.port = port == 0 ? freePort() : port;
        Configuration config = new Configuration();
        config.setHostname(InetAddress.getLoopbackAddress().getHostAddress());
        config.setPort(this.port);
        config.setBossThreads(1);
        config.setWorkerThreads(1);
        server = new SocketIOServer(config);
        server.addEventListener("driver_location", Map.class, (client, data, ack) -> {
            synchronized (store) {
                Store.Driver d = store.driver(String.valueOf(data.get("driver_id")));
                double lat = Store.number(String.valueOf(data.get("latitude")));
                double lng = Store.number(String.valueOf(data.get("longitude")));
                if (d != null && (lat != 0 || lng != 0)) {
                    store.locate(d, lat, lng);
                }
            }
        });
        server.start();
    }

    private static int freePort() {
        try (ServerSocket probe = new ServerSocket(0, 1, InetAddress.getLoopbackAddress())) {
            return probe.getLocalPort();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    /** Stops in the background: netty's threads take a couple of seconds to wind down. */
    void stop() {
        new Thread(server::stop, "stub socket stop").start();
    }
}
