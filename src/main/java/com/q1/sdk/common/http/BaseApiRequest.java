/*
 * Builds and sends the SDK's HTTP requests. Subclasses supply a token, and this base class adds a
 * shared header map, common parameters, signatures and URL encoding before passing the request to
 * HttpUtils. Each send method wraps the caller's InnerCallback in a response callback built from
 * the url, method, parameters and current viewID. The signing methods copy the parameters into a
 * sorted map, join them into one string, hash it, and write a "sign" entry back into the caller's
 * map. The putSignParams variants then URL-encode that map in place, so the signature is computed
 * over the raw values.
 */
package com.q1.sdk.common.http;

import com.q1.common.logsys.entity.Q1Tag;
import com.q1.common.util.GsonUtils;
import com.q1.common.util.HttpUtils;
import com.q1.sdk.callback.DefaultResponseCallback;
import com.q1.sdk.callback.InnerCallback;
import com.q1.sdk.common.constants.Q1Object;
import com.q1.sdk.common.data.cache.CacheFactory;
import com.q1.sdk.common.entity.Response;
import com.q1.sdk.common.helper.EmulatorHelper;
import com.q1.sdk.common.helper.HMACSHA256Helper;
import com.q1.sdk.common.repository.DeviceRepository;
import com.q1.sdk.common.repository.GameConfigRepository;
import com.q1.sdk.common.utils.StringUtil;
import com.q1.sdk.common.utils.log.Q1LogUtils;
import com.q1.sdk.utils.Q1MetaUtils;
import com.q1.sdk.utils.TimeUtils;

import java.net.URLEncoder;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * Subclasses only implement accessToken(). mHeaders and viewID belong to the instance, so every
 * request sent from one instance carries whatever headers earlier calls left in the map.
 */
public abstract class BaseApiRequest {
    /**
     * 默认情况下显示loading
     */
    protected final boolean sShowLoading = true;

    /**
     * 默认情况下不显示loading
     */
    protected final boolean sUnShowLoading = false;

    /**
     * http头
     */
    protected final Map<String, Object> mHeaders = new HashMap<>();

    /**
     * 所属页面id
     */
    protected String viewID = "";

    /**
     * Every log line in this class uses the tag of Q1Object's HTTP object.
     */
    private Q1Tag getTag() {
        return Q1Object.Q1HttpObject.getTag();
    }

    /**
     * 获取当前接口使用的token
     *
     * @return String token
     */
    public abstract String accessToken();

    /**
     * 根据接口名称创建一个默认的回调 主要对返回的error进行处理
     *
     * @param url         url
     * @param showLoading showLoading
     * @param method      get post patch put
     * @param params      （请求的参数）
     * @param <T>         泛型
     * @return 默认的回调。error做了处理
     */
    public <T> DefaultResponseCallback<T> getEncryptResponseCallback(String url, boolean showLoading, String method, Map<String, Object> params, InnerCallback<T> callback) {
        // Uses the same builder chain as the other callback factories, but with the encrypt
        // response handler. viewID is read at this moment, so setViewID has to be called before
        // this.
        return new Q1EncryptResponseCallback.Builder<T>()
                .url(url)
                .showLoading(showLoading)
                .method(method)
                .callback(callback)
                .viewId(viewID)
                .params(params)
                .builder();
    }

    public <T> void getJson(String url, boolean showLoading, Map<String, Object> params, InnerCallback<T> callback) {
        // A plain GET sends nothing from mHeaders, so a token or emulator flag set earlier does
        // not reach this request.
        HttpUtils.get(url, params, getQ1ResponseCallback(url, showLoading, "get", params, callback));
    }

    public <T> void getJsonWithHeaders(String url, boolean showLoading, Map<String, Object> params, InnerCallback<T> callback) {
        // Authorization is rebuilt from accessToken() on each call, so a renewed token is picked
        // up. Any other entries already in mHeaders, such as the emulator flags, are sent as well.
        setHeaderToken();
        // only header names are logged so the token stays out of the log
        Q1LogUtils.d(getTag(), "getJsonWithHeaders to url:" + url + ", mHeaders: " + mHeaders.keySet().toString());
        HttpUtils.get(url, params, mHeaders, getQ1ResponseCallback(url, showLoading, "get", params, callback));
    }

