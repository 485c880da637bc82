/*
 * Collects request parameters and files and turns them into a signed request address. buildUrl
 * joins url, path, the URL-encoded parameters and a sign value. computeSign works that value out
 * over the parameters sorted by name. A parameter named key is never sent; it is stored as the
 * merchant key. verifySign applies the same signing rule to check a JSON reply, and HttpHelper
 * obtains the address through toString and the files through getFiles.
 */
package com.prisalia.http.impl;

import android.annotation.SuppressLint;
import android.content.ContentValues;
import android.text.TextUtils;

import com.prisalia.crypto.CryptoUtil;
import com.prisalia.http.RequestBuilder;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.utils.ToastDialogUtils;

import java.io.File;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONObject;

/**
 * 使用ContentValues组织参数
 * 使用HashMap组织要上传的文件名称和对应的存储路径
 * 使用公共参数测试和参数名排序实现URL加密
 */
@SuppressLint({"DefaultLocale", "SimpleDateFormat"})
public class UrlRequestBuilder implements RequestBuilder {

    // Values to sign and send; addParams merges into it, replacing values whose names already
    // exist.
    public ContentValues params;
    public String path;
    // Keyed by form field name; adding the same name again replaces the file.
    public Map<String, File> files = new HashMap<>();
    public String url;
    public String encoding = "UTF-8";
    public String method = "POST";

    public UrlRequestBuilder(String url) {
        this.params = new ContentValues();
        this.url = url;
    }

    public UrlRequestBuilder(String url, String path) {
        this.url = url;

        this.params = new ContentValues();

        // setPath maps null or empty to "", so buildUrl never inserts "null".
        setPath(path);
    }

    /**
     * 计算签名后，与服务器返回的签名进行比较
     *
     * @param object JSONObject
     * @param key    商户密钥
     * @return boolean
     */
    public static boolean verifySign(JSONObject object, String key) {

        boolean result = true;

        // Example: {"resp_code":"00","resp_desc":"ok","sign":"X"} is signed over
        // "resp_code=00&resp_desc=ok" and passes only if that computes to X. A null object returns
        // true.
        if (object != null) {

            StringBuilder builder = new StringBuilder();

            Iterator<String> keys = object.keys();

            List<String> list = new ArrayList<>();

            /*将所有键值对存到list中，用于排序*/
            while (keys.hasNext()) {
                list.add(keys.next());
            }

            /*将参数名根据ASCII排序*/
            Collections.sort(list, new Comparator<String>() {

                public int compare(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }
            });

            String receivedSign = "";
            for (String k : list) {

                String v = object.optString(k);

                // sign is taken out of the signed text; the computed value is compared to it.
                if ("sign".equals(k)) {
                    receivedSign = v;
                    continue;
                }

                // Fields with empty values are left out, the same rule getSignSource uses.
                if (TextUtils.isEmpty(k) || TextUtils.isEmpty(v))
                    continue;

                builder.append(k).append("=").append(v).append("&");
            }

            /*去掉最后一个多余的参数分隔符,即“&”*/
            if (builder.length() > 0) {
                builder.delete(builder.length() - 1, builder.length());
            }

            String s = builder.toString();

            builder.delete(0, builder.length());

            String computedSign = computeSign(s, key);

            // An empty computed signature, from an empty source or key, always fails.
            result = !TextUtils.isEmpty(computedSign) && computedSign.equals(receivedSign);
        }
        return result;
    }

    /**
     * 计算签名
     *
     * @param s   要加密的数据
     * @param key 用于加密的商户私钥
     * @return String
     */
    public static String computeSign(String s, String key) {

        String result = "";

        // Empty data or key yields "" without hashing.
        if (!TextUtils.isEmpty(s) && !TextUtils.isEmpty(key)) {

            ToastDialogUtils.noOp("签名前：" + s);

            // Example: "a=1&b=2" with key k is hashed as "a=1&b=2&key=k".
            String tmp = String.format("%s&key=%s", s, key);

            try {

                result = CryptoUtil.digest(tmp, 4);

                ToastDialogUtils.noOp("签名后：" + result);

            } catch (Exception e) {
                // A digest failure also returns "". verifySign treats that as a mismatch, and
                // buildUrl adds no sign.
                result = "";
            }
        }


        return result;
    }

