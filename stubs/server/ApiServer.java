// Stand-in for the app's character API server (no address or server comes with the app): an HTTPS
// server on 127.0.0.1 that answers GET /lvt/data.json with the online characters found under
// stubs/server/lvt/<character>/<row>-<col>/ (colour folders or plain layer files, nav.png last,
// as the app's asset folders) and serves those placeholder pictures. Its self-signed certificate
// is made at each start (JDK keytool) and written as <out>/server.crt for the client to trust.
// Run: java stubs/server/ApiServer.java [port] [out folder]   (defaults 8443, target/api-server)
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.File;
import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class ApiServer {
    static final File ROOT = new File("stubs/server");

    public static void main(String[] args) throws Exception {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8443;
        File out = new File(args.length > 1 ? args[1] : "target/api-server");
        out.mkdirs();
        File keystore = new File(out, "server.p12");
        keystore.delete();
        String keytool = System.getProperty("java.home") + "/bin/keytool";
        run(keytool, "-genkeypair", "-alias", "api", "-keyalg", "RSA", "-keysize", "2048", "-validity", "2",
            "-dname", "CN=127.0.0.1", "-ext", "SAN=ip:127.0.0.1", "-storetype", "PKCS12",
            "-keystore", keystore.getPath(), "-storepass", "changeit");
        run(keytool, "-exportcert", "-rfc", "-alias", "api", "-keystore", keystore.getPath(),
            "-storepass", "changeit", "-file", new File(out, "server.crt").getPath());

        KeyStore store = KeyStore.getInstance("PKCS12");
        try (FileInputStream in = new FileInputStream(keystore)) {
            store.load(in, "changeit".toCharArray());
        }
        KeyManagerFactory keys = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        keys.init(store, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(keys.getKeyManagers(), null, null);

        HttpsServer server = HttpsServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.setHttpsConfigurator(new HttpsConfigurator(ssl));
        server.createContext("/", exchange -> {
            String path = exchange.getRequestURI().getPath();
            File file = new File(ROOT, path);
            byte[] body;
            String type;
            if (path.equals("/lvt/data.json")) {
                body = characters(new File(ROOT, "lvt")).getBytes("UTF-8");
                type = "application/json";
            } else if (!path.contains("..") && file.isFile()) {
                body = Files.readAllBytes(file.toPath());
                type = "image/png";
            } else {
                exchange.sendResponseHeaders(404, -1);
                exchange.close();
                return;
            }
            exchange.getResponseHeaders().set("Content-Type", type);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(body);
            }
        });
        server.start();
        System.out.println("API server on https://127.0.0.1:" + port + "/lvt/data.json");
    }

    /** {"data":[{"name":..., "parts":[{"position":"R-C","parts":"1.png,2.png","colorArray":"HEX,HEX","quantity":N,"level":R}]}]} */
    static String characters(File lvt) {
        List<String> list = new ArrayList<>();
        for (File character : sorted(lvt)) {
            if (!character.isDirectory()) continue;
            List<String> parts = new ArrayList<>();
            for (File category : sorted(character)) {
                if (!category.isDirectory()) continue;
                List<String> colors = new ArrayList<>();
                List<String> layers = new ArrayList<>();
                for (File entry : sorted(category)) {
                    if (entry.isDirectory()) colors.add(entry.getName());
                    else if (!entry.getName().equals("nav.png")) layers.add(entry.getName());
                }
                if (!colors.isEmpty()) {
                    for (File layer : sorted(new File(category, colors.get(0)))) layers.add(layer.getName());
                }
                parts.add(String.format("{\"position\":\"%s\",\"parts\":\"%s\",\"colorArray\":\"%s\",\"quantity\":%d,\"level\":%s}",
                    category.getName(), String.join(",", layers), String.join(",", colors), layers.size(),
                    category.getName().split("-")[0]));
            }
            list.add(String.format("{\"name\":\"%s\",\"parts\":[%s]}", character.getName(), String.join(",", parts)));
        }
        return "{\"data\":[" + String.join(",", list) + "]}";
    }

    static File[] sorted(File folder) {
        File[] files = folder.listFiles();
        Arrays.sort(files);
        return files;
    }

    static void run(String... command) throws Exception {
        Process process = new ProcessBuilder(command).inheritIO().start();
        if (process.waitFor() != 0) throw new IllegalStateException("failed: " + String.join(" ", command));
    }
}
