/*
 * Stand-in server, part of StubServer: the monitoring views, computed from the patient's uploaded records
 * (server.records): latest values (E16, E17, E19, E25) against the data file's "ranges", histories grouped by day,
 * newest first and paged with pageCount (E08, E13, E21, E24, E28, E37), and the lab-report page of B3.
 * A record's time is the one the app sent with it (readTime, fDatetimeCurrent, timeStart), else its createTime.
 */
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class MonitorApi {

    static final int PAGE_SIZE = 10;
    private final StubServer server;

    MonitorApi(StubServer s) {
        server = s;
        String p = StubServer.API + "/patient/";
        s.route(p + "bloodpressure/getBloodPressureLastData", (q, f) -> latest(q, "bloodPressure", this::bloodPressure));
        s.route(p + "bloodglucose/getGlucoseLastData", (q, f) -> latest(q, "glucose", this::glucose));
        s.route(p + "weight/getWeightLastData", (q, f) -> latest(q, "weight", this::weight));
        s.route(p + "bloodpressure/listBloodPressure", (q, f) -> history(q, "bloodPressure", "bloodList", this::bloodPressure));
        s.route(p + "bloodglucose/listBloodGlucose", (q, f) -> history(q, "glucose", "glucoseList", this::glucose));
        s.route(p + "weight/listWit", (q, f) -> history(q, "weight", "weightList", this::weight));
        s.route(p + "urine/listUrine", (q, f) -> {
            List<JsonObject> days = new ArrayList<>();
            byDay(server.records.list(q.get("userid"), "urineVolume")).forEach((day, rows) -> {
                JsonObject o = new JsonObject();
                o.addProperty("dataDate", day);
                List<JsonObject> list = new ArrayList<>();
                BigDecimal total = BigDecimal.ZERO;
                for (JsonObject r : rows) {
                    list.add(row(r, "fCup", "fUrine"));
                    total = total.add(decimal(str(r, "fUrine")));
                }
                o.addProperty("fUrine", plain(total));
                o.add("urineDetailList", StubServer.array(list));
                days.add(o);
            });
            return StubServer.page(days, q.get("page"), PAGE_SIZE, "infor");
        });
        s.route(p + "peritonealDialysis/getPeritonealDialysisLastData", (q, f) -> {
            List<JsonObject> days = dialysisDays(q.get("userid"));
            return StubServer.infor(days.isEmpty() ? days : days.subList(0, 1));
        });
        s.route(p + "peritonealDialysis/listPeritonealDialysis",
                (q, f) -> StubServer.page(dialysisDays(q.get("userid")), q.get("page"), PAGE_SIZE, "infor"));
        s.route(StubServer.API + "/health/getData/doNephrosisQuery", (q, f) -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : newestFirst(server.records.list(q.get("userId"), "urineRoutine"))) {
                JsonObject o = row(r, "uro", "bld", "bil", "ket", "leu", "glu", "pro", "ph", "nit", "sg", "vc");
                o.addProperty("readDate", o.remove("jcrq").getAsString());
                o.addProperty("readTime", o.remove("jcsj").getAsString());
                list.add(o);
            }
            return StubServer.page(list, q.get("page"), Integer.parseInt(q.get("num")), "inforList");
        });
        s.route("/nephrosis/viewUploadImage/index.html", (q, f) -> labReports(q.get("customerId")));
    }

    interface Shape {
        JsonObject of(JsonObject record, JsonObject ranges);
    }

    private JsonObject latest(Map<String, String> q, String kind, Shape shape) {
        List<JsonObject> records = newestFirst(server.records.list(q.get("userid"), kind));
        JsonObject o = records.isEmpty() ? null : shape.of(records.get(0), ranges(kind));
        if (o != null) {
            for (Map.Entry<String, JsonElement> e : ranges(kind).entrySet()) o.add(e.getKey(), e.getValue());
        }
        return StubServer.infor(o == null ? List.of() : List.of(o));
    }

    private JsonObject history(Map<String, String> q, String kind, String listKey, Shape shape) {
        List<JsonObject> days = new ArrayList<>();
        byDay(server.records.list(q.get("userid"), kind)).forEach((day, rows) -> {
            JsonObject o = new JsonObject();
            o.addProperty("jcrq", day);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : rows) list.add(shape.of(r, ranges(kind)));
            o.add(listKey, StubServer.array(list));
            days.add(o);
        });
        return StubServer.page(days, q.get("page"), PAGE_SIZE, "infor");
    }

    private JsonObject bloodPressure(JsonObject r, JsonObject g) {
        JsonObject o = row(r, "f_systolic", "f_diastolic", "f_heartrate");
        String result = result(str(r, "f_systolic"), g, "f_sys_min", "f_sys_max");
        if ("正常".equals(result)) result = result(str(r, "f_diastolic"), g, "f_dia_min", "f_dia_max");
        if ("正常".equals(result)) result = result(str(r, "f_heartrate"), g, "f_heart_min", "f_heart_max");
        o.addProperty("result", result);
        return o;
    }

    private JsonObject glucose(JsonObject r, JsonObject g) {
        JsonObject o = row(r, "fGlucose");
        String isEat = str(r, "isEat");
        o.addProperty("iseat", isEat);
        String[] range = "11".equals(isEat) ? new String[]{"glucoseMinBefore", "glucoseMaxBefore"}
                : "12".equals(isEat) ? new String[]{"fGlucoseMin", "fGlucoseMax"} : new String[]{"fGlucoseMinRandom", "fGlucoseMaxRandom"};
        o.addProperty("result", result(str(r, "fGlucose"), g, range[0], range[1]));
        return o;
    }

    private JsonObject weight(JsonObject r, JsonObject g) {
        JsonObject o = row(r, "fWeight");
        o.addProperty("result", result(str(r, "fWeight"), g, "fWeightMin", "fWeightMax"));
        return o;
    }

    /** One summary per treatment day, newest first: its exchanges, total ultrafiltration, what is left in the abdomen. */
    private List<JsonObject> dialysisDays(String userid) {
        List<JsonObject> days = new ArrayList<>();
        JsonObject account = server.accounts.byId(userid);
        JsonObject ranges = ranges("dialysis");
        List<JsonObject> all = newestFirst(server.records.list(userid, "dialysis"));
        byDay(server.records.list(userid, "dialysis")).forEach((day, rows) -> {
            List<JsonObject> exchanges = new ArrayList<>(rows);
            Collections.reverse(exchanges);
            JsonObject o = new JsonObject();
            o.addProperty("treateDate", day);
            o.addProperty("treatTimes", String.valueOf(exchanges.size()));
            BigDecimal total = BigDecimal.ZERO;
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject r : exchanges) {
                JsonObject d = row(r, "todayNumber", "fillVolume", "drainVolume", "ultrafiltrationVolume",
                        "peritonealDialysisSolution", "sourceType", "dataType", "timeStart");
                d.addProperty("treatmenMethod", account != null && account.has("treatmenMethod") ? account.get("treatmenMethod").getAsString() : "");
                total = total.add(decimal(str(r, "ultrafiltrationVolume")));
                list.add(d);
            }
            JsonObject last = exchanges.get(exchanges.size() - 1);
            int next = all.indexOf(last) - 1;
            String until = next >= 0 ? str(all.get(next), "createTime") : now();
            o.addProperty("ultrafiltrationVolume", plain(total));
            o.addProperty("leftAbdomenVolume", str(last, "fillVolume"));
            o.addProperty("leftAbdomenTime", String.valueOf(minutes(str(last, "createTime"), until)));
            for (Map.Entry<String, JsonElement> e : ranges.entrySet()) o.add(e.getKey(), e.getValue());
            o.add("peritonealDialysisDetailList", StubServer.array(list));
            days.add(o);
        });
        return days;
    }

    private String labReports(String customerId) {
        StringBuilder html = new StringBuilder("<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>化验单</title></head><body>");
        List<JsonObject> records = newestFirst(server.records.list(customerId, "checkPic"));
        if (records.isEmpty()) html.append("<p>暂无化验单</p>");
        for (JsonObject r : records) {
            html.append("<div class=\"report\"><h3>").append(esc(str(r, "checkDate"))).append(' ')
                    .append(esc(str(r, "checkHospital"))).append("</h3><ul>");
            for (Map.Entry<String, JsonElement> e : r.entrySet()) {
                if (!List.of("customer_id", "checkDate", "checkHospital", "createTime").contains(e.getKey())) {
                    html.append("<li>").append(esc(e.getValue().getAsString())).append("</li>");
                }
            }
            html.append("</ul></div>");
        }
        return html.append("</body></html>").toString();
    }

    // ---- helpers ----

    private JsonObject ranges(String kind) {
        JsonObject all = server.data.has("ranges") ? server.data.getAsJsonObject("ranges") : new JsonObject();
        return all.has(kind) ? all.getAsJsonObject(kind).deepCopy() : new JsonObject();
    }

    /** 偏低 / 正常 / 偏高 of {@code value} against the range's bounds. */
    private static String result(String value, JsonObject ranges, String min, String max) {
        BigDecimal v = decimal(value);
        if (ranges.has(min) && v.compareTo(ranges.get(min).getAsBigDecimal()) < 0) return "偏低";
        if (ranges.has(max) && v.compareTo(ranges.get(max).getAsBigDecimal()) > 0) return "偏高";
        return "正常";
    }

    /** The record's time as the app gave it, else when it arrived: yyyy-MM-dd[ HH:mm[:ss]]. */
    private static String time(JsonObject r) {
        for (String k : new String[]{"readTime", "fDatetimeCurrent", "timeStart"}) {
            if (r.has(k) && !r.get(k).isJsonNull() && !r.get(k).getAsString().isEmpty()) {
                String t = r.get(k).getAsString();
                return t.length() > 10 ? t : t + str(r, "createTime").substring(10);
            }
        }
        return str(r, "createTime");
    }

    private static List<JsonObject> newestFirst(List<JsonObject> records) {
        List<JsonObject> list = new ArrayList<>(records);
        Collections.reverse(list);   // given as stored (oldest first): of records at the same time, the later upload first
        list.sort((a, b) -> time(b).compareTo(time(a)));
        return list;
    }

    /** The records by day, newest day first, each day's records newest first. */
    private static Map<String, List<JsonObject>> byDay(List<JsonObject> records) {
        Map<String, List<JsonObject>> days = new LinkedHashMap<>();
        for (JsonObject r : newestFirst(records)) days.computeIfAbsent(time(r).substring(0, 10), k -> new ArrayList<>()).add(r);
        return days;
    }

    /** The named fields of the record, with its day "jcrq" and time of day "jcsj". */
    private static JsonObject row(JsonObject r, String... names) {
        JsonObject o = new JsonObject();
        for (String n : names) o.addProperty(n, str(r, n));
        String t = time(r);
        o.addProperty("jcrq", t.substring(0, 10));
        o.addProperty("jcsj", t.length() > 11 ? t.substring(11) : "");
        return o;
    }

    private static String str(JsonObject r, String name) {
        return r.has(name) && !r.get(name).isJsonNull() ? r.get(name).getAsString() : "";
    }

    private static BigDecimal decimal(String s) {
        try {
            return new BigDecimal(s.trim());
        } catch (NumberFormatException e) {
            return BigDecimal.ZERO;
        }
    }

    private static String plain(BigDecimal d) {
        return d.signum() == 0 ? "0" : d.stripTrailingZeros().toPlainString();
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date());
    }

    private static long minutes(String from, String to) {
        try {
            SimpleDateFormat f = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
            return Math.max(0, (f.parse(to).getTime() - f.parse(from).getTime()) / 60000);
        } catch (java.text.ParseException e) {
            return 0;
        }
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }
}
