/*
 * Builds the Retrofit Api for the school server. One OkHttpClient is shared by every Api built,
 * and its interceptor reads the saved AppUser on each request, so a token saved after login
 * applies to the next call without rebuilding anything. A new Api is made on each getApi call, and
 * its callbacks are posted to the main looper so they may touch views.
 */
package com.app.mschooling.network;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.app.mschooling.utils.LocalRepositories;
import com.google.firebase.FirebaseApp;

import java.io.IOException;
import java.util.concurrent.Executor;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * The application: builds the Retrofit Api of the school server. Every call carries the token that
 * login stored, and every reply is handed to the main thread.
 */
public class ThisApp extends Application {

    /**
     * Set in onCreate; the interceptor and other static helpers that read it need the Application
     * to have been created first.
     */
    static ThisApp instance;
    static OkHttpClient client;

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        FirebaseApp.initializeApp(this);
    }

    public static ThisApp getInstance() {
        return instance;
    }

    public static Api getApi(Context context) {
        return getApi(context, ApiCallService.Action.BASE_URL);
    }

    public static Api getApi(Context context, String baseUrl) {
        // Created lazily once and then reused whatever base URL a later call passes, since the
        // client itself holds no URL.
        if (client == null) {
            client = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public okhttp3.Response intercept(Chain chain) throws IOException {
                    // The token is read from storage on every request rather than held here, so
                    // logging in or out takes effect on the next call.
                    String token = LocalRepositories.getAppUser(instance).getAuth_token();
                    Request.Builder request = chain.request().newBuilder();
                    if (token != null) request.header("Authorization", "Bearer " + token);
                    return chain.proceed(request.build());
                }
            }).build();
        }
        final Handler mainThread = new Handler(Looper.getMainLooper());
        return new Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .callbackExecutor(new Executor() {
                    @Override
                    public void execute(Runnable runnable) {
                        mainThread.post(runnable);
                    }
                })
                .build()
                .create(Api.class);
    }
}
