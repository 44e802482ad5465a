/*
 * Lazily builds one shared Retrofit instance against BASE_URL, using Gson for bodies and RxJava2
 * call adapters, behind a synchronized getter. Each request passes through an interceptor that
 * reads the token at send time. Because of that, logging in or out later changes the header
 * without rebuilding the client.
 */
package com.ixvera.listener.repository.factory;

import android.content.Context;

import com.ixvera.listener.config.Constants;
import com.ixvera.listener.utils.UserUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {
    private static Retrofit retrofit;

    /**
     * synchronized so that two first callers on different threads cannot build two instances;
     * every later call returns the cached one.
     */
    public static synchronized Retrofit getInstance(Context context) {
        if (retrofit == null) {
            OkHttpClient client = new OkHttpClient.Builder()
                    .addInterceptor(chain -> {
                        Request.Builder builder = chain.request().newBuilder();
                        // getToken must return a non-null value, because isEmpty is called on it
                        // next; an empty string means no token header is added.
                        String token = UserUtils.getToken();
                        if (!token.isEmpty()) {
                            builder.header("token", token);
                        }
                        return chain.proceed(builder.build());
                    })
                    .build();
            retrofit = new Retrofit.Builder()
                    .baseUrl(Constants.BASE_URL)
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build();
        }
        return retrofit;
    }
}
