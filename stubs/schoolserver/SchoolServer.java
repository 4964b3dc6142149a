/* Stand-in for the school's own server, which can't be had: it serves the calls of the app
 * (shared/API.md) from seed.json beside it, and keeps what is posted while it runs. See README.md. */
package schoolserver;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpHandler;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.time.DayOfWeek;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolServer implements HttpHandler {

    static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("dd-MM-yyyy");

    private final HttpServer server;
    private final JSONObject seed;
    /** What staff/saveAttendance stored: "studentId|dd-MM-yyyy" to 1 (present) or 0 (absent). */
    private final Map<String, Integer> marks = new ConcurrentHashMap<String, Integer>();
    /** The leave requests posted, each with type, from, to, details and name. */
    public final List<JSONObject> leaves = new CopyOnWriteArrayList<JSONObject>();

    public SchoolServer(int port) throws IOException, JSONException {
        seed = new JSONObject(new String(read("seed.json"), StandardCharsets.UTF_8));
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this);
        server.start();
    }

    /** Starts on the port of system property school.server.port (0 takes a free one). */
    public static void main(String[] args) throws Exception {
        SchoolServer server = new SchoolServer(Integer.getInteger("school.server.port", 8080));
        System.out.println("School stand-in server on port " + server.getPort());
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    @Override
    public void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        byte[] body = null;
        String type = "application/json; charset=utf-8";
        try {
            String path = exchange.getRequestURI().getPath().substring(1);
            Map<String, String> form = form(new String(readAll(exchange.getRequestBody()), StandardCharsets.UTF_8));
            JSONObject answer;
            if (path.equals("login")) {
                answer = login(form.get("username"), form.get("password"));
                if (answer == null) {
                    status = 401;
                    answer = error("Wrong username or password");
                }
            } else if (path.equals("about") || path.equals("transport") || path.equals("staff")) {
                answer = ok().put("response", seed.get(path));
            } else if (path.equals("news")) {
                answer = new JSONObject().put("response", news("http://" + exchange.getRequestHeaders().getFirst("Host") + "/"));
            } else if (path.equals("news.png")) {
                answer = null;
                body = read("news.png");
                type = "image/png";
            } else if (path.equals("staff/attendance")) {
                String date = form.get("date");
                answer = classAttendance(form.get("classId"), date == null || date.isEmpty() ? LocalDate.now() : LocalDate.parse(date, DATE));
                if (answer == null) {
                    status = 404;
                    answer = error("No such class");
                }
            } else if (path.equals("staff/saveAttendance")) {
                saveAttendance(new JSONArray(form.get("students")));
                answer = ok();
            } else if (path.equals("leave")) {
                JSONObject leave = new JSONObject();
                for (String key : new String[]{"type", "from", "to", "details", "name"}) {
                    leave.put(key, form.get(key));
                }
                leaves.add(leave);
                answer = ok();
            } else if (path.matches("student/attendance/[^/]+/\\d\\d-\\d\\d-\\d{4}")) {
                String[] parts = path.split("/");
                answer = monthAttendance(parts[2], LocalDate.parse(parts[3], DATE));
            } else {
                status = 404;
                answer = error("Not found: " + path);
            }
            if (answer != null) {
                body = answer.toString().getBytes(StandardCharsets.UTF_8);
            }
        } catch (Exception e) {
            status = 400;
            body = ("{\"status\":\"error\",\"message\":" + JSONObject.quote("" + e) + "}").getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(status, body.length);
        OutputStream out = exchange.getResponseBody();
        out.write(body);
        out.close();
    }

    /** The login answer for a known pair, or null. */
    JSONObject login(String username, String password) throws JSONException {
        JSONArray users = seed.getJSONArray("users");
        for (int i = 0; i < users.length(); i++) {
            JSONObject user = users.getJSONObject(i);
            if (!user.getString("username").equals(username) || !user.getString("password").equals(password)) {
                continue;
            }
            JSONObject response = new JSONObject();
            if (user.getString("type").equals("staff")) {
                JSONArray classes = new JSONArray();
                JSONArray classIds = user.getJSONArray("classIds");
                for (int c = 0; c < classIds.length(); c++) {
                    JSONObject schoolClass = find("classes", classIds.getString(c));
                    classes.put(new JSONObject().put("id", schoolClass.getString("id")).put("name", schoolClass.getString("name")));
                }
                response.put("profile", user.get("profile")).put("classes", classes).put("timeTable", user.get("timeTable"));
            } else {
                JSONObject student = find("students", user.getString("studentId"));
                JSONObject schoolClass = find("classes", student.getString("classId"));
                response.put("profile", new JSONObject()
                        .put("firstName", student.getString("firstName"))
                        .put("class", schoolClass.getString("grade"))
                        .put("rollNo", student.getString("rollNo"))
                        .put("section", schoolClass.getString("section")));
                response.put("attendance", monthAttendance(student.getString("id"), LocalDate.now()));
                for (String key : new String[]{"grades", "timeTable", "subjects", "homeWork"}) {
                    response.put(key, user.get(key));
                }
            }
            return ok().put("type", user.getString("type")).put("response", response);
        }
        return null;
    }

    /** The news of the seed, each image URL made absolute on this server. */
    JSONArray news(String base) throws JSONException {
        JSONArray news = new JSONArray(seed.getJSONArray("news").toString());
        for (int i = 0; i < news.length(); i++) {
            JSONObject image = news.getJSONObject(i).getJSONObject("image");
            image.put("url", base + image.getString("url"));
        }
        return news;
    }

    /**
     * The class's students with the day's marks, or null: the stored mark, else 0 for a seed
     * absence, else 1.
     */
    JSONObject classAttendance(String classId, LocalDate day) throws JSONException {
        JSONObject schoolClass = find("classes", classId);
        if (schoolClass == null) {
            return null;
        }
        String date = day.format(DATE);
        JSONArray students = new JSONArray();
        JSONArray all = seed.getJSONArray("students");
        for (int i = 0; i < all.length(); i++) {
            JSONObject student = all.getJSONObject(i);
            if (student.getString("classId").equals(classId)) {
                Integer present = marks.get(student.getString("id") + "|" + date);
                students.put(new JSONObject()
                        .put("id", student.getString("id"))
                        .put("name", student.getString("firstName") + " " + student.getString("lastName"))
                        .put("present", present != null ? present : student.getJSONArray("absences").toString().contains(date) ? 0 : 1));
            }
        }
        return new JSONObject().put("response", new JSONObject()
                .put("students", students)
                .put("totalStudents", "" + students.length())
                .put("className", schoolClass.getString("name"))
                .put("date", date));
    }

    /** Stores each student's mark for today. */
    void saveAttendance(JSONArray students) throws JSONException {
        String today = LocalDate.now().format(DATE);
        for (int i = 0; i < students.length(); i++) {
            JSONObject student = students.getJSONObject(i);
            marks.put(student.getString("id") + "|" + today, student.getInt("present"));
        }
    }

    /**
     * The month of the given day: its school days (Monday to Friday) up to today, and the days
     * the student was absent, from the seed and from the stored marks.
     */
    JSONObject monthAttendance(String studentId, LocalDate day) throws JSONException {
        LocalDate today = LocalDate.now();
        int totalDays = 0;
        TreeSet<LocalDate> absent = new TreeSet<LocalDate>();
        JSONObject student = find("students", studentId);
        JSONArray absences = student == null ? new JSONArray() : student.getJSONArray("absences");
        for (int i = 0; i < absences.length(); i++) {
            absent.add(LocalDate.parse(absences.getString(i), DATE));
        }
        for (LocalDate date = day.withDayOfMonth(1); date.getMonth() == day.getMonth(); date = date.plusDays(1)) {
            if (!date.isAfter(today) && date.getDayOfWeek() != DayOfWeek.SATURDAY && date.getDayOfWeek() != DayOfWeek.SUNDAY) {
                totalDays++;
            }
            Integer present = marks.get(studentId + "|" + date.format(DATE));
            if (present != null && present == 0) {
                absent.add(date);
            } else if (present != null) {
                absent.remove(date);
            }
        }
        JSONArray dates = new JSONArray();
        for (LocalDate date : absent) {
            if (date.getYear() == day.getYear() && date.getMonth() == day.getMonth()) {
                dates.put(date.format(DATE));
            }
        }
        return new JSONObject()
                .put("info", new JSONObject().put("absent", "" + dates.length()).put("totalDays", "" + totalDays))
                .put("dates", dates);
    }

    private JSONObject find(String list, String id) throws JSONException {
        JSONArray items = seed.getJSONArray(list);
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).getString("id").equals(id)) {
                return items.getJSONObject(i);
            }
        }
        return null;
    }

    private static JSONObject ok() throws JSONException {
        return new JSONObject().put("status", "ok");
    }

    private static JSONObject error(String message) throws JSONException {
        return new JSONObject().put("status", "error").put("message", message);
    }

    private static Map<String, String> form(String body) throws IOException {
        Map<String, String> form = new HashMap<String, String>();
        for (String pair : body.split("&")) {
            int eq = pair.indexOf('=');
            if (eq > 0) {
                form.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
            }
        }
        return form;
    }

    private static byte[] read(String resource) throws IOException {
        return readAll(SchoolServer.class.getResourceAsStream(resource));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toByteArray();
    }
}
