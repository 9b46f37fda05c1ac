/*
 * Checks the request paths of the two app-list endpoints against a local HTTP server that echoes
 * each request's path back as a one-element JSON array.
 */
package norrelin.story.downloader.status;

import static org.junit.Assert.assertEquals;

import com.google.gson.JsonArray;
import com.sun.net.httpserver.HttpServer;

import org.junit.After;
import org.junit.Test;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiInterfaceTest {

    private final String defaultBaseUrl = Glob.BASE_URL;
    private HttpServer server;

    @After
    public void stop() {
        // Glob.BASE_URL is static, so it is put back after each test for the other tests.
        Glob.BASE_URL = defaultBaseUrl;
        server.stop(0);
    }

    @Test
    public void appListsResolveTheirPathsAgainstTheBaseUrl() throws Exception {
        // Port 0 lets the system pick a free port, which is read back below through getAddress.
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            byte[] body = ("[\"" + exchange.getRequestURI().getPath() + "\"]").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        Glob.BASE_URL = "http://127.0.0.1:" + server.getAddress().getPort() + "/api/";
        ApiInterface api = new Retrofit.Builder().baseUrl(Glob.BASE_URL)
                .addConverterFactory(GsonConverterFactory.create()).build().create(ApiInterface.class);

        JsonArray apps = api.getAllApp().execute().body();
        assertEquals("/api/admin/NorreLin/NorreLinApplication.php", apps.get(0).getAsString());
        JsonArray hot = api.getAllAppHot().execute().body();
        // This path lacks /api/, so the second endpoint resolves from the host root, while the
        // first is appended to the base path.
        assertEquals("/admin/NorreLin/NorreLinHotApp.php", hot.get(0).getAsString());
    }
}
