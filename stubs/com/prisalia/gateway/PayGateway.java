package com.prisalia.gateway;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.Key;
import java.security.KeyFactory;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;
import java.security.Signature;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;
import java.util.ArrayList;
import java.util.Base64;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;
import javax.imageio.ImageIO;

/**
 * Stand-in for the cashier SDK's payment gateway and ad server (billing and ad services, which are
 * not rebuilt). It speaks the SDK's envelope for real: a request's AES key is unwrapped with the
 * gateway's RSA key, its XML decrypted and its SHA1WithRSA signature checked with the app's public
 * key, and every URL's sign checked against the merchant key; answers go back encrypted for the app
 * and signed by the gateway. Each token_id has one bill; it offers the given payment channels
 * and stays unpaid until a caller of pay() pays it. The ad server answers one banner ad.
 * Start it alone with: java -cp CLASSPATH com.prisalia.gateway.PayGateway [port]
 */
public class PayGateway {

    /** The channels (business codes) every bill offers unless a test sets others. */
    public List<String> channels = new ArrayList<>(List.of("B00107", "B00109", "B00110", "B00111", "B00117"));
    /** token_id to bill fields. */
    public final Map<String, Map<String, String>> bills = new ConcurrentHashMap<>();
    /** What the gateway was asked, in order: the path and the envelope's body fields. */
    public final List<Map<String, String>> requests = new ArrayList<>();

    private final HttpServer http;
    private final String merchantKey;
    private final PrivateKey gatewayKey;
    private final PublicKey appKey;
    private final SecureRandom random = new SecureRandom();

    public PayGateway(int port, String merchantKey) throws Exception {
        this.merchantKey = merchantKey;
        KeyFactory rsa = KeyFactory.getInstance("RSA");
        gatewayKey = rsa.generatePrivate(new PKCS8EncodedKeySpec(pem("gateway_private_test.pem")));
        appKey = rsa.generatePublic(new X509EncodedKeySpec(pem("app_public_test.pem")));
        http = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        http.createContext("/", this::handle);
        http.setExecutor(Executors.newCachedThreadPool());
        http.start();
    }

    public static void main(String[] args) throws Exception {
        PayGateway gateway = new PayGateway(args.length > 0 ? Integer.parseInt(args[0]) : 8090, "YOUR_MERCHANT_KEY");
        System.out.println("Payment gateway stand-in at " + gateway.url());
    }

