package standin;

import java.security.SecureRandom;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in server's accounts and sessions, under the user base path: anonymous accounts that
 * pre_register hands out, and the profile that userinfo reads.
 */
class Users {

	/** status 1: anonymous (pre-registered); 0: a registered account. */
	static class Account {
		long uid;
		String sessionId;
		String nickname = "";
		String avatar = "";
		int sex = 0;
		String sign = "";
		long coin = 0;
		String phone = "";
		String email = "";
		String username = "";
		String password = "";
		int status = 1;

		Map<String, Object> info() {
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("uid", uid);
			data.put("session_id", sessionId);
			data.put("nickname", nickname);
			data.put("avatar", avatar);
			data.put("sex", sex);
			data.put("sign", sign);
			data.put("coin", coin);
			data.put("status", status);
			data.put("phone", phone);
			data.put("email", email);
			return data;
		}
	}

	static final String BASE = "/user/v2/";

	final Map<Long, Account> accounts = new LinkedHashMap<>();
	private final Map<String, Account> sessions = new LinkedHashMap<>();
	private final SecureRandom random = new SecureRandom();
	private long nextUid = 10001;

	Users(StandInServer server) {
		server.route(BASE + "user/pre_register", call -> session(create()));
		server.route(BASE + "user/userinfo", call -> find(call.param("to_uid")).info());
	}

	Account create() {
		Account account = new Account();
		account.uid = nextUid++;
		account.sessionId = newSession(account);
		accounts.put(account.uid, account);
		return account;
	}

	String newSession(Account account) {
		String sid = Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
		sessions.put(sid, account);
		return sid;
	}

	/** The account whose session the call carries, or null. */
	Account caller(StandInServer.Call call) {
		return sessions.get(call.sessionId());
	}

	Account find(String uid) throws StandInServer.Failure {
		Account account = null;
		try {
			account = accounts.get(Long.parseLong(uid));
		} catch (NumberFormatException ignored) {
			// not a uid
		}
		if (account == null) {
			throw new StandInServer.Failure(1001, "用户不存在");
		}
		return account;
	}

	static Map<String, Object> session(Account account) {
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("uid", account.uid);
		data.put("session_id", account.sessionId);
		return data;
	}
}
