// Stand-in for the upload service behind https://rootsmanager.example/androidServ/uploadRootData.php,
// a server that can't be had here. It serves HTTPS on 127.0.0.1:443 with the default SSL context (key
// from -Djavax.net.ssl.keyStore), reads the url-encoded form that AddNewRoot posts, stores rootData as
// <rootNumber>.json and a base64 image as <rootNumber>.jpg, and answers "YY" when it stored an image,
// "Y" when it stored the record alone and "N" when rootData is missing.
package uploadservice;

import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.file.Files;
import java.util.Base64;
import java.util.HashMap;
import java.util.Map;
import javax.net.ssl.SSLContext;

import static java.nio.charset.StandardCharsets.UTF_8;

public class UploadService {

    public static HttpsServer start(File folder) throws Exception {
        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(SSLContext.getDefault()));
        server.createContext("/androidServ/uploadRootData.php", exchange -> {
            Map<String, String> form = new HashMap<>();
            for (String pair : new String(exchange.getRequestBody().readAllBytes(), UTF_8).split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    form.put(URLDecoder.decode(pair.substring(0, eq), UTF_8), URLDecoder.decode(pair.substring(eq + 1), UTF_8));
                }
            }
            String answer = "N";
            if (form.containsKey("rootData")) {
                String rootNumber = form.get("rootNumber");
                Files.writeString(new File(folder, rootNumber + ".json").toPath(), form.get("rootData"));
                answer = "Y";
                if (form.containsKey("image")) {
                    Files.write(new File(folder, rootNumber + ".jpg").toPath(), Base64.getMimeDecoder().decode(form.get("image")));
                    answer = "YY";
                }
            }
            byte[] body = answer.getBytes(UTF_8);
            exchange.getResponseHeaders().set("Content-Type", "text/plain; charset=utf-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        server.start();
        return server;
    }

    public static void main(String[] args) throws Exception {
        File folder = new File(args.length > 0 ? args[0] : "uploads");
        folder.mkdirs();
        start(folder);
        System.out.println("Upload service on https://127.0.0.1:443, storing in " + folder.getAbsolutePath());
    }
}