    /**
     * 获取公共参数
     *
     * @return 公共参数，目前返回一个treeMap
     */
    public Map<String, Object> getPublicParams() {
        // The comparator matches String natural order, so the keys iterate as appid, clienttype,
        // encryptflag, pid, timestamp, uuid. That fixed order lets the map feed a signature string
        // directly.
        Map<String, Object> params = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });

        //游戏id
        params.put("pid", CacheFactory.obtainRepository(GameConfigRepository.class).getPid());

        //游戏唯一编码
        params.put("appid", Q1MetaUtils.appId());

        //UUID
        params.put("uuid", CacheFactory.obtainRepository(DeviceRepository.class).getUuid());

        //客户端类型
        params.put("clienttype", 2);

        //当前时间戳
        params.put("timestamp", TimeUtils.getNowTimeStamp());

        //加密标识
        params.put("encryptflag", 4);
        // The timestamp is read on each call, so build a new public map for each request instead
        // of reusing one.
        return params;
    }

    /**
     * 根据接口名称创建一个Q1的回调 主要对返回的error进行处理
     *
     * @param url         url
     * @param showLoading showLoading
     * @param method      get post patch put
     * @param params      （请求的参数）
     * @param callback    业务层面回调
     * @param <T>         泛型
     * @return 默认的回调。error做了处理
     */
    public <T> DefaultResponseCallback<Response<Object>> getQ1ResponseCallback(String url, boolean showLoading, String method, Map<String, Object> params, InnerCallback<T> callback) {
        // This is the callback that every get, post and patch helper here uses. Its response type
        // is fixed to Response<Object>, while T is the type of the business callback.
        return new Q1ResponseCallback.Builder<T>()
                .url(url)
                .showLoading(showLoading)
                .method(method)
                .callback(callback)
                .viewId(viewID)
                .params(params)
                .builder();
    }

    /**
     * 根据接口名称创建一个字符串的回调 主要 对返回的结果不做解析 对整体返回的数据进行截取处理
     *
     * @param url         url
     * @param showLoading showLoading
     * @param method      get patch post put
     * @param params      params
     * @param callback    业务层面的回调
     * @param <T>         泛型
     * @return 字符串的回调 默认的回调。error不做处理
     */
    public <T> DefaultResponseCallback<T> getStringResponseCallback(String url, boolean showLoading, String method, Map<String, Object> params, InnerCallback<T> callback) {
        return new Q1StringResponseCallback.Builder<T>()
                .url(url)
                .showLoading(showLoading)
                .method(method)
                .callback(callback)
                .viewId(viewID)
                .params(params)
                .builder();
    }

    public <T> void patchJsonWithHeaders(String url, boolean showLoading, Map<String, Object> params, InnerCallback<T> callback) {
        setHeaderToken();
        // Sends a JSON PATCH with the refreshed bearer header plus any emulator headers.
        HttpUtils.patchJson(url, params, mHeaders, getQ1ResponseCallback(url, showLoading, "patch", params, callback));
    }

    public <T> void postJson(String url, boolean showLoading, Map<String, Object> params, InnerCallback<T> callback) {
        HttpUtils.postJson(url, params, getQ1ResponseCallback(url, showLoading, "post", params, callback));
    }

    public <T> void postJsonWithHeaders(String url, boolean showLoading, Map<String, Object> params, InnerCallback<T> callback) {
        setHeaderToken();
        HttpUtils.postJson(url, params, mHeaders, getQ1ResponseCallback(url, showLoading, "post", params, callback));
    }

    /**
     * 对参数列表的数据进行签名 用于参数列表中不存在body数据
     *
     * @param params 需要签名的数据列表
     * @param suffix 拼接在签名数据之后的后缀
     */
    public void putCouponSign(final Map<String, Object> params, String suffix) {
        // Keys are compared ignoring case, so "b" and "A" sort as A, b. Two keys that differ only
        // in case collapse into one entry, which keeps the first key and the later value.
        Map<String, Object> maps = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.toLowerCase().compareTo(rhs.toLowerCase());
            }
        });
        maps.putAll(params);
        String convertMap = StringUtil.convertMap2String(maps);
        // The suffix goes after the joined parameters. A null or empty suffix adds nothing.
        if (suffix != null && !suffix.isEmpty()) {
            convertMap += suffix;
        }
        // The whole string, including keys, values and suffix, is lowercased before hashing, so
        // letter case does not affect the result. If params already holds a "sign" entry, it is
        // part of the signed text and is then replaced.
        String httpSign = HMACSHA256Helper.getMD5(convertMap.toLowerCase());
        //签名
        params.put("sign", httpSign);

    }

    /**
     * 对参数列表的数据进行签名 用于参数列表中存在body数据，签名后对参数进行 URL 编码
     *
     * @param params 需要签名的数据列表
     * @param body   需要签名请求体的数据
     * @return 签名后的数据
     */
    public String putSignParams(final Map<String, Object> params, final Map<String, Object> body) {
        // Uses case-sensitive natural order, unlike putCouponSign, so uppercase keys sort before
        // lowercase ones.
        Map<String, Object> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        map.putAll(params);
        // The body only goes into the signing copy, as JSON text under the key "body". params
        // itself never gets a body entry, and a null or empty body is left out entirely.
        if (body != null && body.size() > 0) {
            map.put("body", GsonUtils.toJson(body));
        }
        String convertMap = StringUtil.convertMap2String(map);
        // HMAC-SHA256 over the joined sorted string, keyed with the app key from the app metadata.
        String signKey = HMACSHA256Helper.sha256_HMAC(convertMap, Q1MetaUtils.appKey());
        //签名
        params.put("sign", signKey);
        //在此处进行签名之后的参数的urlEncode
        urlEncodeParams(params);
        // The returned signature is the raw value, while params now holds its URL-encoded form.
        return signKey;
    }

    /**
     * 对参数列表的数据进行签名 用于参数列表中存在body数据，签名前对数据中的body进行 URL 编码，签名后对参数进行 URL 编码
     *
     * @param params 需要签名的数据列表
     * @param body   需要签名请求体的数据
     * @return 签名后的数据
     */
    public String putSignParamsWithUrlEncode(final Map<String, Object> params, final Map<String, Object> body) {
        Map<String, Object> map = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String lhs, String rhs) {
                return lhs.compareTo(rhs);
            }
        });
        map.putAll(params);
        if (body != null && body.size() > 0) {
            // This is the only difference from putSignParams: the body JSON is URL-encoded before
            // signing, so the signed text contains the encoded body rather than raw JSON.
            // URLEncoder.encode(String) uses the platform default charset.
            map.put("body", URLEncoder.encode(GsonUtils.toJson(body)));
        }
        String convertMap = StringUtil.convertMap2String(map);
        String signKey = HMACSHA256Helper.sha256_HMAC(convertMap, Q1MetaUtils.appKey());
        //签名
        params.put("sign", signKey);
        urlEncodeParams(params);
        return signKey;
    }

    /**
     * 设置当前设备是否为模拟器 如果是模拟器 需要增加
     * simulatorLogin        //是否在模拟器下登录
     * simulatorRegister     //是否在模拟器下注册
     */
    public void setEmulatorLogin() {
        // Each flag is either added or removed on every call, so calling this again after the
        // emulator state changes keeps mHeaders in step. These headers only go out through the
        // WithHeaders send methods.
        if (EmulatorHelper.isForbidLogin()) {
            mHeaders.put("simulatorLogin", 0);
            Q1LogUtils.i(getTag(), "http 不允许登录" + mHeaders.keySet().toString());
        } else {
            mHeaders.remove("simulatorLogin");
        }

        if (EmulatorHelper.isForbidRegister()) {
            mHeaders.put("simulatorRegister", 0);
            Q1LogUtils.i(getTag(), "http 不允许注册" + mHeaders.keySet().toString());
        } else {
            mHeaders.remove("simulatorRegister");
        }
    }

    public void setHeaderToken() {
        // Overwrites any earlier Authorization value, so only the latest token is sent.
        mHeaders.put("Authorization", "Bearer " + accessToken());
    }

    public void setViewID(String viewID) {
        this.viewID = viewID;
    }

    /**
     * 对参数进行 URL 编码
     *
     * @param params 需要编码的参数
     */
    public void urlEncodeParams(Map<String, Object> params) {
        // A null map is logged and left alone; no exception is thrown.
        if (params == null) {
            Q1LogUtils.e(getTag(), "urlEncodeParams() params is null");
            return;
        }
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            if (entry == null) {
                continue;
            }

            String key = entry.getKey();
            Object value = entry.getValue();

            // A null value is logged and written back as null, so the key stays in the map.
            String encode = null;
            if (value != null) {
                encode = URLEncoder.encode(value.toString());
            } else {
                Q1LogUtils.e(getTag(), "urlEncodeParams() params的value 为空, key为" + key);
            }

            // Writes back under an existing key during iteration, which replaces the value without
            // changing the map's structure. For example, "a b&c" becomes "a+b%26c", and the number
            // 2 becomes "2".
            params.put(key, encode);
        }
    }

    /**
     * 根据接口和参数列表拼接一个请求用的url
     *
     * @param cmd 接口
     * @param map 接口参数
     * @return 返回组装完毕的url
     */
    public String wrapperUrl(Router.Cmd cmd, Map<String, Object> map) {
        // Always appends "?" and then the joined parameters. Values are not encoded here, so run
        // urlEncodeParams first when the values need it.
        String url = Router.makeUrl(cmd) + "?";
        url += StringUtil.convertMap2String(map);
        return url;
    }
}
