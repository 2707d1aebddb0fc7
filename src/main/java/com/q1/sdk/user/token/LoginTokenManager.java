/*
 * Static helpers that obtain login data without a server call. readLoginToken parses the primary
 * clip's first item as JSON with Gson. parseAccessToken splits a token on dots, Base64url-decodes
 * the middle part and maps its JSON onto UserInfo. Both catch runtime parse errors, log them, and
 * return a fallback instead of throwing.
 */
package com.q1.sdk.user.token;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.q1.common.logsys.entity.Q1Tag;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.repository.ContextRepository;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.entity.UserInfo;
import com.q1.sdk.user.entity.LoginTokenEntity;

import java.nio.charset.StandardCharsets;

/**
 * Reads login tokens: the ones another app (applet) leaves on the clipboard, and the user claims
 * carried inside an access token.
 */
public class LoginTokenManager {

    /**
     * The clipboard text as JSON {"accessToken":..,"refreshToken":..}; null when there is none.
     */
    public static LoginTokenEntity readLoginToken() {
        Context context = CacheFactory.obtainRepository(ContextRepository.class).getApplicationContext();
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // A missing clipboard service is treated the same as an empty clipboard.
        ClipData clip = clipboard == null ? null : clipboard.getPrimaryClip();
        if (clip == null || clip.getItemCount() == 0 || clip.getItemAt(0).getText() == null) {
            return null;
        }
        try {
            // Gson returns null for empty text and throws a RuntimeException for text that is not
            // JSON, so both cases end in null.
            return new Gson().fromJson(clip.getItemAt(0).getText().toString(), LoginTokenEntity.class);
        } catch (RuntimeException e) {
            Q1LogUtils.d(Q1Tag.Q1_LOGIN, "clipboard holds no login token");
            return null;
        }
    }

    /**
     * The claims of a JWT access token (its Base64url JSON payload) as a UserInfo; an empty
     * UserInfo when the token is not a JWT.
     */
    public static UserInfo parseAccessToken(String accessToken) {
        UserInfo userInfo = null;
        // A null token becomes zero parts. Only exactly three parts are read, so "a.b" or
        // "a.b.c.d" give an empty UserInfo.
        String[] parts = accessToken == null ? new String[0] : accessToken.split("\\.");
        if (parts.length == 3) {
            try {
                // The flags select the URL-safe alphabet with no line breaks and no padding. An
                // invalid payload throws IllegalArgumentException, which is caught below.
                byte[] payload = Base64.decode(parts[1], Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                userInfo = new Gson().fromJson(new String(payload, StandardCharsets.UTF_8), UserInfo.class);
            } catch (RuntimeException e) {
                Q1LogUtils.w(Q1Tag.Q1_LOGIN, "access token payload unreadable: " + e);
            }
        }
        // A malformed token, an unreadable payload or a JSON null payload all fall back to a new
        // UserInfo.
        return userInfo == null ? new UserInfo() : userInfo;
    }
}
