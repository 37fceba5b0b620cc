/*
 * Keeps app-wide state in statics: the login flag, the list of open activities, and the instance
 * set in onCreate, which stays null until onCreate has run. It builds one Retrofit lazily on the
 * first createRetrofitApi call, and every service shares it. Its OkHttp client stores cookies in
 * the single AppCookieJar, so all services use the same session. An interceptor pins each
 * request's scheme, host and port to the base URL.
 */
package com.t550211788.dile.base;

import android.app.Activity;
import android.app.Application;
import android.os.Handler;
import android.os.Looper;

import com.fm.openinstall.OpenInstall;
import com.t550211788.dile.read.api.Netapi;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * The application: login state, the open screens, and the Retrofit services of the book server.
 * The server's address is the setting {@code app.base.url} (a system property), by default the
 * book server's; replies reach their callbacks on the main thread; every request, absolute ones too, goes to that host with its path unchanged.
 */
public class App extends Application {
    /**
     * The property is read only when Retrofit is first built, so setting it afterwards has no
     * effect on requests.
     */
    public static final String BASE_URL_SETTING = "app.base.url";
    public static boolean isLogin;
    private static App instance;
    /**
     * BaseActivity adds each screen in onCreate and removes it in onDestroy. It is a plain
     * ArrayList, so it relies on those lifecycle calls running on the main thread.
     */
    private static final List<Activity> mActivitys = new ArrayList<>();
    /**
     * The client holds this same jar, so clearing it through getCookieJar affects every later
     * request.
     */
    private final AppCookieJar cookieJar = new AppCookieJar();
    private Retrofit retrofit;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        OpenInstall.init(this);
    }

    public static App getInstance() {
        return instance;
    }

    public static List<Activity> getmActivitys() {
        return mActivitys;
    }

    public AppCookieJar getCookieJar() {
        return cookieJar;
    }

    /**
     * Each call makes a new service proxy, but all proxies share the one Retrofit, its client and
     * its cookies.
     */
    public <S> S createRetrofitApi(Class<S> service) {
        return retrofit().create(service);
    }

    /**
     * Synchronized so that two first callers on different threads cannot build two clients with
     * different state.
     */
    private synchronized Retrofit retrofit() {
        if (retrofit == null) {
            // HttpUrl.get throws IllegalArgumentException if the setting is not a valid http or
            // https URL, so a bad value fails the first API call.
            final HttpUrl base = HttpUrl.get(System.getProperty(BASE_URL_SETTING, Netapi.APP_BASE_URL));
            OkHttpClient client = new OkHttpClient.Builder()
                    .cookieJar(cookieJar)
                    .addInterceptor(new Interceptor() {
                        @Override
                        public Response intercept(Chain chain) throws IOException {
                            Request request = chain.request();
                            HttpUrl url = request.url().newBuilder()
                                    .scheme(base.scheme()).host(base.host()).port(base.port()).build();
                            return chain.proceed(request.newBuilder().url(url).build());
                        }
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(base)
                    .client(client)
                    .callbackExecutor(new Executor() {
                        private final Handler main = new Handler(Looper.getMainLooper());

                        @Override
                        public void execute(Runnable command) {
                            main.post(command);
                        }
                    })
                    .addConverterFactory(ScalarsConverterFactory.create())
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