    public String url() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/";
    }

    public void stop() {
        http.stop(0);
    }

    /** The payer pays the bill of this token. */
    public void pay(String tokenId) {
        Map<String, String> bill = bill(tokenId);
        // The payer's name and mobile are the same fixed values for every bill. PayNo is derived
        // from the order number rather than issued by a channel, so the bill with OrderNo SO100000
        // gets PayNo PSO100000.
        bill.put("PayStatus", "1");
        bill.put("PayNo", "P" + bill.get("OrderNo"));
        bill.put("UserName", "Payer");
        bill.put("UserMobile", "13800000000");
    }

    Map<String, String> bill(String tokenId) {
        // Any token_id, even an empty or unknown one, gets a bill on first use: product Shop
        // order, 12.50 CNY, unpaid. It never carries the amount or product of the order the token
        // was issued for. OrderNo counts up from SO100000 by how many bills exist, so the first
        // token seen gets SO100000 and the second SO100001.
        return bills.computeIfAbsent(tokenId, token -> {
            Map<String, String> bill = new LinkedHashMap<>();
            bill.put("OrderNo", "SO" + (100000 + bills.size()));
            bill.put("ProductName", "Shop order");
            bill.put("currencyType", "CNY");
            bill.put("ConvertAmount", "12.50");
            bill.put("UserBankCardNo", "");
            bill.put("PayStatus", "0");
            return bill;
        });
    }

    private static byte[] pem(String name) throws IOException {
        try (InputStream in = PayGateway.class.getResourceAsStream(name)) {
            String text = new String(in.readAllBytes(), StandardCharsets.US_ASCII);
            return Base64.getMimeDecoder().decode(text.replaceAll("-----[^-]+-----", ""));
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath();
        Map<String, String> query = decodeQuery(exchange.getRequestURI().getRawQuery());
        exchange.getRequestBody().readAllBytes();
        byte[] answer;
        String type = "text/plain; charset=UTF-8";
        try {
            if (path.endsWith("/ad/banner.png")) {
                answer = banner();
                type = "image/png";
            } else if (path.endsWith("/ad/page.html") || path.endsWith("/preEntry.do")) {
                if (path.endsWith(".do"))
                    checkSign(query);
                answer = ("<html><body><h1>" + (path.endsWith(".do") ? "Cashier " + query.get("merchant_no")
                        : "Offer") + "</h1></body></html>").getBytes(StandardCharsets.UTF_8);
                type = "text/html; charset=UTF-8";
            } else if (path.endsWith("/comm/QueryAdPut.do") || path.endsWith("/comm/ClickAdPut.do")) {
                checkSign(query);
                synchronized (requests) {
                    query.put("path", path);
                    requests.add(query);
                }
                answer = ad(path, query).getBytes(StandardCharsets.UTF_8);
            } else {
                checkSign(query);
                answer = envelope(path, query).getBytes(StandardCharsets.UTF_8);
            }
        } catch (GeneralSecurityException | RuntimeException e) {
            answer = ("errCode=100001&errMsg=" + e.getMessage()).getBytes(StandardCharsets.UTF_8);
        }
        exchange.getResponseHeaders().set("Content-Type", type);
        exchange.sendResponseHeaders(200, answer.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(answer);
        }
    }

    static Map<String, String> decodeQuery(String raw) {
        Map<String, String> map = new TreeMap<>();
        if (raw != null)
            for (String pair : raw.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0)
                    map.put(pair.substring(0, eq), URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8));
            }
        return map;
    }

    /** The URL sign: SHA-256 hex of the sorted non-empty parameters and the merchant key. */
    private void checkSign(Map<String, String> query) throws GeneralSecurityException {
        StringBuilder source = new StringBuilder();
        for (Map.Entry<String, String> entry : query.entrySet())
            if (!entry.getKey().equals("sign") && !entry.getValue().isEmpty())
                source.append(source.length() > 0 ? "&" : "").append(entry.getKey()).append('=').append(entry.getValue());
        source.append("&key=").append(merchantKey);
        StringBuilder hex = new StringBuilder();
        for (byte b : MessageDigest.getInstance("SHA-256").digest(source.toString().getBytes(StandardCharsets.UTF_8)))
            hex.append(String.format("%02x", b & 0xff));
        if (!hex.toString().equals(query.get("sign")))
            throw new GeneralSecurityException("sign error");
    }

    private String ad(String path, Map<String, String> query) {
        if (path.endsWith("ClickAdPut.do"))
            return "{\"code\":\"0000\",\"desc\":\"\"}";
        if ("0".equals(query.get("reqType")))
            return "{\"code\":\"0000\",\"desc\":\"\",\"status\":\"Y\"}";
        return "{\"code\":\"0000\",\"desc\":\"\",\"status\":\"Y\",\"adData\":{\"adPutId\":\"AD1\",\"adUrl\":\"" + url()
                + "ad/page.html\",\"title\":\"Offer\",\"adContent\":\"" + url() + "ad/banner.png\"},\"merchData\":{\"stopTime\":5}}";
    }

    private static byte[] banner() throws IOException {
        // Every ad image is the same 70 by 28 PNG filled with one colour, drawn anew on each
        // request.
        BufferedImage image = new BufferedImage(70, 28, BufferedImage.TYPE_INT_RGB);
        for (int y = 0; y < 28; y++)
            for (int x = 0; x < 70; x++)
                image.setRGB(x, y, 0xF57C00);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(image, "png", out);
        return out.toByteArray();
    }

    /** Opens the request's envelope, answers it and seals the answer. */
    private String envelope(String path, Map<String, String> query) throws GeneralSecurityException {
        byte[] aesKey = rsa(Cipher.DECRYPT_MODE, gatewayKey, Base64.getMimeDecoder().decode(query.get("encryptKey")), 256);
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.DECRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        byte[] xml = aes.doFinal(Base64.getDecoder().decode(query.get("encryptData")));
        Signature verifier = Signature.getInstance("SHA1WithRSA");
        verifier.initVerify(appKey);
        verifier.update(xml);
        if (!verifier.verify(Base64.getDecoder().decode(query.get("signData"))))
            throw new GeneralSecurityException("sign error");
        String request = new String(xml, StandardCharsets.UTF_8);
        Map<String, String> fields = new TreeMap<>();
        Matcher field = Pattern.compile("<(\\w+)><!\\[CDATA\\[(.*?)]]></\\1>").matcher(request);
        while (field.find())
            fields.put(field.group(1), field.group(2));
        synchronized (requests) {
            fields.put("path", path);
            requests.add(fields);
        }
        Matcher reqMsgId = Pattern.compile("<reqMsgId>(.*?)</reqMsgId>").matcher(request);
        String head = "<reqMsgId>" + (reqMsgId.find() ? reqMsgId.group(1) : "") + "</reqMsgId>";
        String body;
        Map<String, String> bill = bill(fields.getOrDefault("token_id", ""));
        if (path.endsWith("/queryPayments.do")) {
            StringBuilder payments = new StringBuilder();
            for (String code : channels)
                payments.append("<payments><BusiCode>").append(code).append("</BusiCode></payments>");
            // Every bill lists the same channels, the public channels list, whatever the order;
            // listNum is simply their count.
            body = "<order>" + xml(bill) + "</order>" + payments + "<listNum>" + channels.size() + "</listNum>";
        } else if (path.endsWith("/paySubmit.do")) {
            String bankCode = fields.getOrDefault("bank_code", "");
            body = "<bank_code>" + bankCode + "</bank_code><qrCode>" + escape(url() + "qr/" + bill.get("OrderNo") + "?channel="
                    + bankCode) + "</qrCode><payInfo>" + escape(fields.getOrDefault("auth_code", "")) + "</payInfo>";
        } else if (path.endsWith("/queryBill.do")) {
            body = "<order>" + xml(bill) + "</order>";
        } else {
            head += "<respCode>100404</respCode><respMsg>unknown service</respMsg>";
            return seal("<ipay><head>" + head + "</head></ipay>");
        }
        head += "<respCode>000000</respCode><respMsg>OK</respMsg>";
        return seal("<?xml version=\"1.0\" encoding=\"UTF-8\"?><ipay><head>" + head + "</head><body>" + body + "</body></ipay>");
    }

    private static String xml(Map<String, String> values) {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, String> entry : values.entrySet())
            out.append('<').append(entry.getKey()).append('>').append(escape(entry.getValue())).append("</").append(entry.getKey()).append('>');
        return out.toString();
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;");
    }

    private String seal(String xml) throws GeneralSecurityException {
        byte[] plain = xml.getBytes(StandardCharsets.UTF_8);
        byte[] aesKey = new byte[16];
        for (int i = 0; i < aesKey.length; i++)
            aesKey[i] = (byte) ('a' + random.nextInt(26));
        Cipher aes = Cipher.getInstance("AES/ECB/PKCS5Padding");
        aes.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(aesKey, "AES"));
        Signature signer = Signature.getInstance("SHA1WithRSA");
        signer.initSign(gatewayKey);
        signer.update(plain);
        Base64.Encoder base64 = Base64.getEncoder();
        return "encryptKey=" + base64.encodeToString(rsa(Cipher.ENCRYPT_MODE, appKey, aesKey, 245))
                + "&encryptData=" + base64.encodeToString(aes.doFinal(plain))
                + "&signData=" + base64.encodeToString(signer.sign());
    }

    private static byte[] rsa(int mode, Key key, byte[] data, int block) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (int offset = 0; offset < data.length; offset += block)
            out.writeBytes(cipher.doFinal(data, offset, Math.min(block, data.length - offset)));
        return out.toByteArray();
    }
}
