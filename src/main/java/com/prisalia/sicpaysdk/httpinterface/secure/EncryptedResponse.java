/*
 * Reads a secure-endpoint reply and decides its success. A reply is either a bare numeric code, or
 * form data with errCode/errMsg or with encryptKey, encryptData and signData. The AES key is
 * unwrapped with the app's private key, the body is decrypted, and the signature is checked with
 * the server's public key. The XML is then converted to JSON, and checkResponse checks the echoed
 * reqMsgId and the respCode in head. Any exception is turned into status "1".
 */
package com.prisalia.sicpaysdk.httpinterface.secure;

import android.content.Context;
import android.text.TextUtils;

import com.prisalia.crypto.CryptoUtils;
import com.prisalia.http.impl.JsonHttpResult;
import com.prisalia.utils.Base64Codec;
import com.prisalia.utils.ImageUtils;
import com.prisalia.utils.SdkRunInfo;
import com.prisalia.utils.ToastDialogUtils;

import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.util.HashMap;
import java.util.Map;

import lib.xml.json.parser.XmlJsonParser;

import org.json.JSONObject;

public class EncryptedResponse extends JsonHttpResult {
    String reqMsgId;
    JSONObject head, body;
    /**
     * Separate static caches from those in EncryptedRequest, loaded from the same asset names, so
     * each class reads the key files once.
     */
    protected static PublicKey publicKey;
    protected static PrivateKey privateKey;
    Context context;

    /**
     * reqMsgId is the id sent with the request. When it is empty or null, checkResponse skips the
     * echo check.
     */
    public EncryptedResponse(Context context, String reqMsgId) {
        this.reqMsgId = reqMsgId;
        this.context = context;
    }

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


    @Override
    public void parseResponse(String content) {
        try {
            ToastDialogUtils.noOpVarargs("responseStr:", content);
            json = new JSONObject();
            success = false;
            // json is reset to an empty object first, so every early return leaves a non-null,
            // empty json.
            if (!TextUtils.isEmpty(content) && TextUtils.isDigitsOnly(content)) {
                setResult(false, content);
            } else {
                Map<String, String> map = parseFormData(content);
                // A present errCode skips decryption. json then stays empty, and checkResponse
                // reports errCode as respCode with errMsg as the message.
                rawResult = map.containsKey("errCode") ? map.get("errCode") : "";
                errorMessage = map.containsKey("errMsg") ? map.get("errMsg") : "";
                if (TextUtils.isEmpty(rawResult)) {
                    String decryptData = "";
                    try {
                        // Any failure here, such as a missing encryptKey (null.toString()) or a
                        // decryption error, is swallowed. decryptData stays "", and the check
                        // below reports it as empty.
                        byte[] aesKey = CryptoUtils.decryptWithPrivateKey(Base64Codec.decode(map.get("encryptKey")
                                .toString()), getPrivateKey(context),
                                2048, 11, "RSA/ECB/PKCS1Padding");
                        decryptData = new String(CryptoUtils.decrypt(Base64Codec.decode(map.get("encryptData")
                                .toString()), aesKey, "AES", "AES/ECB/PKCS5Padding", null),
                                "UTF-8");
                        ToastDialogUtils.noOpVarargs("encryptData:", decryptData);
                    } catch (UnsupportedEncodingException e) {
                    } catch (Exception e) {
                    }

                    // 校验正确性
                    String signRawData = map.get("signData");
                    // A signature is required as well. A reply with decryptable data but no
                    // signData is still rejected.
                    if (TextUtils.isEmpty(decryptData) || TextUtils.isEmpty(signRawData)) {
                        setResult(false, "encryptData or signData is empty");
                        return;
                    }

                    // 验证签名
                    if (!CryptoUtils.verify(decryptData.getBytes("UTF-8"),
                            Base64Codec.decode(signRawData),
                            getPublicKey(context),
                            "SHA1WithRSA")) {
                        // The signature is checked over the decrypted plaintext, matching how
                        // EncryptedRequest signs before it encrypts.
                        setResult(false, "sign error");
                        return;
                    }
                    XmlJsonParser xmlParser = new XmlJsonParser(decryptData);
                    // 解析成报文的标准格式

                    json = xmlParser.parse().toJson();
                    // An outer "ipay" element is unwrapped so that checkResponse always finds head
                    // and body at the top level.
                    if (json != null && json.has("ipay")) {
                        json = json.optJSONObject("ipay");
                    }
                }
                // Runs for both the decrypted path and the errCode path. The digits-only path and
                // the early returns above never reach it.
                checkResponse();
            }
        } catch (Exception e) {
            status = "1";
            success = false;
            message = e.getMessage();
        }
    }

    /**
     * Splits on "&" and then on the first "=" only, without URL-decoding, and a repeated key keeps
     * its last value. For example "errCode=E1&errMsg=a=b" gives errCode "E1" and errMsg "a=b". An
     * entry with no "=" makes substring(0, -1) throw, and parseResponse's outer catch turns that
     * into a failed result.
     */
    public Map<String, String> parseFormData(String str) {
        Map<String, String> map = new HashMap<>();
        String[] s = str.split("&");
        for (int i = 0; i < s.length; i++) {
            int x = s[i].indexOf('=');
            String key = s[i].substring(0, x);
            String value = s[i].substring(x + 1, s[i].length());
            map.put(key, value);
        }
        return map;
    }

    @Override
    public int getErrorCode() {
        // Before checkResponse has set body, or when the reply has none, this returns 0. Otherwise
        // it returns the body's listNum, falling back to size when listNum is missing or at most
        // 0.
        if (body == null) {
            return 0;
        } else {
            int n = body.optInt("listNum", 0);
            if (n <= 0) {
                n = body.optInt("size", 0);
            }
            return n;
        }
    }

    @Override
    public void checkResponse() {
        // Both empty-json cases are handled here. An errCode reply gives the server's message, and
        // anything else gives "response is empty".
        if (json == null || json.length() <= 0) {
            if (!TextUtils.isEmpty(rawResult)) {
                respCode = rawResult;
                setResult(false, errorMessage);
            } else {
                setResult(false, "response is empty");
            }

        } else {
            head = json.optJSONObject("head");
            body = json.optJSONObject("body");
            if (head == null) {
                setResult(false, "Data format error");
            } else {
                String curReqMsgId = head.optString("reqMsgId");
                // A reply whose head echoes a different reqMsgId is rejected, so a response cannot
                // be matched to the wrong request.
                if (!TextUtils.isEmpty(reqMsgId) && !reqMsgId.equals(curReqMsgId)) {
                    setResult(false, "reqMsgId error");
                } else {
                    respCode = head.optString("respCode");
                    String respMsg = head.optString("respMsg");
                    // Both "000000" and "100011" count as success. Every other respCode, including
                    // an empty one, is a failure carrying respMsg.
                    if ("000000".equals(respCode)) {
                        setResult(true, respMsg);
                    }else if ("100011".equals(respCode)){
                        setResult(true, respMsg);
                    } else {
                        setResult(false, respMsg);
                    }
                }
            }
        }
    }
}
