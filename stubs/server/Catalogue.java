/*
 * Part of the book server stand-in (see BookServer): the catalogue. The home channels, the classics,
 * the library's filters, the charts, search, the VIP books, a book's detail and its recommendations.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Predicate;

class Catalogue {
    /** The five home sections, in the order of the app's channels 1 to 5. */
    static final String[] SECTIONS = {"精选频道", "大神专区", "新书上架", "限时免费", "完本推荐"};
    static final int ROW = 4;
    static final int PAGE = 5;
    private static final Map<String, Integer> turns = new HashMap<>();

    static void register(BookServer s) {
        s.route("index/index", req -> index(s, req, 1));
        s.route("index/female", req -> index(s, req, 2));
        s.route("index/info_session", req -> BookServer.reply(0, "ok"));
        s.route("index/refresh", req -> {
            List<JsonObject> pool = section(s, req.i("sex", 1), req.i("channel", 1));
            String key = req.p("sex") + "/" + req.p("channel");
            int turn = turns.merge(key, 1, Integer::sum);
            List<JsonObject> next = new ArrayList<>();
            for (int i = 0; i < Math.min(ROW, pool.size()); i++) {
                next.add(pool.get((turn * ROW + i) % pool.size()));
            }
            return s.bookList(next, req.uid());
        });
        s.route("index/gudian", req -> {
            JsonArray groups = new JsonArray();
            String[] names = {"经典必读", "古风佳作", "历史长河"};
            for (int type = 1; type <= 3; type++) {
                final int t = type;
                JsonObject group = new JsonObject();
                group.addProperty("name", names[type - 1]);
                group.addProperty("type", type);
                group.add("rows", s.bookList(filter(s, b -> BookServer.num(b, "classic") == 1
                        && (t != 3 || BookServer.num(b, "cate_id") == 4)), req.uid()));
                groups.add(group);
            }
            JsonObject o = new JsonObject();
            o.add("list", groups);
            return o;
        });
        s.route("index/gudian_more", req -> {
            JsonObject o = new JsonObject();
            o.add("list", s.bookList(page(filter(s, b -> BookServer.num(b, "classic") == 1),
                    req.i("page", 1), req.i("size", PAGE)), req.uid()));
            return o;
        });
        s.route("books/stack", req -> {
            int channel = req.i("channel", 0);
            int cate = req.i("cate", 0);
            int status = req.i("status", 0);
            List<JsonObject> found = filter(s, b -> (channel == 0 || BookServer.num(b, "channel") == channel)
                    && (cate == 0 || BookServer.num(b, "cate_id") == cate)
                    && (status == 0 || BookServer.num(b, "state_id") == status));
            JsonObject o = new JsonObject();
            o.add("cate_list", s.arr("categories"));
            o.add("list", s.bookList(page(found, req.i("page", 1), PAGE), req.uid()));
            return o;
        });
        s.route("books/top_index", req -> {
            int channel = req.i("nannv", 1);
            String metric = chart(req.p("type"));
            List<JsonObject> found = filter(s, b -> BookServer.num(b, "channel") == channel);
            found.sort(Comparator.comparingInt((JsonObject b) -> BookServer.num(b, metric)).reversed());
            JsonArray list = new JsonArray();
            for (JsonObject b : found) {
                list.add(entry(s, b, req.uid()));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        s.route("books/search", req -> {
            String word = req.p("content").trim();
            JsonArray list = new JsonArray();
            if (!word.isEmpty()) {
                for (JsonObject b : filter(s, b -> b.get("album_name").getAsString().contains(word)
                        || b.get("author").getAsString().contains(word))) {
                    JsonObject e = s.bookJson(b, req.uid());
                    e.addProperty("words_num", b.getAsJsonArray("chapters").size());
                    list.add(e);
                }
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        s.route("vip/index", req -> {
            JsonArray list = new JsonArray();
            for (JsonObject b : filter(s, b -> BookServer.num(b, "vip") == 1)) {
                list.add(entry(s, b, req.uid()));
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            return o;
        });
        s.route("books/index", req -> {
            JsonObject b;
            try {
                b = s.book(req.p("album_id"));
            } catch (BookServer.Refusal r) {
                return BookServer.reply(-1, r.getMessage());
            }
            BookServer.add(b, "clicks_all", 1);
            JsonObject book = s.bookJson(b, req.uid());
            JsonObject chapter = new JsonObject();
            chapter.addProperty("title", book.get("new_chapter").getAsString());
            chapter.addProperty("id", book.get("new_chapter_id").getAsInt());
            JsonObject data = new JsonObject();
            data.add("album_info", book);
            data.add("new_chapter", chapter);
            return BookServer.reply(0, "ok", data);
        });
        s.route("books/authorOther", req -> {
            JsonObject b = s.book(req.p("album_id"));
            String author = b.get("author").getAsString();
            return covers(s, filter(s, o -> o != b && author.equals(o.get("author").getAsString())));
        });
        s.route("books/hotRecommend", req -> {
            List<JsonObject> all = s.books();
            all.sort(Comparator.comparingInt((JsonObject b) -> BookServer.num(b, "clicks_all")).reversed());
            return covers(s, all.subList(0, Math.min(ROW, all.size())));
        });
        s.route("books/endRecommend", req -> {
            JsonObject b = s.book(req.p("album_id"));
            List<JsonObject> next = filter(s, o -> o != b && BookServer.num(o, "channel") == BookServer.num(b, "channel"));
            if (next.isEmpty()) {
                return BookServer.reply(-1, "暂无推荐");
            }
            JsonObject n = next.get(0);
            JsonObject data = s.bookJson(n, req.uid());
            data.addProperty("title", "读完了《" + b.get("album_name").getAsString() + "》，再看看这本");
            data.addProperty("content", "<p>" + n.get("album_info").getAsString() + "</p>");
            JsonObject status = new JsonObject();
            status.addProperty("state_id", BookServer.num(b, "state_id"));
            data.add("read_status", status);
            return BookServer.reply(0, "ok", data);
        });
        s.route("books/giftList", req -> {
            return BookServer.reply(0, "ok", s.arr("gifts"));
        });
        s.route("books/chapters", req -> {
            JsonObject b = s.book(req.p("album_id"));
            JsonArray groups = new JsonArray();
            JsonArray chapters = b.getAsJsonArray("chapters");
            for (int from = 0; from < chapters.size(); from += 10) {
                int to = Math.min(from + 10, chapters.size());
                JsonArray arr = new JsonArray();
                for (int i = from; i < to; i++) {
                    JsonObject c = chapters.get(i).getAsJsonObject();
                    JsonObject e = new JsonObject();
                    e.addProperty("id", c.get("id").getAsInt());
                    e.addProperty("title", c.get("title").getAsString());
                    e.addProperty("position", i);
                    arr.add(e);
                }
                JsonObject group = new JsonObject();
                group.addProperty("name", "第" + (from + 1) + "-" + to + "章");
                group.add("arr", arr);
                groups.add(group);
            }
            JsonObject o = new JsonObject();
            o.add("new_chapter_list", groups);
            return o;
        });
    }

    private static JsonObject index(BookServer s, BookServer.Req req, int sex) {
        JsonArray banners = new JsonArray();
        JsonArray sections = new JsonArray();
        List<JsonObject> channel = filter(s, b -> BookServer.num(b, "channel") == sex);
        for (JsonObject b : channel.subList(0, Math.min(2, channel.size()))) {
            JsonObject banner = new JsonObject();
            banner.addProperty("id", banners.size() + 1);
            banner.addProperty("img", s.cover(b));
            banner.addProperty("hrefs", b.get("id").getAsString());
            banners.add(banner);
        }
        for (int i = 1; i <= SECTIONS.length; i++) {
            List<JsonObject> pool = section(s, sex, i);
            JsonObject section = new JsonObject();
            section.addProperty("title", SECTIONS[i - 1]);
            section.addProperty("show_type", i == 3 ? "2" : "1");
            section.add("row", s.bookList(pool.subList(0, Math.min(ROW, pool.size())), req.uid()));
            sections.add(section);
        }
        JsonObject o = new JsonObject();
        o.addProperty("uid", req.uid());
        o.add("banner_list", banners);
        o.add("chapter", sections);
        return o;
    }

    /** The books of a home section (1 to 5) of a channel (1 boys, 2 girls). */
    static List<JsonObject> section(BookServer s, int sex, int section) {
        List<JsonObject> pool = filter(s, b -> BookServer.num(b, "channel") == sex
                && (section != 4 || BookServer.num(b, "vip") == 0)
                && (section != 5 || BookServer.num(b, "state_id") == 2));
        Comparator<JsonObject> order = section == 3
                ? Comparator.comparingInt((JsonObject b) -> BookServer.num(b, "id")).reversed()
                : Comparator.comparingInt((JsonObject b) -> BookServer.num(b, section == 2 ? "rewards" : "clicks_all")).reversed();
        pool.sort(order);
        return pool;
    }

    /** What a chart ranks by: rewards, clicks, shelves, tickets, updates or newness. */
    private static String chart(String name) {
        switch (name) {
            case "点击榜":
                return "clicks_all";
            case "人气榜":
                return "shelves";
            case "推荐榜":
                return "day_tickets";
            case "更新榜":
            case "新书榜":
                return "id";
            case "打赏榜":
            case "财神榜":
                return "rewards";
            default:
                return "coins_spent";
        }
    }

    static JsonObject entry(BookServer s, JsonObject b, int uid) {
        JsonObject e = s.bookJson(b, uid);
        e.addProperty("album_id", b.get("id").getAsInt());
        return e;
    }

    private static JsonObject covers(BookServer s, List<JsonObject> books) {
        JsonArray data = new JsonArray();
        for (JsonObject b : books) {
            JsonObject e = new JsonObject();
            e.addProperty("id", b.get("id").getAsInt());
            e.addProperty("album_name", b.get("album_name").getAsString());
            e.addProperty("img", s.cover(b));
            data.add(e);
        }
        return BookServer.reply(0, "ok", data);
    }

    static List<JsonObject> filter(BookServer s, Predicate<JsonObject> test) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonElement e : s.arr("books")) {
            if (test.test(e.getAsJsonObject())) {
                found.add(e.getAsJsonObject());
            }
        }
        return found;
    }

    static List<JsonObject> page(List<JsonObject> list, int page, int size) {
        int from = Math.max(0, (page - 1) * size);
        return from >= list.size() ? new ArrayList<>() : list.subList(from, Math.min(from + size, list.size()));
    }
}
