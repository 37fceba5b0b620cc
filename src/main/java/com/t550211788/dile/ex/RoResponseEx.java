package com.t550211788.dile.ex;

import com.deilsky.network.listener.RoResultListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Hands a server reply to its listener: a successful reply with a body to onSuccess, anything else to
 * onError with the server's message ("msg" in the error body) or the HTTP status.
 */
public class RoResponseEx<T> {

    public <R> void formatter(Response<R> response, RoResultExListener<R> listener) {
        if (response.isSuccessful() && response.body() != null) {
            listener.onSuccess(response.body());
        } else {
            listener.onError(errorMessage(response));
        }
    }

    public <R> void formatter(Response<R> response, RoResultListener<R> listener) {
        if (response.isSuccessful() && response.body() != null) {
            listener.onSuccess(response.body());
        } else {
            listener.onError(errorMessage(response));
        }
    }

    /** The Retrofit callback of the Api classes: replies through formatter, failures to onError. */
    public static <R> Callback<R> callback(final RoResultExListener<R> listener) {
        return new Callback<R>() {
            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                new RoResponseEx<R>().formatter(response, listener);
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        };
    }

    public static <R> Callback<R> callback(final RoResultListener<R> listener) {
        return new Callback<R>() {
            @Override
            public void onResponse(Call<R> call, Response<R> response) {
                new RoResponseEx<R>().formatter(response, listener);
            }

            @Override
            public void onFailure(Call<R> call, Throwable t) {
                listener.onError(t.getMessage());
            }
        };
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
