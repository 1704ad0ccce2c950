/*
 * Stand-in for the program's web site, www.acme.example, which cannot be reached here.
 *
 * The program reaches it as its HTTP proxy (-Dhttp.proxyHost=127.0.0.1 -Dhttp.proxyPort=PORT),
 * so the URLs in the code and in confg.txt stay as they are: every request line carries the
 * whole URL. It listens on 127.0.0.1 only, and each answer is computed from the request:
 *   /wallpapers?cat=C&offset=N  listing of category C from wallpaper N+1 on, 24 a page
 *   /wallpaper/C/N              wallpaper N's page, with its Download link
 *   /thumbs/C/N.png             thumbnail, drawn at request time
 *   /files/C-N.png              wallpaper file, drawn at request time
 *   /updates/valvinor.txt       newest version: system property newest.version, 102 by default
 *   /valvinor.htm               help page
 *
 * Run from the project root: java [-Dnewest.version=N] stubs/acmeSite.java [port]
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

public class acmeSite {

    static final String SITE = "http://www.acme.example";
    /** The categories of the shipped confg.txt, each holding WALLS wallpapers. */
    static final List<String> CATS = List.of("nature", "space", "city");
    static final int WALLS = 30;
    static final int PAGE = 24;
    /** This category's listings write the link with two spaces, the other form the site uses. */
    static final String TWO_SPACES = "city";

    static final Pattern WALL_PAGE = Pattern.compile("/wallpaper/(\\w+)/(\\d+)");
    static final Pattern THUMB = Pattern.compile("/thumbs/(\\w+)/(\\d+)\\.png");
    static final Pattern FILE = Pattern.compile("/files/(\\w+)-(\\d+)\\.png");

    public static void main(String[] args) throws IOException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 8642;
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", acmeSite::answer);
        server.start();
        System.out.println("www.acme.example stand-in listening on 127.0.0.1:" + port);
    }

    static void answer(HttpExchange ex) throws IOException {
        String path = ex.getRequestURI().getPath();
        String query = ex.getRequestURI().getQuery();
        Matcher m;
        if (path.equals("/updates/valvinor.txt")) {
            sendText(ex, 200, "text/plain", Integer.getInteger("newest.version", 102) + "\n");
        } else if (path.equals("/valvinor.htm")) {
            sendText(ex, 200, "text/html", "<html><head><title>ACME Valvinor Help</title></head><body>\n"
                + "<h1>ACME Valvinor Help</h1>\n"
                + "<p>Pick a category and press the search button to see its wallpapers, six at a time;"
                + " &lt; and &gt; page through them.</p>\n"
                + "<p>Click a picture to save the wallpaper into the download folder of the Settings tab."
                + " With the wallpaper option on, the saved command then sets it; %p stands for the"
                + " file's path.</p>\n</body></html>\n");
        } else if (path.equals("/wallpapers") && query != null) {
            sendText(ex, 200, "text/html", listing(param(query, "cat"), Integer.parseInt(param(query, "offset"))));
        } else if ((m = WALL_PAGE.matcher(path)).matches()) {
            sendText(ex, 200, "text/html", wallPage(m.group(1), Integer.parseInt(m.group(2))));
        } else if ((m = THUMB.matcher(path)).matches() && exists(m.group(1), Integer.parseInt(m.group(2)))) {
            send(ex, 200, "image/png", picture(m.group(1), Integer.parseInt(m.group(2)), 170, 110));
        } else if ((m = FILE.matcher(path)).matches() && exists(m.group(1), Integer.parseInt(m.group(2)))) {
            send(ex, 200, "image/png", picture(m.group(1), Integer.parseInt(m.group(2)), 1024, 640));
        } else {
            sendText(ex, 404, "text/html", "<html><body><p>Not found.</p></body></html>\n");
        }
    }

    static boolean exists(String cat, int n) {
        return CATS.contains(cat) && n >= 1 && n <= WALLS;
    }

    static String param(String query, String name) {
        for (String pair : query.split("&")) {
            if (pair.startsWith(name + "=")) return pair.substring(name.length() + 1);
        }
        return "";
    }

    /** One results page: the wallpapers after offset, PAGE at most; past the end it holds no link. */
    static String listing(String cat, int offset) {
        String link = cat.equals(TWO_SPACES) ? "<a  href=\"" : "<a href=\"";
        StringBuilder html = new StringBuilder("<html><head><title>" + cat + " wallpapers</title></head><body>\n");
        for (int n = offset + 1; n <= offset + PAGE && exists(cat, n); n++) {
            html.append("<div class=\"wall\"><span class=\"shadow\">").append(link)
                .append(SITE).append("/wallpaper/").append(cat).append('/').append(n).append("\">\n")
                .append("<img src=\"").append(SITE).append("/thumbs/").append(cat).append('/').append(n)
                .append(".png\" title=\"").append(cat).append(' ').append(n).append("\"></a></span></div>\n");
        }
        if (!exists(cat, offset + 1)) html.append("<p>No more wallpapers.</p>\n");
        return html.append("</body></html>\n").toString();
    }

    /** A wallpaper's page; one that does not exist has no Download link. */
    static String wallPage(String cat, int n) {
        if (!exists(cat, n)) return "<html><body><p>There is no such wallpaper.</p></body></html>\n";
        return "<html><head><title>" + cat + " " + n + "</title></head><body>\n"
            + "<img src=\"" + SITE + "/thumbs/" + cat + "/" + n + ".png\">\n"
            + "<p><a href=\"" + SITE + "/files/" + cat + "-" + n + ".png\">Download</a></p>\n</body></html>\n";
    }

    /** A picture with the category and number on it, so that each is distinct. */
    static byte[] picture(String cat, int n, int width, int height) throws IOException {
        BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        Color base = Color.getHSBColor(CATS.indexOf(cat) / 3f, 0.6f, 0.8f);
        g.setPaint(new GradientPaint(0, 0, base, width, height, base.darker().darker()));
        g.fillRect(0, 0, width, height);
        g.setColor(Color.WHITE);
        g.setFont(new Font(Font.SANS_SERIF, Font.BOLD, height / 5));
        g.drawString(cat + " " + n, width / 10, height / 2);
        g.dispose();
        ByteArrayOutputStream png = new ByteArrayOutputStream();
        ImageIO.write(img, "png", png);
        return png.toByteArray();
    }

    static void sendText(HttpExchange ex, int status, String type, String body) throws IOException {
        send(ex, status, type + "; charset=UTF-8", body.getBytes(StandardCharsets.UTF_8));
    }

    static void send(HttpExchange ex, int status, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        // Pages go out in chunks with no length, as a site that builds them sends them.
        ex.sendResponseHeaders(status, type.startsWith("text/html") ? 0 : body.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(body);
        }
    }
}
