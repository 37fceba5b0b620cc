/*
 * Stores cookies in memory in one list shared by OkHttp's save and load callbacks, with every
 * method synchronized on the jar. A received cookie replaces any stored one with the same name,
 * domain and path. Loading drops expired cookies as it scans and returns those that match the
 * request URL.
 */
package com.t550211788.dile.base;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

/**
 * Keeps the book server's cookies (its session) for every request; logout and login clear them.
 */
public class AppCookieJar implements CookieJar {
    private final List<Cookie> cookies = new ArrayList<>();

    @Override
    public synchronized void saveFromResponse(HttpUrl url, List<Cookie> received) {
        for (Cookie cookie : received) {
            Iterator<Cookie> it = cookies.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            cookies.add(cookie);
        }
    }

    @Override
    public synchronized List<Cookie> loadForRequest(HttpUrl url) {
        List<Cookie> matching = new ArrayList<>();
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            // Expired cookies are pruned only here, during a load, and not when saving.
            if (cookie.expiresAt() < System.currentTimeMillis()) {
                it.remove();
            } else if (cookie.matches(url)) {
                matching.add(cookie);
            }
        }
        return matching;
    }

    /** Forgets every cookie. */
    public synchronized void clear() {
        cookies.clear();
    }

    /** Forgets the cookies that last only for the session. */
    public synchronized void clearSession() {
        Iterator<Cookie> it = cookies.iterator();
        while (it.hasNext()) {
            if (!it.next().persistent()) {
                it.remove();
            }
        }
    }
}
