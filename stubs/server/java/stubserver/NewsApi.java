/*
 * Stand-in server, part of StubServer: health news (E15 listNews) from the data file's "news", with a read flag per
 * patient (E34 readNews). A row without "orgId" is for every hospital; a request without contextType gets the
 * hospital's rows without one (the home feed), with one the rows of that topic. E35 getAlert counts what the patient
 * has not read: "news" the unread rows of the home feed, "notice" the patient's unread messages (the 消息 tab).
 * Each row's article page (the WebView's GET of its htmlUrl) shows its title, date and content.
 */
package stubserver;

import com.google.gson.JsonObject;

import java.net.URI;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class NewsApi {

    static final int PAGE_SIZE = 10;

    /** "userid/newid" of each news item a patient has read. */
    public final Set<String> read = new HashSet<>();
    private final StubServer server;

    NewsApi(StubServer s) {
        server = s;
        s.route(StubServer.API + "/peritonealNew/listNews",
                (p, f) -> StubServer.page(news(p.get("userid"), p.get("orgId"), p.get("contextType")), p.get("page"), PAGE_SIZE, "infor"));
        s.route(StubServer.API + "/peritonealNew/readNews", (p, f) -> {
            read.add(p.get("userid") + "/" + p.get("newid"));
            return StubServer.ok("");
        });
        s.route(StubServer.API + "/notice/getAlert", (p, f) -> {
            JsonObject account = server.accounts.byId(p.get("userid"));
            if (account == null) return StubServer.fail("用户不存在");
            JsonObject counts = new JsonObject();
            counts.addProperty("news", String.valueOf(unread(news(p.get("userid"), account.get("officeId").getAsString(), null))));
            counts.addProperty("notice", String.valueOf(unread(server.messages.messages(p.get("userid")))));
            JsonObject o = StubServer.ok("");
            o.add("object", counts);
            return o;
        });
        for (JsonObject row : server.rows("news")) {
            s.route(URI.create(row.get("htmlUrl").getAsString()).getPath(), (p, f) -> article(row));
        }
    }

    private static String article(JsonObject row) {
        String title = row.get("title").getAsString();
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\"><title>" + title + "</title></head><body><h3>" + title
                + "</h3><p>" + row.get("sendDate").getAsString() + "</p><p>" + row.get("content").getAsString() + "</p></body></html>";
    }

    private static long unread(List<JsonObject> rows) {
        return rows.stream().filter(row -> "0".equals(row.get("isRead").getAsString())).count();
    }

    /** The news of a hospital (and topic), newest first as in the data file, each with the patient's "isRead". */
    public List<JsonObject> news(String userid, String orgId, String contextType) {
        List<JsonObject> rows = new ArrayList<>();
        for (JsonObject row : server.rows("news")) {
            boolean org = !row.has("orgId") || row.get("orgId").getAsString().equals(orgId);
            String type = row.has("contextType") ? row.get("contextType").getAsString() : null;
            if (org && Objects.equals(type, contextType)) {
                row.addProperty("isRead", read.contains(userid + "/" + row.get("newid").getAsString()) ? "1" : "0");
                rows.add(row);
            }
        }
        return rows;
    }
}
