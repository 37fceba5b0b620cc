/*
 * Part of the book server stand-in (see BookServer): SMS codes, register, password reset, login and
 * third-party sign-in, which it can't verify and so refuses.
 */
package server;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

class Accounts {
    private static final String PHONE = "^1[3-9]\\d{9}$";

    static void register(BookServer s) {
        s.route("user/send_code", req -> {
            if (!req.p("phone").matches(PHONE)) {
                throw new BookServer.Refusal(400, "手机号格式不正确");
            }
            s.newCode(req.p("phone"));
            return BookServer.reply(0, "验证码已发送");
        });
        s.route("user/register", req -> {
            String account = req.p("account");
            if (!account.matches(PHONE)) {
                throw new BookServer.Refusal(400, "手机号格式不正确");
            }
            if (find(s, account) != null) {
                throw new BookServer.Refusal(400, "该手机号已注册");
            }
            useCode(s, req);
            JsonObject user = new JsonObject();
            int uid = 1000 + s.data.getAsJsonArray("users").size() + 1;
            user.addProperty("uid", uid);
            user.addProperty("account", account);
            user.addProperty("password", req.p("password"));
            user.addProperty("nickname", "书友" + uid);
            user.addProperty("sharer", req.p("record_sharer"));
            s.data.getAsJsonArray("users").add(user);
            req.signIn(user);
            return BookServer.reply(0, "注册成功");
        });
        s.route("user/reset_password", req -> {
            JsonObject user = find(s, req.p("account"));
            if (user == null) {
                throw new BookServer.Refusal(400, "该手机号未注册");
            }
            useCode(s, req);
            user.addProperty("password", req.p("password"));
            return BookServer.reply(0, "密码已重置");
        });
        s.route("user/login", req -> {
            JsonObject user = find(s, req.p("account"));
            if (user == null || !user.get("password").getAsString().equals(req.p("password"))) {
                return BookServer.reply(-1, "用户名或密码错误");
            }
            req.signIn(user);
            return BookServer.reply(0, "登录成功");
        });
        BookServer.Route thirdParty = req -> BookServer.reply(-1, "第三方登录不可用");
        s.route("user/wxlogin", thirdParty);
        s.route("user/qqback", thirdParty);
    }

    /** Refuses a wrong SMS code for the account or a short new password; else the code is used up. */
    private static void useCode(BookServer s, BookServer.Req req) throws BookServer.Refusal {
        String code = s.codes.get(req.p("account"));
        if (code == null || !code.equals(req.p("verification"))) {
            throw new BookServer.Refusal(400, "验证码错误");
        }
        if (req.p("password").length() <= 5) {
            throw new BookServer.Refusal(400, "密码必须大于5位");
        }
        s.codes.remove(req.p("account"));
    }

    static JsonObject find(BookServer s, String account) {
        for (JsonElement e : s.data.getAsJsonArray("users")) {
            if (e.getAsJsonObject().get("account").getAsString().equals(account)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }
}
