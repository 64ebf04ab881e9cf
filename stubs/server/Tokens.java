// Stand-in: the access tokens of the backend stand-in. The member services (stubs/server/member) issue and
// revoke them at login and logout; the member data endpoints and the forum read the Bearer token through it.
package server;

import com.sun.net.httpserver.HttpExchange;

import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public final class Tokens {
    private static final Map<String, String> members = new ConcurrentHashMap<>();
    private static final Map<String, String> nicknames = new ConcurrentHashMap<>();

    private Tokens() {
    }

    /** A new access token for the member. */
    public static String issue(String memberId) {
        String token = UUID.randomUUID().toString().replace("-", "");
        members.put(token, memberId);
        return token;
    }

    /** A new access token for the member, whose nickname the forum shows as the author. */
    public static String issue(String memberId, String nickname) {
        nicknames.put(memberId, nickname);
        return issue(memberId);
    }

    public static void revoke(String token) {
        members.remove(token);
    }

    /** The member the token was issued to, or null for an unknown or revoked token. */
    public static String memberOf(String token) {
        return token == null ? null : members.get(token);
    }

    /** The member of the request's "Authorization: Bearer" header, or null. */
    public static String memberOf(HttpExchange exchange) {
        String header = exchange.getRequestHeaders().getFirst("Authorization");
        if (header == null || !header.regionMatches(true, 0, "Bearer ", 0, 7)) return null;
        return memberOf(header.substring(7).trim());
    }

    public static String nicknameOf(String memberId) {
        return nicknames.getOrDefault(memberId, "會員" + memberId);
    }
}
