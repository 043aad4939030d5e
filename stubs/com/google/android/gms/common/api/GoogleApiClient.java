/*
 * Stand-in for Google Play services' GoogleApiClient (not served). Sign-in is a plain stand-in:
 * the gms.signIn setting decides it. "ok" (the default): the account is signed in and connect
 * succeeds. "resolve": connect fails with SIGN_IN_REQUIRED until the failure's resolution has
 * been started, which signs the account in. "error": connect fails with NETWORK_ERROR, which has
 * no resolution. Games.signOut signs the account out. Callbacks arrive on the main thread.
 */
package com.google.android.gms.common.api;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.google.android.gms.common.ConnectionResult;

import java.util.ArrayList;
import java.util.List;

public class GoogleApiClient
{
    public interface ConnectionCallbacks
    {
        void onConnected(Bundle connectionHint);

        /**
         * This stub never calls onConnectionSuspended, whereas Play services calls it when an
         * established connection is lost.
         */
        void onConnectionSuspended(int cause);
    }

    public interface OnConnectionFailedListener
    {
        void onConnectionFailed(ConnectionResult result);
    }

    private static Boolean accountSignedIn = null;

    public static boolean isAccountSignedIn()
    {
        if (accountSignedIn == null)
        {
            accountSignedIn = System.getProperty("gms.signIn", "ok").equals("ok");
        }
        return accountSignedIn;
    }

    public static void setAccountSignedIn(boolean signedIn)
    {
        accountSignedIn = signedIn;
    }

    private final List<ConnectionCallbacks> connectionCallbacks;
    private final List<OnConnectionFailedListener> failedListeners;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private boolean connected = false;
    private boolean connecting = false;

    private GoogleApiClient(Builder builder)
    {
        connectionCallbacks = builder.connectionCallbacks;
        failedListeners = builder.failedListeners;
    }

    public void connect()
    {
        if (connected || connecting)
        {
            return;
        }
        connecting = true;
        handler.post(new Runnable()
        {
            public void run()
            {
                if (!connecting)
                {
                    return;
                }
                connecting = false;
                if (isAccountSignedIn())
                {
                    connected = true;
                    for (ConnectionCallbacks callbacks : connectionCallbacks)
                    {
                        callbacks.onConnected(null);
                    }
                }
                else
                {
                    ConnectionResult result = new ConnectionResult(System.getProperty("gms.signIn", "ok").equals("error")
                            ? ConnectionResult.NETWORK_ERROR : ConnectionResult.SIGN_IN_REQUIRED);
                    for (OnConnectionFailedListener listener : failedListeners)
                    {
                        listener.onConnectionFailed(result);
                    }
                }
            }
        });
    }

    public void disconnect()
    {
        connected = false;
        connecting = false;
    }

    public boolean isConnected()
    {
        return connected;
    }

    public boolean isConnecting()
    {
        return connecting;
    }

    public static final class Builder
    {
        private final List<ConnectionCallbacks> connectionCallbacks = new ArrayList<ConnectionCallbacks>();
        private final List<OnConnectionFailedListener> failedListeners = new ArrayList<OnConnectionFailedListener>();
        private final List<Api> apis = new ArrayList<Api>();
        private final List<Scope> scopes = new ArrayList<Scope>();

        public Builder(Context context)
        {
        }

        public Builder addConnectionCallbacks(ConnectionCallbacks callbacks)
        {
            connectionCallbacks.add(callbacks);
            return this;
        }

        public Builder addOnConnectionFailedListener(OnConnectionFailedListener listener)
        {
            failedListeners.add(listener);
            return this;
        }

        public Builder addApi(Api api)
        {
            apis.add(api);
            return this;
        }

        public Builder addScope(Scope scope)
        {
            scopes.add(scope);
            return this;
        }

        /**
         * The context, APIs and scopes are all ignored, and a builder with no API still builds;
         * Play services rejects a build with no API added.
         */
        public GoogleApiClient build()
        {
            return new GoogleApiClient(this);
        }
    }
}
