/*
 * Launch activity that decides when to start the game. It registers a privacy callback with the
 * SDK wrapper and starts at once when meta-data Q1_GAME_PRIVACY is 1 or 2. For any other value it
 * waits for onAgreePriCallback, where declining exits the process. Starting resolves a hostname on
 * a background thread for at most 120 ms, opens Q1UnityActivity, passes it the resolved address or
 * the fallback, and finishes this activity.
 */
package com.q1.ext;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.q1.common.util.MetaUtils;
import com.q1.sdk.callback.DefaultCallback;
import com.q1.sdk.callback.Q1Callback;
import com.q1.support.Q1SDKWrapper;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class LancherActivity extends Activity {
    /**
     * Fallback address, replaced by the background thread only when the lookup returns an address.
     */
    String defaultDNS = "1.1.1.7";
    static Thread resolveDNSThread;

    private Q1Callback mCallback = new DefaultCallback() {
        @Override
        public void onAgreePriCallback(boolean isOK) {
            Log.d("Unity ", "onAgreePriCallback:" + isOK);
            Q1UnityActivity.setIsAgreePri(isOK);
            if (isOK) {
                initGame();
            } else System.exit(0);
        }

        @Override
        public void onGetConfigCallback(boolean suc) {
            Log.d("Unity ", "onGetConfigCallback() called with: suc = [" + suc + "]");
        }

    };

    private void initGame() {

        resolveDNSThread = new Thread(new Runnable() {
            @Override
            public void run() {
                InetAddress address = null;
                try {
                    address = InetAddress.getByName("gateway.example");
                } catch (UnknownHostException e) {
                    e.printStackTrace();
                    System.out.println("获取失败");
                }
                if (address != null) {
                    defaultDNS = address.getHostAddress().toString();
                }
            }
        });
        resolveDNSThread.start();
        // Wait briefly for the lookup; fall back to the default address otherwise
        try {
            // Returns when the lookup thread ends or after 120 ms, whichever comes first, so a
            // slow lookup leaves defaultDNS at its earlier value.
            resolveDNSThread.join(120);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        Intent intent = new Intent(LancherActivity.this, Q1UnityActivity.class);
        startActivity(intent);
        // startActivity does not run the new activity synchronously, so this static setter runs
        // before Q1UnityActivity's onCreate.
        Q1UnityActivity.setDNS(defaultDNS);
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // A launcher MAIN intent arriving when this activity is not the task root means the app
        // already has a task, so finishing here returns to it instead of starting the game again.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            if (intent != null) {
                String action = intent.getAction();
                if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                        && Intent.ACTION_MAIN.equals(action)) {
                    finish();
                    return;
                }
            }
        }
        Q1SDKWrapper.setCallBack(mCallback);
        // For other values the game is started from onAgreePriCallback
        int gamePrivacy = MetaUtils.getInt("Q1_GAME_PRIVACY", 0);
        Log.d("Unity   ", "gamePrivacy：" + gamePrivacy);
        if (gamePrivacy == 1 || gamePrivacy == 2) {
            Log.d("Unity   ", "enter gameMain：");
            initGame();
        }
    }
}
