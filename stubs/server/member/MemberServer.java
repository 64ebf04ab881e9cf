/*
 * Stand-in for the login library's member services (part of the backend stand-in, stubs/server): identity provider
 * (tokens for email, cellphone, Facebook and Firebase anonymous logins; refresh, latest check, revoke), common
 * (device identification, email registration and reset, member profile), cellphone (SMS codes printed to
 * System.out, registration, reset, account info), profile (cellphone binding), notification (device tokens, push
 * counts) and billing (auth status: always FREE). Plain JDK HttpServer + Gson; errors are
 * {"Error":{"Code","Message"}} with the codes the app maps. BackendServer mounts it; its access tokens are server.Tokens'.
 */
package server.member;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import server.BackendServer;

import java.io.IOException;
import java.io.OutputStream;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;

public final class MemberServer {

    /** An answer with an error body. */
    static final class MemberError extends RuntimeException {
        final int status;
        final int code;

        MemberError(int status, int code, String message) {
            super(message);
            this.status = status;
            this.code = code;
        }
    }

    private static final Gson GSON = new Gson();
    private static MemberStore current;

    private final MemberStore store;

    private MemberServer(MemberStore store) {
        this.store = store;
    }

    /** The store of the last mount, for tests and the start command. */
    public static MemberStore store() {
        return current;
    }

    /** Adds the member paths to the server with a fresh store. */
    public static void mount(BackendServer server) {
        current = new MemberStore();
        MemberServer member = new MemberServer(current);
        for (String prefix : new String[]{"/identity/", "/member/", "/cellphone/", "/profile/", "/notification/", "/billing/"}) {
            server.mount(prefix, member::handle);
        }
    }

