/*
 * Builds the encrypted form fields for secure SDK calls. Each parameter added is kept in
 * plainParams, and encryptParams runs again after every change. It wraps all parameters as CDATA
 * elements in an XML envelope (head fields plus body) and encrypts that with a fresh random AES
 * key. It signs the plaintext with the app's RSA private key, encrypts the AES key with the
 * server's RSA public key, and replaces params with the resulting fields.
 */
package com.prisalia.sicpaysdk.httpinterface.secure;

import android.content.ContentValues;
import android.content.Context;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Base64;

import com.prisalia.crypto.CryptoUtils;
import com.prisalia.http.RequestBuilder;
import com.prisalia.http.impl.UrlRequestBuilder;
import com.prisalia.sicpaysdk.MerchantConfig;
import com.prisalia.utils.Base64Codec;
import com.prisalia.utils.ImageUtils;
import com.prisalia.utils.MoneyFormat;
import com.prisalia.utils.SdkRunInfo;
import com.prisalia.utils.TimeUtils;
import com.prisalia.utils.ToastDialogUtils;

import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

public class EncryptedRequest extends UrlRequestBuilder {
    private static final SecureRandom KEY_RANDOM = new SecureRandom();
    private static final String KEY_CHARS = "0123456789abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ";
    /**
     * Both keys are static, so they load once per process and are shared by all instances.
     * EncryptedResponse keeps its own separate copies.
     */
    protected static PublicKey publicKey;
    protected static PrivateKey privateKey;

    /**
     * String.format fills in the version once at construction. The positional slots %1$s to %7$s
     * stay in the template for encryptParams to fill: agencyId, msgType, tranCode, reqMsgId,
     * tokenId, date and body.
     */
    protected String xmlTemplate = "";
    protected String agencyId;
    protected String msgType, tranCode;
    protected String reqMsgId;
    protected String tokenId;
    protected ContentValues plainParams = new ContentValues();

    protected Context context;

    /**
     * The empty base URL is replaced by the server address from SdkRunInfo. No encryption happens
     * here, so params stays empty until a parameter or the request id is set.
     */
    public EncryptedRequest(@NonNull Context context, String url, String msgType, String tranCode) {
        super("", url);
        this.agencyId = MerchantConfig.getMerchantCode(context);
        this.msgType = msgType;
        this.tranCode = tranCode;
        this.context = context;
        tokenId = SdkRunInfo.getTokenId(this.context);
        setUrl(SdkRunInfo.getParam(context, "PRISALIA_RUNNINFINFO_KEY_URL_SERVER_APP"));

        // 构造报文格式
        xmlTemplate = "<?xml version=\"1.0\" encoding=\"UTF-8\"?>" +
                "<merchant><head>"
                + String.format("<version>%s</version>", getVersion())
                + "<agencyId>%1$s</agencyId>"
                + "<msgType>%2$s</msgType>"
                + "<tranCode>%3$s</tranCode>"
                + "<reqMsgId>%4$s</reqMsgId>"
                + "<tokenId>%5$s</tokenId>"
                + "<reqDate>%6$s</reqDate></head><body>%7$s</body></merchant>";
    }

    /**
     * Loaded lazily from the asset file named in SdkRunInfo. If the key is not yet loaded and
     * context is null, this returns null, and a later encrypt call then fails inside
     * encryptParams.
     */
    public static PublicKey getPublicKey(Context context) {
        if (publicKey == null && context != null) {
            String publicKeyXml = ImageUtils.readAssetText(context, SdkRunInfo.getParam(context, "PRISALIA_RUNNINFINFO_KEY_PUBLIC_KEY_FILE_NAME"));
            publicKey = CryptoUtils.loadPublicKey(publicKeyXml, "RSA");
        }
        return publicKey;
    }

    public static PrivateKey getPrivateKey(Context context) {
        if (privateKey == null && context != null) {
            String privateKeyXml = ImageUtils.readAssetText(context, SdkRunInfo.getParam(context, "PRISALIA_RUNNINFINFO_KEY_APP_PRIVATE_KEY_FILE_NAME"));
            privateKey = CryptoUtils.loadPrivateKey(privateKeyXml, "RSA");
        }
        return privateKey;
    }

