/*
 * Part of the book server stand-in (see BookServer): the user's account and wallet. The profile,
 * sign-in, tasks and their points, gold and its exchange, invites, phone binding, cash-out, and VIP
 * and recharge orders, which stay unpaid: no payment service reaches this server.
 */
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.Random;

class Wallet {
    static final int GOLD_PER_UNIT = 100;
    private static final Random random = new Random();

    static void register(BookServer s) {
        s.route("user/index", req -> {
            JsonObject user = req.user();
            JsonObject info = new JsonObject();
            info.addProperty("member_list_headpic", "");
            info.addProperty("coin", String.valueOf(BookServer.num(user, "coin")));
            info.addProperty("sj_coin", String.valueOf(BookServer.num(user, "sj_coin")));
            info.addProperty("day_ticket", BookServer.num(user, "day_ticket"));
            JsonObject o = new JsonObject();
            o.add("uid", user.get("uid"));
            o.add("nickname", user.get("nickname"));
            o.addProperty("has_viped", BookServer.num(user, "vip_days") > 0 ? 1 : 0);
            o.addProperty("has_signed", BookServer.num(BookServer.day(user), "signed"));
            o.add("user_info", info);
            return o;
        });
        s.route("user/edit_user", req -> {
            JsonObject user = req.user();
            if (req.body != null) {
                for (String field : new String[]{"nickname", "sex", "signature"}) {
                    if (req.body.has(field)) {
                        user.add(field, req.body.get(field));
                    }
                }
                return BookServer.reply(0, "保存成功");
            }
            JsonObject o = new JsonObject();
            for (String field : new String[]{"uid", "nickname", "sex", "signature", "phone"}) {
                o.addProperty(field, BookServer.str(user, field));
            }
            return o;
        });
        s.route("user/sign_in", req -> {
            JsonObject user = req.user();
            JsonObject day = BookServer.day(user);
            if (BookServer.num(day, "signed") == 1) {
                return BookServer.reply(0, "今日已签到");
            }
            day.addProperty("signed", 1);
            BookServer.earn(user, 10, "每日签到");
            return BookServer.reply(1, "签到成功，获得10金币");
        });
        s.route("Goldsum/gold_sum", req -> {
            JsonObject user = req.user();
            JsonObject data = new JsonObject();
            data.addProperty("gold_value", BookServer.num(user, "gold"));
            data.addProperty("gold_day", BookServer.num(BookServer.day(user), "gold"));
            data.addProperty("gold_history", BookServer.num(user, "gold_history"));
            return BookServer.reply(0, "ok", data);
        });
        s.route("books/getCoin", req -> {
            JsonObject data = new JsonObject();
            data.addProperty("coin_sum", BookServer.num(req.user(), "coin"));
            return BookServer.reply(0, "ok", data);
        });
        s.route("Goldsum/jion_code", req -> {
            JsonObject user = req.user();
            String code = req.p("invite_code").trim();
            if (user.has("invited_by")) {
                return BookServer.reply(1, "已填写过邀请码");
            }
            for (JsonElement e : s.arr("users")) {
                JsonObject inviter = e.getAsJsonObject();
                if (code.equalsIgnoreCase(inviteCode(inviter))) {
                    if (inviter == user) {
                        return BookServer.reply(1, "不能填写自己的邀请码");
                    }
                    user.add("invited_by", inviter.get("uid"));
                    BookServer.earn(user, 100, "填写邀请码");
                    BookServer.earn(inviter, 10000, "邀请好友");
                    return BookServer.reply(0, "填写成功，获得100金币");
                }
            }
            return BookServer.reply(1, "邀请码不存在");
        });
        s.route("invite/code", req -> {
            return BookServer.reply(0, "ok", inviteCode(req.user()));
        });
        s.route("invite/share_link", req -> {
            JsonObject user = req.user();
            JsonObject day = BookServer.day(user);
            if (BookServer.num(day, "share") == 0) {
                day.addProperty("share", 1);
                BookServer.earn(user, 50, "每日分享");
            }
            return BookServer.reply(0, "ok", "https://www.reader-h5.example/h5/#/invite?code=" + inviteCode(user));
        });
        s.route("Goldsum/conversion", req -> {
            JsonObject user = req.user();
            int units = req.i("amount", 0);
            if (units <= 0) {
                throw new BookServer.Refusal(400, "请输入兑换数量");
            }
            if (units * GOLD_PER_UNIT > BookServer.num(user, "gold")) {
                throw new BookServer.Refusal(400, "金币不足");
            }
            boolean coins = "1".equals(req.p("type"));
            BookServer.add(user, "gold", -units * GOLD_PER_UNIT);
            BookServer.add(user, coins ? "coin" : "day_ticket", units);
            JsonObject line = new JsonObject();
            line.addProperty("type", coins ? 1 : 2);
            line.addProperty("sum", units);
            line.addProperty("gold", units * GOLD_PER_UNIT);
            line.addProperty("time", BookServer.now());
            BookServer.arr(user, "exchanges").add(line);
            return new JsonPrimitive("兑换成功");
        });
        s.route("Goldsum/jl_gold", req -> {
            return BookServer.reply(0, "ok", BookServer.arr(req.user(), "exchanges"));
        });
        s.route("Goldsum/gold_lst", req -> {
            return BookServer.reply(0, "ok", BookServer.arr(req.user(), "gold_log"));
        });
        s.route("Gold/gold_read", req -> {
            JsonObject user = req.user();
            JsonObject day = BookServer.day(user);
            int pages = Math.max(0, Math.min(req.i("summation", 0), 100 - BookServer.num(day, "read")));
            BookServer.add(day, "read", pages);
            if (pages > 0) {
                BookServer.earn(user, pages, "阅读奖励");
            }
            return BookServer.reply(0, "获得" + pages + "金币");
        });
        s.route("Gold/gold_comment", req -> {
            JsonObject user = req.user();
            JsonObject day = BookServer.day(user);
            if (BookServer.num(day, "comment_gold") >= 5 || BookServer.num(day, "comments") <= BookServer.num(day, "comment_gold")) {
                return BookServer.reply(0, "今日评论奖励已领完");
            }
            BookServer.add(day, "comment_gold", 1);
            BookServer.earn(user, 5, "每日评论");
            return BookServer.reply(0, "获得5金币");
        });
        s.route("task/mini_video", req -> {
            JsonObject user = req.user();
            JsonObject day = BookServer.day(user);
            if (BookServer.num(day, "video") == 1) {
                throw new BookServer.Refusal(400, "今日已领取");
            }
            day.addProperty("video", 1);
            BookServer.earn(user, 10, "看小视频");
            return new JsonPrimitive("获得10金币");
        });
        s.route("Goldrandom/video_random", req -> {
            JsonObject user = req.user();
            if (BookServer.num(user, "gold") < GOLD_PER_UNIT) {
                return BookServer.reply(-1, "金币不足");
            }
            BookServer.earn(user, -GOLD_PER_UNIT, "幸运大转盘");
            int prize = new int[]{0, 20, 50, 100, 200}[random.nextInt(5)];
            if (prize > 0) {
                BookServer.earn(user, prize, "大转盘奖励");
            }
            return BookServer.reply(0, "获得" + prize + "金币");
        });
        s.route("task/center", req -> {
            JsonObject user = req.user();
            JsonObject day = BookServer.day(user);
            JsonObject info = new JsonObject();
            info.add("member_list_nickname", user.get("nickname"));
            info.addProperty("author_img", "");
            JsonObject o = new JsonObject();
            o.add("uid", user.get("uid"));
            o.addProperty("date", user.has("task_time") ? user.get("task_time").getAsString() : "");
            o.addProperty("has_signed", BookServer.num(day, "signed"));
            o.addProperty("cz", BookServer.num(day, "recharged"));
            o.addProperty("pl", BookServer.num(day, "comments"));
            o.addProperty("dy", BookServer.num(day, "subscribed"));
            o.addProperty("comment", BookServer.num(day, "comment_gold"));
            o.addProperty("share", BookServer.num(day, "share"));
            o.addProperty("video", BookServer.num(day, "video"));
            o.addProperty("is_out", BookServer.arr(user, "cashouts").size());
            o.add("user_info", info);
            return o;
        });
        s.route("task/draw", req -> {
            JsonObject user = req.user();
            JsonObject day = BookServer.day(user);
            String task;
            switch (req.p("type")) {
                case "dq": task = "signed"; break;
                case "cz": task = "recharged"; break;
                case "pl": task = "comments"; break;
                case "dy": task = "subscribed"; break;
                default: throw new BookServer.Refusal(400, "没有这个任务");
            }
            if (BookServer.num(day, task) == 0) {
                throw new BookServer.Refusal(400, "任务未完成");
            }
            JsonArray claimed = BookServer.arr(day, "claimed");
            if (claimed.contains(new JsonPrimitive(task))) {
                throw new BookServer.Refusal(400, "今日已领取");
            }
            claimed.add(task);
            BookServer.add(user, "points", 5);
            user.addProperty("task_time", BookServer.now());
            return new JsonPrimitive("领取成功，获得5积分");
        });
        s.route("Goldsum/jion_phone", req -> {
            JsonObject user = req.user();
            String phone = req.p("phone");
            if (req.params.containsKey("send")) {
                if (!phone.matches("^1\\d{10}$")) {
                    throw new BookServer.Refusal(400, "手机号格式不正确");
                }
                s.newCode(phone);
                return BookServer.reply(0, "验证码已发送");
            }
            String code = s.codes.get(phone);
            if (code == null || !code.equals(req.p("verification"))) {
                return BookServer.reply(-1, "验证码错误");
            }
            if (!BookServer.str(user, "phone").isEmpty()) {
                return BookServer.reply(-1, "请不要重复绑定手机号");
            }
            s.codes.remove(phone);
            user.addProperty("phone", phone);
            return BookServer.reply(0, "绑定成功");
        });
        s.route("Goldsum/wx_openid", req -> {
            req.user();
            return BookServer.reply(-1, "微信授权失败");
        });
        BookServer.Route recent = req -> {
            JsonArray data = new JsonArray();
            for (JsonElement e : s.arr("users")) {
                for (JsonElement c : BookServer.arr(e.getAsJsonObject(), "cashouts")) {
                    JsonObject row = new JsonObject();
                    row.add("nickname", e.getAsJsonObject().get("nickname"));
                    row.add("money", c.getAsJsonObject().get("money"));
                    data.add(row);
                }
            }
            return BookServer.reply(0, "ok", data);
        };
        s.route("Goldsum/gold_fetch", recent);
        s.route("Goldsum/unify", req -> {
            JsonObject user = req.user();
            int gold = req.i("gold", 0);
            if (gold <= 0) {
                return BookServer.reply(-1, "请选择提现金额");
            }
            if (gold > BookServer.num(user, "gold")) {
                return BookServer.reply(-1, "金币不足");
            }
            if (BookServer.str(user, "phone").isEmpty()) {
                return BookServer.reply(-1, "请先绑定手机号");
            }
            BookServer.earn(user, -gold, "提现");
            JsonObject c = new JsonObject();
            c.addProperty("money", gold / 10000);
            c.addProperty("name", req.p("name"));
            c.addProperty("status", "待审核");
            BookServer.arr(user, "cashouts").add(c);
            return BookServer.reply(0, "提现申请已提交");
        });
        s.route("vip/open", req -> {
            JsonObject user = req.user();
            JsonObject info = new JsonObject();
            info.addProperty("author_img", "");
            info.addProperty("has_viped", BookServer.num(user, "vip_days") > 0 ? 1 : 0);
            JsonArray days = new JsonArray();
            for (char digit : String.format("%03d", BookServer.num(user, "vip_days")).toCharArray()) {
                days.add(String.valueOf(digit));
            }
            JsonObject o = new JsonObject();
            o.add("user_info", info);
            o.add("vip_count", days);
            return o;
        });
        s.route("vip/alipay", req -> alipay(s, req, "vip", req.p("price")));
        s.route("vip/wxpay", req -> wxpay(s, req, "vip", req.p("price")));
        s.route("recharge/alipay", req -> alipay(s, req, "recharge", req.p("amount")));
        s.route("recharge/wxpay", req -> wxpay(s, req, "recharge", req.p("amount")));
    }

