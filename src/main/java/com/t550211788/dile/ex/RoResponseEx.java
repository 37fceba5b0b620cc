package com.t550211788.dile.ex;

import com.deilsky.network.listener.RoBaseCallBack;
import com.deilsky.network.listener.RoResultListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.function.Consumer;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a server reply to its listener: a successful reply with a body to onSuccess, anything else to
 * onError with the server's message ("msg" in the error body) or the HTTP status.
 */
public class RoResponseEx<T> {

    public <R> void formatter(Response<R> response, RoResultExListener<R> listener) {
        deliver(response, listener::onSuccess, listener);
    }

    public <R> void formatter(Response<R> response, RoResultListener<R> listener) {
        deliver(response, listener::onSuccess, listener);
    }

    /** The Retrofit callback of the Api classes: replies through formatter, failures to onError. */
    public static <R> Callback<R> callback(final RoResultExListener<R> listener) {
        return callback(listener::onSuccess, listener);
    }

    public static <R> Callback<R> callback(final RoResultListener<R> listener) {
        return callback(listener::onSuccess, listener);
    }

    private static <R> Callback<R> callback(final Consumer<R> success, final RoBaseCallBack listener) {
        return new Callback<R>() {
            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                deliver(response, success, listener);
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        };
    }

    private static <R> void deliver(Response<R> response, Consumer<R> success, RoBaseCallBack listener) {
        if (response.isSuccessful() && response.body() != null) {
            success.accept(response.body());
        } else {
            listener.onError(errorMessage(response));
        }
    }

    private static String errorMessage(Response<?> response) {
        try {
            JsonObject error = JsonParser.parseString(response.errorBody().string()).getAsJsonObject();
            if (error.has("msg")) {
                return error.get("msg").getAsString();
            }
        } catch (Exception ignored) {
            // not a JSON reply: fall back to the status
        }
        return response.code() + " " + response.message();
    }
}
