/*
 * Stand-in for the college's web service (webservice.asmx), which can't be had here.
 * It answers the SOAP 1.1 call studentLogin and the GET methods that the app calls,
 * each computed from the request and the records in stubs/webservice/records.txt,
 * and serves the assignments' files from stubs/webservice/files.
 * Start it from the project's root with: java stubs/webservice/webservice/CollegeWebService.java
 */
package webservice;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import org.w3c.dom.Document;
import org.w3c.dom.Node;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import javax.xml.parsers.DocumentBuilderFactory;

public class CollegeWebService {
    public static final int PORT = 6262;
    static final Path HOME = Paths.get("stubs", "webservice");
    static final String TEMPURI = "http://tempuri.org/";
    static final String SOAP_ENV = "http://schemas.xmlsoap.org/soap/envelope/";

    // each GET method and the tables whose rows it answers with, one JSON array a table
    static final Map<String, List<String>> METHODS = Map.of(
            "GetStudentDetails", List.of("StudentPersonalDetails"),
            "GetNotice", List.of("Notice"),
            "GetLibraryInfo", List.of("LibraryInfo"),
            "GetAttendance", List.of("Attendance"),
            "GetBooksIssued", List.of("WeeklyBooksIssued", "SemesterBooksIssued"),
            "GetAssignment", List.of("Assignment"),
            "GetTimeTable", List.of("TimeTable"),
            "GetFeesDetails", List.of("FeesDetails"),
            "GetHostelFees", List.of("HostelFees"),
            "GetOtherFees", List.of("OtherFees"));

    final Map<String, List<Map<String, String>>> tables = new HashMap<>();

    public static void main(String[] args) throws IOException {
        start(PORT);
        System.out.println("Stand-in web service on http://127.0.0.1:" + PORT + "/webservice.asmx");
    }

    public static HttpServer start(int port) throws IOException {
        CollegeWebService service = new CollegeWebService();
        service.load(HOME.resolve("records.txt"));
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", service::handle);
        server.start();
        return server;
    }

    // records.txt: a [Table] line, then a line of column names, then a line a row, split by |
    void load(Path records) throws IOException {
        List<Map<String, String>> table = null;
        String[] columns = null;
        for (String line : Files.readAllLines(records, StandardCharsets.UTF_8)) {
            if (line.isEmpty() || line.startsWith("#")) {
                continue;
            }
            if (line.startsWith("[")) {
                table = new ArrayList<>();
                tables.put(line.substring(1, line.length() - 1), table);
                columns = null;
            } else if (columns == null) {
                columns = line.split("\\|", -1);
            } else {
                String[] values = line.split("\\|", -1);
                Map<String, String> row = new LinkedHashMap<>();
                for (int i = 0; i < columns.length; i++) {
                    row.put(columns[i], values[i]);
                }
                table.add(row);
            }
        }
    }

    void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        try {
            if (path.startsWith("/files/")) {
                Path file = HOME.resolve("files").resolve(path.substring(7)).normalize();
                if (!file.startsWith(HOME.resolve("files")) || !Files.isRegularFile(file)) {
                    send(exchange, 404, "text/plain", "Not found");
                } else {
                    send(exchange, 200, "application/octet-stream", Files.readString(file));
                }
            } else if (path.equals("/webservice.asmx") && exchange.getRequestMethod().equals("POST")) {
                soap(exchange);
            } else if (path.startsWith("/webservice.asmx/") && METHODS.containsKey(path.substring(17))) {
                send(exchange, 200, "application/json; charset=utf-8",
                        json(METHODS.get(path.substring(17)), query(exchange.getRequestURI().getRawQuery()),
                                exchange.getRequestHeaders().getFirst("Host")));
            } else {
                send(exchange, 404, "text/plain", "No such method: " + path);
            }
        } catch (Exception e) {
            send(exchange, 500, "text/xml; charset=utf-8", envelope("<soap:Fault><faultcode>soap:Server</faultcode><faultstring>"
                    + e.getMessage() + "</faultstring></soap:Fault>"));
        }
    }

    // studentLogin(StudentID, password): true where a student holds that ID with that password
    void soap(HttpExchange exchange) throws Exception {
        if (!("\"" + TEMPURI + "studentLogin\"").equals(exchange.getRequestHeaders().getFirst("SOAPAction"))) {
            throw new IllegalArgumentException("Unknown SOAPAction " + exchange.getRequestHeaders().getFirst("SOAPAction"));
        }
        DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
        factory.setNamespaceAware(true);
        Document request = factory.newDocumentBuilder().parse(exchange.getRequestBody());
        String id = text(request, "StudentID");
        String password = text(request, "password");
        boolean valid = tables.get("StudentPersonalDetails").stream()
                .anyMatch(row -> row.get("StudentID").equals(id) && row.get("password").equals(password));
        send(exchange, 200, "text/xml; charset=utf-8", envelope("<studentLoginResponse xmlns=\"" + TEMPURI
                + "\"><studentLoginResult>" + valid + "</studentLoginResult></studentLoginResponse>"));
    }

    static String text(Document request, String name) {
        Node node = request.getElementsByTagNameNS(TEMPURI, name).item(0);
        return node == null ? null : node.getTextContent();
    }

    static String envelope(String body) {
        return "<?xml version=\"1.0\" encoding=\"utf-8\"?><soap:Envelope xmlns:soap=\"" + SOAP_ENV + "\"><soap:Body>"
                + body + "</soap:Body></soap:Envelope>";
    }

    // the rows whose columns hold every value of the query (a column of * holds any), passwords left out
    String json(List<String> names, Map<String, String> query, String host) {
        return names.stream().map(name -> quote(name) + ":" + tables.get(name).stream()
                .filter(row -> !query.isEmpty() && query.entrySet().stream()
                        .allMatch(q -> q.getValue().equals(row.get(q.getKey())) || "*".equals(row.get(q.getKey()))))
                .map(row -> row.entrySet().stream().filter(column -> !column.getKey().equals("password"))
                        .map(column -> quote(column.getKey()) + ":" + quote(column.getValue().replace("{host}", host)))
                        .collect(Collectors.joining(",", "{", "}")))
                .collect(Collectors.joining(",", "[", "]")))
                .collect(Collectors.joining(",", "{", "}"));
    }

    static Map<String, String> query(String rawQuery) {
        Map<String, String> query = new HashMap<>();
        for (String pair : rawQuery == null ? new String[0] : rawQuery.split("&")) {
            String[] parts = pair.split("=", 2);
            query.put(URLDecoder.decode(parts[0], StandardCharsets.UTF_8),
                    parts.length > 1 ? URLDecoder.decode(parts[1], StandardCharsets.UTF_8) : "");
        }
        return query;
    }

    static String quote(String value) {
        StringBuilder quoted = new StringBuilder("\"");
        for (char c : value.toCharArray()) {
            if (c == '"' || c == '\\') {
                quoted.append('\\').append(c);
            } else if (c < ' ') {
                quoted.append(String.format("\\u%04x", (int) c));
            } else {
                quoted.append(c);
            }
        }
        return quoted.append('"').toString();
    }

    static void send(HttpExchange exchange, int status, String type, String body) throws IOException {
        byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }
}
