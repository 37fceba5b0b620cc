/*
 * Part of the book server stand-in (see BookServer): reading. Chapter text, the reading place and
 * history, the shelf, comments and likes, tickets, gifts and fans, questions to the author, messages.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

class Reading {
    static final int SHELF_PAGE = 10;

    static void register(BookServer s) {
        s.route("book/content", req -> {
            JsonObject user = req.userOrNull();
            if (user == null) {
                return BookServer.reply(-1, "请登录");
            }
            JsonObject b = s.book(req.p("album_id"));
            JsonArray list = new JsonArray();
            JsonObject o = BookServer.reply(0, "ok");
            JsonArray chapters = b.getAsJsonArray("chapters");
            for (int i = 0; i < chapters.size(); i++) {
                JsonObject c = chapters.get(i).getAsJsonObject();
                JsonObject e = new JsonObject();
                e.addProperty("id", c.get("id").getAsInt());
                e.addProperty("title", c.get("title").getAsString());
                list.add(e);
                if (c.get("id").getAsString().equals(req.p("chapter_id"))) {
                    o.addProperty("chapter_key", i);
                    o.add("content_arr", c.get("content"));
                }
            }
            o.add("chapter_list", list);
            return o;
        });
        s.route("book/ajax_read", req -> {
            record(s, req.user(), req.p("album_id"), req.p("chapter_id"), req.p("page"));
            return BookServer.reply(0, "ok");
        });
        s.route("books/readContent", req -> {
            record(s, req.user(), req.p("album_id"), req.p("id"), "0");
            return BookServer.reply(0, "ok");
        });
        s.route("user/late_read", req -> {
            JsonObject user = req.user();
            JsonArray list = new JsonArray();
            List<String> read = new ArrayList<>();
            for (JsonElement e : BookServer.arr(user, "history")) {
                JsonObject h = e.getAsJsonObject();
                JsonObject b = s.book(h.get("album_id").getAsString());
                JsonObject row = s.bookJson(b, BookServer.num(user, "uid"));
                row.addProperty("album_id", b.get("id").getAsInt());
                row.addProperty("chapter_name", chapterTitle(b, h.get("chapter_id").getAsString()));
                list.add(row);
                read.add(b.get("id").getAsString());
            }
            JsonArray booklist = new JsonArray();
            for (JsonObject b : Catalogue.filter(s, b -> !read.contains(b.get("id").getAsString()))) {
                if (booklist.size() < Catalogue.ROW) {
                    booklist.add(s.bookJson(b, BookServer.num(user, "uid")));
                }
            }
            JsonObject o = new JsonObject();
            o.add("list", list);
            o.add("booklist", booklist);
            return o;
        });
        s.route("user/collection", req -> {
            JsonObject user = req.user();
            int uid = BookServer.num(user, "uid");
            List<JsonObject> shelf = new ArrayList<>();
            for (JsonElement id : BookServer.arr(user, "shelf")) {
                shelf.add(s.book(id.getAsString()));
            }
            List<JsonObject> others = Catalogue.filter(s, b -> !shelf.contains(b));
            others.sort(Comparator.comparingInt((JsonObject b) -> BookServer.num(b, "clicks_all")).reversed());
            JsonObject o = new JsonObject();
            o.addProperty("uid", uid);
            JsonArray history = BookServer.arr(user, "history");
            if (history.size() > 0) {
                JsonObject h = history.get(0).getAsJsonObject();
                JsonObject b = s.book(h.get("album_id").getAsString());
                JsonObject last = s.bookJson(b, uid);
                last.addProperty("chapter_name", chapterTitle(b, h.get("chapter_id").getAsString()));
                o.add("sign_info", last);
            }
            o.add("list", s.bookList(Catalogue.page(shelf, req.i("page", 1), SHELF_PAGE), uid));
            o.add("bookrack_list", s.bookList(others.subList(0, Math.min(Catalogue.ROW, others.size())), uid));
            o.addProperty("has_signed", BookServer.num(BookServer.day(user), "signed"));
            o.addProperty("task_nums", Wallet.tasksLeft(user));
            return o;
        });
        BookServer.Route addShelf = req -> {
            JsonObject user = req.user();
            JsonObject b = s.book(req.params.containsKey("album_id") ? req.p("album_id") : req.p("id"));
            JsonArray shelf = BookServer.arr(user, "shelf");
            if (shelf.contains(b.get("id"))) {
                return BookServer.reply(4040, "已在书架");
            }
            shelf.add(b.get("id"));
            BookServer.add(b, "shelves", 1);
            return BookServer.reply(2020, "加入书架成功");
        };
        s.route("book/add_bookshelf", addShelf);
        s.route("books/addBookrack", addShelf);
        s.route("user/get_collection", req -> {
            JsonObject o = BookServer.reply(0, "ok");
            o.addProperty("collection", BookServer.arr(req.user(), "shelf").contains(s.book(req.p("book_id")).get("id")) ? 1 : 0);
            return o;
        });
        s.route("books/forumList", req -> {
            int uid = req.uid();
            String album = req.p("album_id");
            List<JsonObject> found = new ArrayList<>();
            for (JsonElement e : s.arr("comments")) {
                if (e.getAsJsonObject().get("album_id").getAsString().equals(album)) {
                    found.add(0, e.getAsJsonObject());
                }
            }
            int limit = req.i("limit", found.size());
            JsonArray data = new JsonArray();
            for (JsonObject c : Catalogue.page(found, req.i("page", 1), Math.max(limit, 1))) {
                JsonObject author = s.userById(c.get("uid").getAsInt());
                JsonArray likes = BookServer.arr(c, "likes");
                JsonObject e = new JsonObject();
                e.addProperty("id", c.get("id").getAsInt());
                e.addProperty("nickname", author.get("nickname").getAsString());
                e.addProperty("img", "");
                e.addProperty("content", c.get("content").getAsString());
                e.addProperty("createtime", c.get("createtime").getAsString());
                e.addProperty("likes_num", likes.size());
                e.addProperty("likes_status", likes.contains(new JsonPrimitive(uid)) ? 1 : 0);
                e.addProperty("grade", likes.size());
                data.add(e);
            }
            return BookServer.reply(0, "ok", data);
        });
        s.route("book/add_comment", req -> {
            JsonObject user = req.user();
            JsonObject b = s.book(req.p("id"));
            if (req.p("content").trim().isEmpty()) {
                throw new BookServer.Refusal(400, "评论内容不能为空");
            }
            JsonObject c = new JsonObject();
            c.addProperty("id", s.arr("comments").size() + 1);
            c.add("album_id", b.get("id"));
            c.add("uid", user.get("uid"));
            c.addProperty("content", req.p("content").trim());
            c.addProperty("createtime", BookServer.now());
            c.add("likes", new JsonArray());
            s.arr("comments").add(c);
            BookServer.add(BookServer.day(user), "comments", 1);
            return BookServer.reply(0, "评论成功");
        });
        s.route("books/isLikes", req -> {
            JsonObject user = req.user();
            for (JsonElement e : s.arr("comments")) {
                JsonObject c = e.getAsJsonObject();
                if (c.get("id").getAsString().equals(req.p("id"))) {
                    JsonArray likes = BookServer.arr(c, "likes");
                    if (likes.contains(user.get("uid"))) {
                        return BookServer.reply(1, "已经赞过了");
                    }
                    likes.add(user.get("uid"));
                    return BookServer.reply(0, "点赞成功");
                }
            }
            return BookServer.reply(-1, "评论不存在");
        });
        s.route("book/add_likes", req -> {
            req.user();
            BookServer.add(s.book(req.p("id")), "likes", 1);
            return BookServer.reply(0, "点赞成功");
        });
        s.route("book/index", req -> {
            JsonObject b = s.book(req.p("album_id"));
            JsonObject user = req.userOrNull();
            List<JsonObject> all = s.books();
            int top = 0;
            for (JsonObject o : all) {
                top = Math.max(top, BookServer.num(o, "month_tickets"));
            }
            JsonObject album = new JsonObject();
            album.addProperty("fans_yp", BookServer.num(b, "month_tickets"));
            JsonObject mine = new JsonObject();
            mine.addProperty("month_ticket", user == null ? 0 : BookServer.num(user, "month_ticket"));
            JsonObject o = new JsonObject();
            o.add("album_info", album);
            o.add("user_info", mine);
            o.addProperty("yp_top", top);
            o.add("comment_hot_list", new JsonArray());
            o.add("yp_rank", ranking(s, b, "month_votes", "num"));
            return o;
        });
        s.route("books/ticketList", req -> {
            JsonObject b = s.book(req.p("album_id"));
            JsonObject user = req.userOrNull();
            int tickets = BookServer.num(b, "day_tickets");
            int above = Integer.MAX_VALUE;
            for (JsonObject o : s.books()) {
                int t = BookServer.num(o, "day_tickets");
                if (t > tickets) {
                    above = Math.min(above, t);
                }
            }
            JsonObject data = new JsonObject();
            data.addProperty("album_ticket", tickets);
            data.addProperty("user_ticket", user == null ? 0 : BookServer.num(user, "day_ticket"));
            data.addProperty("prev_ticket", above == Integer.MAX_VALUE ? 0 : above - tickets);
            data.add("data", ranking(s, b, "day_votes", "count"));
            return BookServer.reply(0, "ok", data);
        });
        s.route("book/give_dayticket", req -> vote(s, req, "day_ticket", "day_tickets", "day_votes"));
        s.route("book/give_monthticket", req -> {
            JsonObject r = vote(s, req, "month_ticket", "month_tickets", "month_votes");
            if (r.get("code").getAsInt() != 0) {
                throw new BookServer.Refusal(400, r.get("errmsg").getAsString());
            }
            return r;
        });
        s.route("book/album_reward", req -> {
            JsonObject user = req.user();
            JsonObject b = s.book(req.p("id"));
            int coin = req.i("coin", 0);
            JsonObject o = new JsonObject();
            if (coin <= 0 || coin > BookServer.num(user, "coin")) {
                o.addProperty("errcode", coin <= 0 ? 0 : 1);
                o.addProperty("errmsg", coin <= 0 ? "请选择礼物" : "余额不足");
                return o;
            }
            BookServer.add(user, "coin", -coin);
            BookServer.add(b, "rewards", coin);
            BookServer.add(b, "coins_spent", coin);
            add(BookServer.arr(b, "fans"), user, coin);
            o.addProperty("errcode", 1);
            o.addProperty("errmsg", "打赏成功");
            return o;
        });
        BookServer.Route fans = req -> {
            return BookServer.reply(0, "ok", ranking(s, s.book(req.p("album_id")), "fans", "money"));
        };
        s.route("books/fans_list", fans);
        s.route("book/all_fans", fans);
        s.route("book/content_require", req -> {
            JsonObject user = req.user();
            JsonObject b = s.book(req.p("album_id"));
            int coins = req.i("dsyb", 0);
            if (req.p("contents").trim().isEmpty()) {
                throw new BookServer.Refusal(400, "请输入问题");
            }
            if (coins < 0 || coins > BookServer.num(user, "coin")) {
                return BookServer.reply(-1, "您的余额已不足提问");
            }
            BookServer.add(user, "coin", -coins);
            JsonObject q = new JsonObject();
            q.add("uid", user.get("uid"));
            q.addProperty("content", req.p("contents").trim());
            q.addProperty("coin", coins);
            BookServer.arr(b, "questions").add(q);
            return BookServer.reply(0, "提问成功");
        });
        s.route("book/buy_chapter", req -> {
            JsonObject user = req.user();
            JsonObject b = s.book(req.p("id"));
            if (chapterTitle(b, req.p("chapter_id")).isEmpty()) {
                throw new BookServer.Refusal(404, "章节不存在");
            }
            JsonArray bought = BookServer.arr(user, "bought");
            if (!bought.contains(new JsonPrimitive(req.p("chapter_id")))) {
                if (BookServer.num(user, "coin") < 10) {
                    throw new BookServer.Refusal(400, "余额不足");
                }
                BookServer.add(user, "coin", -10);
                bought.add(req.p("chapter_id"));
                BookServer.add(BookServer.day(user), "subscribed", 1);
            }
            return BookServer.reply(0, "订阅成功");
        });
        s.route("user/message", req -> {
            return BookServer.reply(0, "ok", s.arr("messages")).toString();
        });
    }

    /** Keeps the user's place in a book; the history is newest first, one entry a book. */
    static void record(BookServer s, JsonObject user, String album, String chapter, String page) throws BookServer.Refusal {
        JsonObject b = s.book(album);
        JsonArray history = BookServer.arr(user, "history");
        for (int i = history.size() - 1; i >= 0; i--) {
            if (history.get(i).getAsJsonObject().get("album_id").getAsString().equals(b.get("id").getAsString())) {
                history.remove(i);
            }
        }
        JsonObject h = new JsonObject();
        h.add("album_id", b.get("id"));
        h.addProperty("chapter_id", chapter);
        h.addProperty("page", page);
        h.addProperty("time", BookServer.now());
        JsonArray newest = new JsonArray();
        newest.add(h);
        newest.addAll(history);
        user.add("history", newest);
    }

    static String chapterTitle(JsonObject b, String chapterId) {
        for (JsonElement c : b.getAsJsonArray("chapters")) {
            if (c.getAsJsonObject().get("id").getAsString().equals(chapterId)) {
                return c.getAsJsonObject().get("title").getAsString();
            }
        }
        return "";
    }

    /** Spends the user's tickets on a book. */
    private static JsonObject vote(BookServer s, BookServer.Req req, String own, String total, String votes) throws BookServer.Refusal {
        JsonObject user = req.user();
        JsonObject b = s.book(req.p("id"));
        int n = req.i("ticket", 0);
        JsonObject o = new JsonObject();
        if (n <= 0 || n > BookServer.num(user, own)) {
            o.addProperty("code", -1);
            o.addProperty("errmsg", n <= 0 ? "请输入票数" : "票数不足");
            return o;
        }
        BookServer.add(user, own, -n);
        BookServer.add(b, total, n);
        add(BookServer.arr(b, votes), user, n);
        o.addProperty("code", 0);
        o.addProperty("errmsg", "投票成功");
        return o;
    }

    private static void add(JsonArray tally, JsonObject user, int n) {
        for (JsonElement e : tally) {
            if (e.getAsJsonObject().get("uid").equals(user.get("uid"))) {
                BookServer.add(e.getAsJsonObject(), "n", n);
                return;
            }
        }
        JsonObject e = new JsonObject();
        e.add("uid", user.get("uid"));
        e.addProperty("n", n);
        tally.add(e);
    }

    /** A book's tally of users, most first, with each user's name and picture. */
    private static JsonArray ranking(BookServer s, JsonObject b, String tally, String as) throws BookServer.Refusal {
        Map<Integer, Integer> totals = new HashMap<>();
        for (JsonElement e : BookServer.arr(b, tally)) {
            totals.put(e.getAsJsonObject().get("uid").getAsInt(), BookServer.num(e.getAsJsonObject(), "n"));
        }
        List<Map.Entry<Integer, Integer>> sorted = new ArrayList<>(totals.entrySet());
        sorted.sort(Map.Entry.<Integer, Integer>comparingByValue().reversed());
        JsonArray out = new JsonArray();
        for (Map.Entry<Integer, Integer> e : sorted) {
            JsonObject user = s.userById(e.getKey());
            JsonObject row = new JsonObject();
            for (String name : new String[]{"name", "nickname"}) {
                row.addProperty(name, user.get("nickname").getAsString());
            }
            for (String pic : new String[]{"img", "headpic"}) {
                row.addProperty(pic, "");
            }
            row.addProperty(as, e.getValue());
            out.add(row);
        }
        return out;
    }
}