    static String inviteCode(JsonObject user) {
        return "A" + user.get("uid").getAsInt();
    }

    /** The daily tasks that the user has not done yet: sign-in, share, video and comment. */
    static int tasksLeft(JsonObject user) {
        JsonObject day = BookServer.day(user);
        int left = 0;
        for (String task : new String[]{"signed", "share", "video", "comments"}) {
            if (BookServer.num(day, task) == 0) {
                left++;
            }
        }
        return left;
    }

    private static JsonObject order(BookServer s, BookServer.Req req, String kind, String amount) throws BookServer.Refusal {
        JsonObject user = req.user();
        int yuan;
        try {
            yuan = Integer.parseInt(amount.trim());
        } catch (NumberFormatException e) {
            throw new BookServer.Refusal(400, "请选择金额");
        }
        if (yuan <= 0) {
            throw new BookServer.Refusal(400, "请选择金额");
        }
        JsonObject order = new JsonObject();
        order.addProperty("id", "O" + (s.arr("orders").size() + 1000001));
        order.add("uid", user.get("uid"));
        order.addProperty("kind", kind);
        order.addProperty("amount", yuan);
        order.addProperty("status", "unpaid");
        s.arr("orders").add(order);
        return order;
    }

    private static Object alipay(BookServer s, BookServer.Req req, String kind, String amount) throws BookServer.Refusal {
        JsonObject order = order(s, req, kind, amount);
        return new JsonPrimitive("out_trade_no=" + order.get("id").getAsString() + "&total_amount="
                + order.get("amount").getAsInt() + "&subject=" + kind);
    }

    private static Object wxpay(BookServer s, BookServer.Req req, String kind, String amount) throws BookServer.Refusal {
        JsonObject order = order(s, req, kind, amount);
        JsonObject o = new JsonObject();
        o.addProperty("appid", "YOUR_WECHAT_APP_ID");
        o.addProperty("partnerid", "");
        o.addProperty("prepayid", order.get("id").getAsString());
        o.addProperty("noncestr", Long.toHexString(random.nextLong()));
        o.addProperty("timestamp", String.valueOf(System.currentTimeMillis() / 1000));
        o.addProperty("sign", "");
        return o;
    }
}
