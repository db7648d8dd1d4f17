/*
 * Backend replacement for Complaint Box: a small working stand-in for the maker's backend, which
 * can't be had here. JDK only. It serves https on port 443 (keystore made by keytool in server.sh)
 * and, for the bank icons alone, http on port 80, for every host name in the hosts file beside it,
 * routes each call by the last segment of its path, keeps users, OTPs, client links, complaints,
 * images, favourites and inquiries in memory, and is seeded from data.txt. "Sending" an OTP prints
 * the SMS to its log.
 * Each bank's icon URL in data.txt is answered with the PNG beside data.txt named as its last segment.
 *
 * Usage: java Server.java <data file> <keystore.p12>
 */
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;

import java.io.FileInputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public class Server {

    static final Map<String, String> settings = new HashMap<>();
    static final Map<String, Map<String, String>> users = new HashMap<>();
    static final Map<String, String> otps = new HashMap<>();
    static final Map<String, String[]> clients = new LinkedHashMap<>(); // id -> name, key code
    static final Map<String, Set<String>> links = new HashMap<>(); // mobile -> client ids
    static final List<String> products = new ArrayList<>();
    static final List<String> categories = new ArrayList<>();
    static final Map<String, String[]> banks = new LinkedHashMap<>(); // id -> name, number, icon
    static final Map<String, Path> icons = new HashMap<>(); // icon URL path -> PNG file
    static final Map<String, Set<String>> favourites = new HashMap<>(); // mobile -> bank ids
    static final List<Map<String, String>> complaints = new ArrayList<>();
    static final Map<String, String> images = new HashMap<>();
    static final List<String> inquiries = new ArrayList<>();
    static final SecureRandom random = new SecureRandom();
    static int nextComplaint = 1001;

    static final String[] PROFILE = {"name", "address", "city", "pin", "state", "country", "mobile"};

    public static void main(String[] args) throws Exception {
        for (String line : Files.readAllLines(Paths.get(args[0]), StandardCharsets.UTF_8)) {
            if (line.trim().isEmpty() || line.startsWith("#")) {
                continue;
            }
            String[] f = line.split("\\|", -1);
            switch (f[0]) {
                case "setting": settings.put(f[1], f[2]); break;
                case "client": clients.put(f[1], new String[]{f[2], f[3]}); break;
                case "product": products.add(f[1]); break;
                case "category": categories.add(f[1]); break;
                case "bank":
                    banks.put(f[1], new String[]{f[2], f[3], f[4]});
                    icons.put(URI.create(f[4]).getPath(), Paths.get(args[0]).resolveSibling(f[4].substring(f[4].lastIndexOf('/') + 1)));
                    break;
                case "user": users.put(f[1], profile(f[2], f[3], f[4], f[5], f[6], f[7], f[1])); break;
                case "link": links.computeIfAbsent(f[1], k -> new LinkedHashSet<>()).add(f[2]); break;
                case "complaint": addComplaint(f[1], f[2], f[3], f[4], f[5], f[6]); break;
                default: throw new IllegalArgumentException("unknown line: " + line);
            }
        }

        HttpServer http = HttpServer.create(new InetSocketAddress("127.0.0.1", 80), 0);
        http.createContext("/", Server::handle);
        http.start();

        KeyStore keyStore = KeyStore.getInstance("PKCS12");
        char[] password = "changeit".toCharArray();
        try (FileInputStream in = new FileInputStream(args[1])) {
            keyStore.load(in, password);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(keyStore, password);
        SSLContext ssl = SSLContext.getInstance("TLS");
        ssl.init(kmf.getKeyManagers(), null, null);
        HttpsServer https = HttpsServer.create(new InetSocketAddress("127.0.0.1", 443), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", Server::handle);
        https.start();
        System.out.println("Backend replacement up on 127.0.0.1:80 and :443");
    }

    static synchronized void handle(HttpExchange exchange) {
        try {
            String path = exchange.getRequestURI().getPath();
            String[] segments = path.split("/");
            String call = segments.length == 0 ? "" : segments[segments.length - 1];
            String page = segments.length < 2 ? "" : segments[segments.length - 2];
            Map<String, String> q = query(exchange.getRequestURI().getRawQuery());
            System.out.println(exchange.getRequestMethod() + " " + path);
            Path icon = icons.get(path);
            // test control (the setting call): fail_<call> = 500 answers that call with HTTP 500, drop closes it
            String fail = settings.getOrDefault("fail_" + call, "");
            if (fail.equals("drop")) {
                exchange.close();
                return;
            }
            // the API is served over https only; plain http answers just the bank icons
            boolean api = exchange instanceof HttpsExchange && fail.isEmpty();
            Map<String, Object> reply = icon == null && api ? route(call, page, q) : null;
            int code = !fail.isEmpty() ? 500 : reply == null && icon == null ? 404 : 200;
            byte[] bytes = icon != null ? Files.readAllBytes(icon)
                    : json(reply == null ? new HashMap<>() : reply).getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().set("Content-Type", icon != null ? "image/png" : "application/json; charset=utf-8");
            exchange.sendResponseHeaders(code, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        } catch (Exception e) {
            e.printStackTrace(System.out);
            exchange.close();
        }
    }

    static Map<String, Object> route(String call, String page, Map<String, String> q) {
        String mobile = q.getOrDefault("mobile", "");
        boolean keyed = q.containsKey("key");
        if (keyed && !q.get("key").equals(settings.get("key"))) {
            return status("3", "Invalid application key");
        }
        switch (call) {
            case "checkversion": {
                String ver = q.getOrDefault("ver", "0");
                int step = compare(ver, settings.get("latest")) >= 0 ? 1
                        : compare(ver, settings.get("minimum")) >= 0 ? 2 : 3;
                return obj("step", step, "link", settings.get("link"));
            }
            case "userregister": {
                if (users.containsKey(mobile)) {
                    return status("2", "Mobile no. " + mobile + " is already registered");
                }
                users.put(mobile, profile(q.get("name"), q.get("address"), q.get("city"), q.get("pin"),
                        q.get("state"), q.get("country"), mobile));
                sendOtp(mobile);
                return status("1", "Registered. OTP sent on " + mobile);
            }
            case "userlogin": {
                if (!users.containsKey(mobile)) {
                    return status("2", "Mobile no. " + mobile + " is not registered");
                }
                sendOtp(mobile);
                return status("1", "OTP sent on " + mobile);
            }
            case "verify": {
                String otp = otps.get(mobile);
                if (otp == null || !otp.equals(q.get("ecode"))) {
                    return status("2", "Wrong OTP code");
                }
                otps.remove(mobile);
                return status("1", "Mobile no. verified");
            }
            case "userdetails":
            case "usermodify": {
                Map<String, String> user = users.get(mobile);
                if (user == null) {
                    return status("2", "Mobile no. " + mobile + " is not registered");
                }
                if (call.equals("usermodify")) {
                    for (String field : PROFILE) {
                        if (q.containsKey(field)) {
                            user.put(field, q.get(field));
                        }
                    }
                }
                Map<String, Object> reply = new LinkedHashMap<>(user);
                reply.put("status_code", "1");
                reply.put("status_message", call.equals("usermodify") ? "Profile updated" : "");
                return reply;
            }
            case "productinquiry": {
                String inquiry = mobile + " asks about " + q.get("product") + " from " + q.get("app");
                inquiries.add(inquiry);
                System.out.println("Inquiry: " + inquiry);
                return status("1", "Thank you, we will reach you soon");
            }
            case "activate_key": {
                for (Map.Entry<String, String[]> client : clients.entrySet()) {
                    if (client.getValue()[1].equals(q.get("keycode"))) {
                        if (!links.computeIfAbsent(mobile, k -> new LinkedHashSet<>()).add(client.getKey())) {
                            return status("2", client.getValue()[0] + " is already activated");
                        }
                        return status("1", client.getValue()[0] + " activated");
                    }
                }
                return status("2", "Invalid key code");
            }
            case "userclient": {
                List<Object> list = new ArrayList<>();
                for (String id : links.getOrDefault(mobile, new LinkedHashSet<>())) {
                    list.add(obj("ClientID", id, "Client", clients.get(id)[0]));
                }
                return obj("results", list);
            }
            case "getproduct": {
                boolean category = page.toLowerCase().contains("category");
                List<Object> list = new ArrayList<>();
                for (String name : category ? categories : products) {
                    list.add(obj(category ? "Category" : "Product", name));
                }
                return obj("results", list);
            }
            case "complaint_register": {
                String clientid = q.getOrDefault("clientid", "");
                String complaint = q.getOrDefault("complaint", "").trim();
                if (!links.getOrDefault(mobile, new LinkedHashSet<>()).contains(clientid)) {
                    return status("2", "This client is not activated for you");
                }
                if (complaint.isEmpty()) {
                    return status("2", "Complaint is empty");
                }
                String no = addComplaint(mobile, clientid, q.get("date"), q.get("product"), complaint, "Pending");
                return obj("complaint_no", no, "mobile", mobile, "complaint", complaint,
                        "status_code", "1", "status_message", "Complaint registered");
            }
            case "complaint_img": {
                String no = q.getOrDefault("complaintno", "");
                for (Map<String, String> c : complaints) {
                    if (c.get("complaintno").equals(no)) {
                        images.put(no, q.get("image"));
                        System.out.println("Image for complaint " + no + ": " + q.get("image").length() + " Base64 chars");
                        return status("1", "Image uploaded");
                    }
                }
                return status("2", "Unknown complaint no.");
            }
            case "complaint_view": {
                List<Object> list = new ArrayList<>();
                for (Map<String, String> c : complaints) {
                    if (c.get("mobile").equals(mobile)) {
                        Map<String, Object> row = new LinkedHashMap<>(c);
                        row.remove("mobile");
                        list.add(row);
                    }
                }
                return obj("results", list);
            }
            case "bank_list": {
                List<Object> list = new ArrayList<>();
                Set<String> mine = favourites.getOrDefault(mobile, new LinkedHashSet<>());
                for (Map.Entry<String, String[]> bank : banks.entrySet()) {
                    String[] b = bank.getValue();
                    list.add(obj("ID", bank.getKey(), "BankName", b[0], "BalanceNumber", b[1], "Icon", b[2],
                            "Status", mine.contains(bank.getKey()) ? "2" : "1"));
                }
                return obj("results", list);
            }
            case "bank_add": {
                String id = q.getOrDefault("bankid", "");
                if (!banks.containsKey(id)) {
                    return obj("status_code", 4, "status_message", "Unknown bank");
                }
                Set<String> mine = favourites.computeIfAbsent(mobile, k -> new LinkedHashSet<>());
                String name = banks.get(id)[0];
                if ("1".equals(q.get("action"))) {
                    return mine.add(id) ? obj("status_code", 1, "status_message", name + " added to favourites")
                            : obj("status_code", 2, "status_message", name + " is already a favourite");
                }
                if ("2".equals(q.get("action"))) {
                    return mine.remove(id) ? obj("status_code", 1, "status_message", name + " removed from favourites")
                            : obj("status_code", 2, "status_message", name + " is not a favourite");
                }
                return obj("status_code", 2, "status_message", "Unknown action");
            }
            case "setting": {
                // test control: change a setting (such as latest) of this running replacement
                settings.put(q.get("name"), q.get("value"));
                return status("1", q.get("name") + " set");
            }
            default:
                return null;
        }
    }

    static Map<String, String> profile(String name, String address, String city, String pin, String state,
                                       String country, String mobile) {
        Map<String, String> p = new LinkedHashMap<>();
        String[] values = {name, address, city, pin, state, country, mobile};
        for (int i = 0; i < PROFILE.length; i++) {
            p.put(PROFILE[i], values[i]);
        }
        return p;
    }

    static String addComplaint(String mobile, String clientid, String date, String product, String detail,
                               String state) {
        Map<String, String> c = new LinkedHashMap<>();
        String no = String.valueOf(nextComplaint++);
        c.put("complaintno", no);
        c.put("mobile", mobile);
        c.put("complaintdate", date);
        c.put("complaintproduct", product);
        c.put("complaintdetail", detail);
        c.put("complaintclient", clients.get(clientid)[0]);
        c.put("complaintstatus", state);
        complaints.add(c);
        return no;
    }

    static void sendOtp(String mobile) {
        String otp = String.format("%04d", random.nextInt(10000));
        otps.put(mobile, otp);
        System.out.println("SMS to " + mobile + ": Your Complaint Box code. Use " + otp);
    }

    static int compare(String a, String b) {
        String[] x = a.split("\\."), y = b.split("\\.");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            int u = i < x.length ? Integer.parseInt(x[i].trim()) : 0;
            int v = i < y.length ? Integer.parseInt(y[i].trim()) : 0;
            if (u != v) {
                return Integer.compare(u, v);
            }
        }
        return 0;
    }

    static Map<String, String> query(String raw) {
        Map<String, String> q = new HashMap<>();
        if (raw != null) {
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                String name = eq < 0 ? pair : pair.substring(0, eq);
                String value = eq < 0 ? "" : pair.substring(eq + 1);
                q.put(URLDecoder.decode(name, StandardCharsets.UTF_8), URLDecoder.decode(value, StandardCharsets.UTF_8));
            }
        }
        return q;
    }

    static Map<String, Object> status(String code, String message) {
        return obj("status_code", code, "status_message", message);
    }

    static Map<String, Object> obj(Object... pairs) {
        Map<String, Object> map = new LinkedHashMap<>();
        for (int i = 0; i < pairs.length; i += 2) {
            map.put((String) pairs[i], pairs[i + 1]);
        }
        return map;
    }

    @SuppressWarnings("unchecked")
    static String json(Object value) {
        if (value == null) {
            return "null";
        }
        if (value instanceof Number) {
            return value.toString();
        }
        if (value instanceof Map) {
            StringBuilder sb = new StringBuilder("{");
            for (Map.Entry<String, Object> e : ((Map<String, Object>) value).entrySet()) {
                sb.append(sb.length() > 1 ? "," : "").append(json(e.getKey())).append(':').append(json(e.getValue()));
            }
            return sb.append('}').toString();
        }
        if (value instanceof List) {
            StringBuilder sb = new StringBuilder("[");
            for (Object item : (List<Object>) value) {
                sb.append(sb.length() > 1 ? "," : "").append(json(item));
            }
            return sb.append(']').toString();
        }
        StringBuilder sb = new StringBuilder("\"");
        for (char ch : value.toString().toCharArray()) {
            if (ch == '"' || ch == '\\') {
                sb.append('\\').append(ch);
            } else if (ch < 0x20) {
                sb.append(String.format("\\u%04x", (int) ch));
            } else {
                sb.append(ch);
            }
        }
        return sb.append('"').toString();
    }
}
