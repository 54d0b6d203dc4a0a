// Stand-in for the game-list and gift server (gamelist.example, gifts.example): a small JDK HTTP server.
// getAdPercent.htm answers the ad rates from a rates file keyed gameId.channel (unknown: 404);
// getMoreGameList.htm and AppExchangeGifts.htm are plain pages whose buttons call the page's AndroidJS.
// Start: java -cp target/classes gamelist.GameListServer PORT RATES_FILE
package gamelist;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.FileReader;
import java.io.IOException;
import java.io.OutputStream;
import java.io.Reader;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;
import java.util.Properties;

public class GameListServer {

    public static HttpServer start(int port, final String ratesFile) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/getAdPercent.htm", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                Properties rates = new Properties();
                try (Reader in = new FileReader(ratesFile, StandardCharsets.UTF_8)) {
                    rates.load(in);
                }
                Map<String, String> q = query(ex);
                String value = rates.getProperty(q.get("gameId") + "." + q.get("channel"));
                reply(ex, value == null ? 404 : 200, "text/plain", value == null ? "unknown game" : value);
            }
        });
        server.createContext("/getMoreGameList.htm", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                Map<String, String> q = query(ex);
                reply(ex, 200, "text/html", page("More games (game " + q.get("gameId") + ", location " + q.get("location") + ")",
                        "<button onclick=\"AndroidJS.DownloadURL('http://127.0.0.1:" + ex.getLocalAddress().getPort()
                                + "/game.apk')\">Download</button>"
                                + "<button onclick=\"AndroidJS.showPopAD('" + q.get("gameId") + "','1','ad')\">Ad</button>"));
            }
        });
        server.createContext("/AppExchangeGifts.htm", new HttpHandler() {
            public void handle(HttpExchange ex) throws IOException {
                String gameId = query(ex).get("gameId");
                reply(ex, 200, "text/html", page("Gifts for game " + gameId,
                        "<button onclick=\"AndroidJS.showPopAD('" + gameId + "','1','ad')\">Ad</button>"));
            }
        });
        server.start();
        return server;
    }

    private static String page(String title, String buttons) {
        return "<html><body><h1>" + title + "</h1>" + buttons
                + "<button onclick=\"AndroidJS.CloseWeb()\">Close</button></body></html>";
    }

    private static Map<String, String> query(HttpExchange ex) {
        Map<String, String> q = new HashMap<>();
        String raw = ex.getRequestURI().getQuery();
        for (String pair : raw == null ? new String[0] : raw.split("&")) {
            int eq = pair.indexOf('=');
            q.put(eq < 0 ? pair : pair.substring(0, eq), eq < 0 ? "" : pair.substring(eq + 1));
        }
        return q;
    }

    private static void reply(HttpExchange ex, int code, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", type + "; charset=utf-8");
        ex.sendResponseHeaders(code, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        start(Integer.parseInt(args[0]), args[1]);
        System.out.println("game-list server on http://127.0.0.1:" + args[0] + " with rates from " + args[1]);
    }
}
