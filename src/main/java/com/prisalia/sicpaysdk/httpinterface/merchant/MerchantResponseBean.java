/*
 * Parses the merchant gateway reply, a form-encoded string that carries either errCode/errMsg or
 * an encrypted, signed XML payload. parseResponse resets state and splits the string with
 * parseQuery. It then decrypts and verifies the payload into this.json and hands off to
 * checkResponse, which reads head.respCode and sets the final result. headJson and bodyJson are
 * set only after checkResponse has run on a non-empty payload.
 */
package com.prisalia.sicpaysdk.httpinterface.merchant;

import lib.xml.json.parser.XmlJsonParser;

import android.content.Context;
import android.text.TextUtils;

import com.prisalia.crypto.CryptoUtils;
import com.prisalia.http.impl.JsonHttpResult;
import com.prisalia.sicpaysdk.httpinterface.secure.EncryptedResponse;
import com.prisalia.utils.Base64Codec;
import com.prisalia.utils.ToastDialogUtils;

import java.io.UnsupportedEncodingException;
import java.security.PrivateKey;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public class MerchantResponseBean extends JsonHttpResult {

	Context context;

	JSONObject headJson;

	JSONObject bodyJson;

	public MerchantResponseBean(Context context) {
		this.context = context;
    }

	@Override
	public void parseResponse(String responseStr) {
		try {
			ToastDialogUtils.noOpVarargs("responseStr:", responseStr);
			// Reset before parsing so a reused bean never keeps a previous reply's JSON or success
			// flag.
			this.json = new JSONObject();
			this.success = false;

			// A purely numeric reply, for example "500", is taken as a failure with that text as
			// the message and skips all decoding.
			if (!TextUtils.isEmpty(responseStr) && TextUtils.isDigitsOnly(responseStr)) {
				setResult(false, responseStr);
				return;
			}

			// An empty reply passes the check above and reaches here. parseQuery then throws on
			// the missing '=', which ends in the outer catch with status "1".
			Map<String, Object> resultMap = parseQuery(responseStr);

            // Example: "errCode=E01&errMsg=timeout" sets rawResult to E01 and errorMessage to
            // timeout and skips decryption. checkResponse then fails with respCode E01.
            rawResult = resultMap.containsKey("errCode") ? resultMap.get("errCode").toString() : "";
            errorMessage = resultMap.containsKey("errMsg") ? resultMap.get("errMsg").toString() : "";


            if (TextUtils.isEmpty(rawResult)) {
				String xmlData = "";
				PrivateKey privateKey = EncryptedResponse.getPrivateKey(context);
				// Any failure below, including a missing encryptKey or encryptData entry, leaves
				// xmlData empty and is reported as data error.
				try {
					// the AES key is RSA-encrypted; it then decrypts the payload
					byte[] encodedData = Base64Codec.decode(resultMap.get("encryptKey").toString());
					byte[] decodedData = CryptoUtils.decryptWithPrivateKey(encodedData, privateKey, 2048, 11, "RSA/ECB/PKCS1Padding");
					byte[] contentData = Base64Codec.decode(resultMap.get("encryptData").toString());
					byte[] xmlByte = CryptoUtils.decrypt(contentData, decodedData, "AES", "AES/ECB/PKCS5Padding", null);
					xmlData = new String(xmlByte, "UTF-8");
					ToastDialogUtils.noOpVarargs("xmlData:", xmlData);
				} catch (UnsupportedEncodingException e) {
				} catch (Exception e) {
				}
				if (TextUtils.isEmpty(xmlData)) {
					setResult(false, "data error");
					return;
				}
				// the payload is trusted only under the server's signature
				Object signData = resultMap.get("signData");
				// The signature covers the decrypted XML as UTF-8 bytes, so it is checked after
				// decryption and before any parsing.
				if (signData == null || !CryptoUtils.verify(xmlData.getBytes("UTF-8"), Base64Codec.decode(signData.toString()),
						EncryptedResponse.getPublicKey(context), "SHA1WithRSA")) {
					setResult(false, "sign error");
					return;
				}
				this.json = new XmlJsonParser(xmlData).parse().toJson();
				// Unwraps a top-level ipay element so checkResponse finds head at the top.
				if (this.json != null && this.json.has("ipay"))
					this.json = this.json.optJSONObject("ipay");
			}
			checkResponse();
		} catch (Exception e) {
			this.status = "1";
			this.success = false;
			this.message = e.getMessage();
		}
    }

    /**
     * Splits on '&' and each pair at its first '=', so a value may itself contain '='. A repeated
     * key keeps its last value, values are not URL-decoded, and a pair without '=' makes substring
     * throw.
     */
    public Map<String, Object> parseQuery(String query) {
		Map<String, Object> returnQuery = new HashMap<>();
		String[] queryArr = query.split("&");
		for (int i = 0; i < queryArr.length; i++) {
			int index = queryArr[i].indexOf('=');
			String key = queryArr[i].substring(0, index);
			String value = queryArr[i].substring(index + 1, queryArr[i].length());
			returnQuery.put(key, value);
		}
		return returnQuery;
	}

	@Override
	public void checkResponse() {
		// The decrypted payload takes precedence. rawResult is used only when json is empty, which
		// is always the case when errCode was present.
		if ((this.json != null) && (this.json.length() > 0)) {
			headJson = this.json.optJSONObject("head");
			bodyJson = this.json.optJSONObject("body");

			if (headJson == null) {
				setResult(false, "Data format error");
				return;
			}
			respCode = headJson.optString("respCode");
			String message = headJson.optString("respMsg");
			// Only the exact respCode 000000 counts as success, and respMsg is kept as the message
			// either way.
			if ("000000".equals(respCode)) {
				setResult(true, message);
			} else {
				setResult(false, message);
			}

		} else if (!TextUtils.isEmpty(rawResult)) {
			respCode = rawResult;
			setResult(false, errorMessage);
		} else {
			setResult(false, "response is empty");
		}
	}
}