    // 重写添加请求参数方法，将原来的请求参数转换为xml数据格式
    @Override
    public RequestBuilder addParams(ContentValues params) {
        // The whole payload is rebuilt on every call. Adding three parameters one at a time
        // therefore encrypts three times, and only the last result is sent.
        plainParams.putAll(params);
        encryptParams();
        return this;
    }

    @Override
    public RequestBuilder addParam(String key, String value) {
        plainParams.put(key, value);
        encryptParams();
        return this;
    }

    public void setAgencyId(String agencyId) {
        // An empty agency id is ignored, so the current value and the already-built payload stay
        // unchanged.
        if (!TextUtils.isEmpty(agencyId)) {
            this.agencyId = agencyId;
            encryptParams();
        }
    }

    public void setReqMsgId(String reqMsgId) {
        this.reqMsgId = reqMsgId;
        encryptParams();
    }

    public String getVersion() {
        return SdkRunInfo.getPacketVersion(context);
    }

    /**
     * Each character is ASCII, so length 16 gives exactly 16 bytes after UTF-8 encoding, the
     * AES-128 key size used in encryptParams.
     */
    private static String randomKeyString(int length) {
        StringBuilder key = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            key.append(KEY_CHARS.charAt(KEY_RANDOM.nextInt(KEY_CHARS.length())));
        }
        return key.toString();
    }

    /**
     * Must run after every change to plainParams, agencyId or reqMsgId. Each run also picks a new
     * reqDate and a new AES key.
     */
    void encryptParams() {
        // Old fields are dropped first. With no plain parameters, or when encryption throws,
        // params stays empty, because all puts come after the crypto calls.
        this.params.clear();
        StringBuilder sb = new StringBuilder();
        if (plainParams != null && plainParams.size() > 0) {
            for (String key : plainParams.keySet()) {
                sb.append(String.format("<%s><![CDATA[", key));
                String value = plainParams.getAsString(key);
                // Splitting "]]>" closes the CDATA section after "]]" and opens a new one before
                // ">". For example "a]]>b" becomes "a]]]]><![CDATA[>b", which an XML parser reads
                // back as "a]]>b".
                if (value != null) {
                    // 拆分CDATA结束标记，防止注入
                    value = value.replace("]]>", "]]]]><![CDATA[>");
                }
                // A null value is appended by StringBuilder as the text "null".
                sb.append(value);
                sb.append(String.format("]]></%s>", key));
            }
        }
        if (sb.length() > 0) {
            // reqMsgId and tokenId can be null here, and String.format then writes "null" into the
            // head.
            String reqData = String.format(xmlTemplate, agencyId, msgType, tranCode, reqMsgId, tokenId, TimeUtils.getCurrentDateTime(), sb.toString());
            sb.delete(0, sb.length());
            ToastDialogUtils.noOpVarargs("requestParams:", reqData);
            try {
                // 报文明文
                byte[] main = reqData.getBytes("UTF-8");
                // 随机生成AES秘钥
                byte[] aesKey = randomKeyString(16).getBytes("UTF-8");
                // AES加密主体
                String encryptData = Base64Codec
                        .encode(CryptoUtils.encrypt(main, aesKey, "AES", "AES/ECB/PKCS5Padding", null));
                // SHA1WithRSA签名
                String signData = Base64Codec
                        .encode(CryptoUtils.sign(main, getPrivateKey(context), "SHA1WithRSA"));
                // RSA加密AES秘钥
                String encryptKey = Base64.encodeToString(
                        CryptoUtils.encryptWithPublicKey(aesKey, getPublicKey(context),
                                2048, 11, "RSA/ECB/PKCS1Padding"),
                        Base64.DEFAULT);
                // Only encryptData, encryptKey and signData are protected. agencyId, tranCode,
                // tokenId and appid are also sent in clear for routing. The signature covers the
                // plaintext XML, so the receiver must decrypt before verifying.
                params.put("encryptData", encryptData);
                params.put("encryptKey", encryptKey);
                params.put("agencyId", agencyId);
                params.put("signData", signData);
                params.put("tranCode", tranCode);
                params.put("tokenId", tokenId);
                params.put("appid", SdkRunInfo.getAppId(context));
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