    /**
     * 添加请求参数
     *
     * @param params ContentValues
     */
    @Override
    public RequestBuilder addParams(ContentValues params) {
        this.params.putAll(params);
        return this;
    }

    /**
     * 添加要上传的文件
     */
    @Override
    public RequestBuilder addFile(String key, File file) {
        files.put(key, file);
        return this;
    }

    /**
     * 添加参数
     */
    public RequestBuilder addParam(String key, String value) {
        this.params.put(key, value);
        return this;
    }

    @Override
    public String getEncoding() {
        return encoding;
    }

    @Override
    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public Map<String, File> getFiles() {
        return files;
    }

    public void setPath(String path) {
        if (!TextUtils.isEmpty(path))
            this.path = path;
        else
            this.path = "";
    }

    /**
     * 取得签名源，即利用{@link #params}中的参数计算签名后，等待签名操作
     *
     * @return 签名源
     */
    public String getSignSource() {

        String s;

        if (this.params == null) {
            s = "";
        } else {

            StringBuilder builder = new StringBuilder();

            Set<String> keySet = this.params.keySet();

            List<String> list = new ArrayList<>(keySet);

            /*将参数名根据ASCII排序*/
            Collections.sort(list, new Comparator<String>() {
                public int compare(String lhs, String rhs) {
                    return lhs.compareTo(rhs);
                }
            });

            // Example: params b=2, a=1, key=k give source "a=1&b=2" and store k as the merchant
            // key.
            for (String k : list) {
                String v = this.params.getAsString(k);
                if (TextUtils.isEmpty(k) || TextUtils.isEmpty(v))
                    continue;

                // The key stays out of the signed text and, through getEncodedQuery, out of the
                // URL.
                if ("key".equals(k)) {
                    MerchantConfig.setMerchantKey(null, v);
                    continue;
                }

                builder.append(k).append("=").append(v).append("&");
            }

            /*去掉最后一个多余的参数分隔符,即“&”*/
            if (builder.length() > 0) {
                builder.delete(builder.length() - 1, builder.length());
            }

            s = builder.toString();
            builder.delete(0, builder.length());
        }
        return s;
    }

    /**
     * 对参数进行UTF-8编码。需要对参数值部分进行编码
     *
     * @return String 参数列表
     */
    public String getEncodedQuery() {

        String s;

        if (this.params == null) {
            s = "";
        } else {

            StringBuilder builder = new StringBuilder();

            Set<String> keySet = this.params.keySet();

            try {
                // The order here follows the key set and need not match the sorted sign source.
                for (String k : keySet) {
                    if ("key".equals(k)) continue;

                    // Only values are encoded; names are appended as they are.
                    String v = URLEncoder.encode(this.params.getAsString(k), "UTF-8");
                    if (TextUtils.isEmpty(k) || TextUtils.isEmpty(v))
                        continue;

                    builder.append(k).append("=").append(v).append("&");
                }
            } catch (UnsupportedEncodingException e) {

            }

            /*去掉最后一个多余的参数分隔符,即“&”*/
            if (builder.length() > 0) {
                builder.delete(builder.length() - 1, builder.length());
            }

            s = builder.toString();
            builder.delete(0, builder.length());
        }
        return s;
    }

    /**
     * 拼接最终的HTTP请求地址。将签名加入地址中
     *
     * @return 请求地址
     */
    public String buildUrl() {

        StringBuilder builder = new StringBuilder();

        // getSignSource must run before getMerchantKey, because it may store a key parameter as
        // the merchant key that signs this same request.
        String signSource = getSignSource();

        String signKey = MerchantConfig.getMerchantKey(null);

        String sign = computeSign(signSource, signKey);

        // Example: base B, path /pay and params a=1, b=2 give B/pay?a=1&b=2, then &sign=S. "?" is
        // added even when the query is empty.
        builder.append(url).append(path).append("?").append(getEncodedQuery());

        // Without a key or non-empty parameters there is no sign parameter.
        if (!TextUtils.isEmpty(sign)) {
            builder.append("&").append("sign").append("=").append(sign);
        }

        String s = builder.toString();
        builder.delete(0, builder.length());

        ToastDialogUtils.noOpVarargs("requestUrl:", s);

        return s;
    }

    @Override
    public String toString() {
        // HttpHelper uses this string as the request address, so each call rebuilds and re-signs
        // it.
        return buildUrl();
    }

}