    private void handle(HttpExchange exchange) throws IOException {
        int status = 200;
        Object answer;
        try {
            Map<String, String> params = params(exchange);
            answer = route(exchange.getRequestURI().getPath(), params, exchange.getRequestHeaders().getFirst("Authorization"));
        } catch (MemberError e) {
            status = e.status;
            answer = error(e.code, e.getMessage());
        } catch (RuntimeException e) {
            status = 500;
            answer = error(-1, String.valueOf(e));
        }
        byte[] bytes = GSON.toJson(answer).getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    private Object route(String path, Map<String, String> p, String authorization) {
        switch (path) {
            case "/identity/token": return token(p);
            case "/identity/token/latest": return map("IsLatest", store.isLatest(session(authorization)));
            case "/identity/revoke": store.revoke(p.getOrDefault("token", "")); return new HashMap<>();
            case "/member/device": session(authorization); store.deviceIdentifications.add(required(p, "Identification")); return ok();
            case "/member/register/email": return registerEmail(p.getOrDefault("Account", "").trim(), p.getOrDefault("Password", ""));
            case "/member/password/email": return resetEmail(p.getOrDefault("Account", "").trim());
            case "/member/profile": return profile(session(authorization).member);
            case "/cellphone/verifycode": return verifyCode(cellphone(p));
            case "/cellphone/verifycode/check": return checkCode(cellphone(p), p.getOrDefault("verifyCode", ""), 2);
            case "/cellphone/register": return registerCellphone(cellphone(p), p.getOrDefault("password", ""));
            case "/cellphone/password/forgot": return resetCellphone(cellphone(p));
            case "/cellphone/account": return accountInfo(session(authorization).member);
            case "/profile/send/verification/sms": return bindCode(session(authorization).member, phone(p.get("Phone")));
            case "/profile/check/code/sms": session(authorization); return checkCode(phone(p.get("Cellphone")), p.getOrDefault("Code", ""), 3);
            case "/profile/link/phone": return linkPhone(session(authorization).member, phone(p.get("Phone")), p.getOrDefault("Code", ""), null);
            case "/profile/convert/guest/by/sms": return convertGuest(session(authorization).member, p);
            case "/notification/devicetoken/member": {
                MemberStore.Member member = session(authorization).member;
                synchronized (store) {
                    store.memberDeviceTokens.computeIfAbsent(member.id, id -> new HashSet<>()).add(required(p, "DeviceToken"));
                }
                return new HashMap<>();
            }
            case "/notification/devicetoken/guest":
                synchronized (store) { store.guestDeviceTokens.add(required(p, "DeviceToken")); }
                return new HashMap<>();
            case "/notification/statistics/arrived": return count(store.arrivedCounts, p);
            case "/notification/statistics/clicked": return count(store.clickedCounts, p);
            case "/billing/auth": {
                session(authorization);
                Map<String, Object> auth = map("AuthType", 0);
                auth.put("AuthExpTime", "0");
                auth.put("ResponseCode", 1);
                auth.put("ResponseMsg", "OK");
                return auth;
            }
            default: throw new MemberError(404, 404, "no such path: " + path);
        }
    }

    private Object token(Map<String, String> p) {
        MemberStore.Session session;
        String grant = p.getOrDefault("grant_type", "");
        synchronized (store) {
            switch (grant) {
                case "password": {
                    MemberStore.Member member = store.byEmail.get(p.getOrDefault("account", "").trim().toLowerCase());
                    session = login(member, p.get("password"));
                    break;
                }
                case "cellphone": {
                    MemberStore.Member member = store.byCellphone.get(MemberStore.cellphoneKey("886", p.getOrDefault("cellphone", "")));
                    session = login(member, p.get("password"));
                    break;
                }
                case "facebook": {
                    String token = required(p, "token");
                    MemberStore.Member member = store.byFacebook.get(token);
                    if (member == null) {
                        member = store.newMember();
                        member.facebookToken = token;
                        member.nickName = "Facebook " + member.id;
                        store.byFacebook.put(token, member);
                    }
                    session = store.login(member);
                    break;
                }
                case "firebase_anonymous": {
                    String token = p.getOrDefault("token", "");
                    if (token.isBlank()) throw new MemberError(400, 2, "firebase token verify failed");
                    MemberStore.Member member = store.byFirebase.get(token);
                    if (member == null) {
                        member = store.newMember();
                        member.firebaseToken = token;
                        member.nickName = "訪客" + member.id;
                        store.byFirebase.put(token, member);
                    }
                    session = store.login(member);
                    break;
                }
                case "refresh_token":
                    session = store.refresh(p.getOrDefault("refresh_token", ""));
                    if (session == null) throw new MemberError(400, 101, "invalid refresh token");
                    break;
                default:
                    throw new MemberError(400, 9001, "unknown grant_type: " + grant);
            }
        }
        Map<String, Object> answer = map("access_token", session.accessToken);
        answer.put("id_token", store.identityToken(session.member));
        answer.put("refresh_token", session.refreshToken);
        return answer;
    }

    private MemberStore.Session login(MemberStore.Member member, String passwordHash) {
        if (member == null) throw new MemberError(400, 3, "account not found");
        if (member.passwordHash == null || !member.passwordHash.equals(passwordHash)) {
            throw new MemberError(400, 2, "wrong password");
        }
        return store.login(member);
    }

    private MemberStore.Session session(String authorization) {
        String token = authorization == null ? "" : authorization.replaceFirst("^Bearer ", "");
        MemberStore.Session session = store.sessionOfAccess(token);
        if (session == null) throw new MemberError(401, 101, "incorrect identity");
        return session;
    }

    private Object registerEmail(String email, String password) {
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new MemberError(400, 2, "email check failed");
        synchronized (store) {
            if (store.byEmail.containsKey(email.toLowerCase())) throw new MemberError(400, 4, "email already registered");
            store.registerEmail(email, password);
        }
        MemberStore.mail(email, "歡迎加入, 帳號 " + email + " 已可登入");
        return ok();
    }

    private Object resetEmail(String email) {
        MemberStore.Member member;
        String password = store.newPassword();
        synchronized (store) {
            member = store.byEmail.get(email.toLowerCase());
            if (member == null) throw new MemberError(400, 2, "account not found");
            member.passwordHash = MemberStore.md5(password);
        }
        MemberStore.mail(email, "新密碼 " + password);
        return ok();
    }

    private Object profile(MemberStore.Member member) {
        Map<String, Object> answer = ok();
        answer.put("ChannelId", member.id);
        answer.put("NickName", member.nickName);
        answer.put("Email", member.email == null ? "" : member.email);
        answer.put("ImagePath", "");
        answer.put("HasBindedFb", member.facebookToken != null);
        answer.put("IsUseFbImage", false);
        answer.put("FBImage", "");
        answer.put("ChannelImage", "");
        return answer;
    }

    private Object accountInfo(MemberStore.Member member) {
        Map<String, Object> answer = map("Account", member.email != null ? member.email : member.cellphone);
        answer.put("Cellphone", member.cellphone);
        answer.put("ContactEmail", member.email);
        answer.put("FbMail", null);
        answer.put("FbUrl", null);
        answer.put("HasBindingAccount", !member.isGuest());
        answer.put("HasUnverifiedContactEmail", false);
        answer.put("RegisterTime", member.registerTime);
        return answer;
    }

    private Object verifyCode(String cellphone) {
        synchronized (store) {
            if (store.byCellphone.containsKey(cellphone)) throw new MemberError(400, 3, "cellphone already registered");
            if (!store.sendCode(cellphone)) throw new MemberError(400, 4, "wait before asking for another code");
        }
        Map<String, Object> answer = map("VerifyCodeDuration", MemberStore.CODE_DURATION);
        answer.put("VerifyCodeResendInterval", MemberStore.RESEND_INTERVAL);
        return answer;
    }

    private Object checkCode(String cellphone, String code, int wrongCode) {
        if (!store.checkCode(cellphone, code)) throw new MemberError(400, wrongCode, "wrong verify code");
        return map("IsSuccess", true);
    }

    private Object registerCellphone(String cellphone, String password) {
        synchronized (store) {
            if (store.byCellphone.containsKey(cellphone)) throw new MemberError(400, 3, "cellphone already registered");
            if (!store.takeVerified(cellphone)) throw new MemberError(400, 2, "cellphone not verified");
            MemberStore.Member member = store.newMember();
            member.cellphone = cellphone;
            member.nickName = "會員" + member.id;
            member.passwordHash = MemberStore.md5(password);
            store.byCellphone.put(cellphone, member);
        }
        return map("IsSuccess", true);
    }

    private Object resetCellphone(String cellphone) {
        String password = store.newPassword();
        synchronized (store) {
            MemberStore.Member member = store.byCellphone.get(cellphone);
            if (member == null) throw new MemberError(400, 2, "cellphone not registered");
            member.passwordHash = MemberStore.md5(password);
        }
        MemberStore.sms(cellphone, "新密碼 " + password);
        return map("IsSuccess", true);
    }

    private Object bindCode(MemberStore.Member member, String cellphone) {
        synchronized (store) {
            MemberStore.Member owner = store.byCellphone.get(cellphone);
            if (owner != null && owner != member) throw new MemberError(400, 3, "cellphone already registered");
            if (!store.sendCode(cellphone)) throw new MemberError(400, 4, "wait before asking for another code");
        }
        return new HashMap<>();
    }

    private Object linkPhone(MemberStore.Member member, String cellphone, String code, String password) {
        synchronized (store) {
            if (!store.checkCode(cellphone, code) && !store.takeVerified(cellphone)) {
                throw new MemberError(400, 3, "wrong verify code");
            }
            store.takeVerified(cellphone);
            if (member.cellphone != null) store.byCellphone.remove(member.cellphone);
            member.cellphone = cellphone;
            if (password != null) member.passwordHash = MemberStore.md5(password);
            store.byCellphone.put(cellphone, member);
        }
        return new HashMap<>();
    }

    private Object convertGuest(MemberStore.Member member, Map<String, String> p) {
        if (!member.isGuest()) throw new MemberError(400, 2, "not a guest");
        return linkPhone(member, phone(p.get("Phone")), p.getOrDefault("Code", ""), required(p, "NewPassword"));
    }

    private Object count(Map<Long, Integer> counts, Map<String, String> p) {
        long sn = (long) Double.parseDouble(p.getOrDefault("Sn", "0"));
        synchronized (store) {
            counts.merge(sn, 1, Integer::sum);
        }
        return new HashMap<>();
    }

    private static String cellphone(Map<String, String> p) {
        String cellphone = p.getOrDefault("Cellphone", "");
        if (!cellphone.matches("\\+?[0-9]{8,12}")) throw new MemberError(400, 9001, "wrong cellphone format");
        return MemberStore.cellphoneKey(p.get("CountryCode"), cellphone);
    }

    private static String phone(String phone) {
        if (phone == null || !phone.matches("\\+?[0-9]{8,14}")) throw new MemberError(400, 9001, "wrong cellphone format");
        return MemberStore.cellphoneKey("886", phone);
    }

    private static String required(Map<String, String> p, String key) {
        String value = p.get(key);
        if (value == null || value.isBlank()) throw new MemberError(400, 9001, key + " is required");
        return value;
    }

    private static Map<String, Object> ok() {
        Map<String, Object> answer = map("ResponseCode", 1);
        answer.put("ResponseMsg", "OK");
        return answer;
    }

    private static Map<String, Object> map(String key, Object value) {
        Map<String, Object> map = new LinkedHashMap<>();
        map.put(key, value);
        return map;
    }

    private static Map<String, Object> error(int code, String message) {
        Map<String, Object> detail = map("Code", code);
        detail.put("Message", message);
        return map("Error", detail);
    }

    /** The query, then the form or JSON body, as one map of texts. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        decodeForm(exchange.getRequestURI().getRawQuery(), params);
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8).trim();
        if (body.startsWith("{")) {
            for (Map.Entry<String, JsonElement> entry : JsonParser.parseString(body).getAsJsonObject().entrySet()) {
                if (entry.getValue().isJsonPrimitive()) params.put(entry.getKey(), entry.getValue().getAsString());
            }
        } else {
            decodeForm(body, params);
        }
        return params;
    }

    private static void decodeForm(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int at = pair.indexOf('=');
            if (at < 0) continue;
            into.put(URLDecoder.decode(pair.substring(0, at), StandardCharsets.UTF_8),
                    URLDecoder.decode(pair.substring(at + 1), StandardCharsets.UTF_8));
        }
    }
}
