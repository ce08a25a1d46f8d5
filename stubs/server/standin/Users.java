package standin;

import java.security.SecureRandom;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The stand-in server's accounts and sessions, under the user base path: anonymous accounts that
 * pre_register hands out, registration by email or by phone with an SMS code, login by password
 * or through a third party (QQ), the profile that userinfo reads and update_userinfo changes.
 *
 * The SMS codes it issues are random; it prints each one to its log (System.out) as a phone would
 * show it, and lastSmsCode gives the last one for a phone.
 *
 * Passwords: the app sends a password only inside `crypt`, the RSA encryption (random PKCS#1
 * padding) under the real server's public key of md5(password)+request id+password, and nothing
 * else it sends at register or login is derived from the password. Without the private key
 * nothing in it can be read or compared, so the request id it issues cannot be checked either:
 * login accepts any well-formed crypt (one RSA block, 256 hex digits) for a registered account,
 * and refuses an unknown account or a malformed crypt with a failure code and message.
 */
class Users {

	/** Coins a new registered account starts with, to reward videos with. */
	static final long WELCOME_COINS = 100;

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

	/** SMS codes issued, by phone; third-party accounts, by type and third-party uid. */
	private final Map<String, String> smsCodes = new HashMap<>();
	private final Map<String, Account> thirdParty = new HashMap<>();

	Users(StandInServer server) {
		server.route(BASE + "user/pre_register", call -> session(create()));
		server.route(BASE + "user/userinfo", call -> find(call.param("to_uid")).info());
		server.route(BASE + "umbrella/get_request_id",
				call -> Map.of("request_id", randomHex()));
		server.route(BASE + "umbrella/phone_vcode_validate_request", this::sendSmsCode);
		server.route(BASE + "umbrella/phone_vcode_check", call -> {
			checkSmsCode(call);
			return Map.of();
		});
		server.route(BASE + "user/register", this::register);
		server.route(BASE + "user/login", this::login);
		server.route(BASE + "thirdparty_login", this::thirdPartyLogin);
		server.route(BASE + "user/update_userinfo", this::update);
	}

	private Object sendSmsCode(StandInServer.Call call) throws StandInServer.Failure {
		String phone = call.param("phone").trim();
		if (!phone.matches("(\\+?86)?1[0-9]{10}")) {
			throw new StandInServer.Failure(1008, "手机号格式不正确");
		}
		if (byLogin(phone, "") != null) {
			throw new StandInServer.Failure(1009, "该手机号已注册");
		}
		String code = String.format("%06d", random.nextInt(1000000));
		smsCodes.put(phone, code);
		System.out.println("[stand-in] SMS to " + phone + ": 验证码 " + code);
		return Map.of();
	}

	private void checkSmsCode(StandInServer.Call call) throws StandInServer.Failure {
		String code = smsCodes.get(call.param("phone"));
		if (code == null || !code.equals(call.param("phone_vcode"))) {
			throw new StandInServer.Failure(1005, "验证码错误");
		}
	}

	String lastSmsCode(String phone) {
		return smsCodes.get(phone);
	}

	private Object register(StandInServer.Call call) throws StandInServer.Failure {
		String phone = call.param("phone");
		String email = call.param("email");
		if (phone.isEmpty() && email.isEmpty()) {
			throw new StandInServer.Failure(1006, "请填写手机号或邮箱");
		}
		if (byLogin(phone, email) != null) {
			throw new StandInServer.Failure(1004, phone.isEmpty() ? "该邮箱已注册" : "该手机号已注册");
		}
		if (!phone.isEmpty()) {
			checkSmsCode(call);
		}
		if (call.param("nickname").trim().isEmpty()) {
			throw new StandInServer.Failure(1007, "请填写昵称");
		}
		checkCrypt(call);
		smsCodes.remove(phone);
		// the anonymous account the app was given becomes the registered one
		Account account = accounts.get(parseUid(call.param("uid")));
		if (account == null || account.status == 0) {
			account = create();
		}
		account.status = 0;
		account.coin = WELCOME_COINS;
		account.phone = phone;
		account.email = email;
		account.nickname = call.param("nickname").trim();
		account.username = call.param("username");
		account.sessionId = newSession(account);
		return session(account);
	}

	private Object login(StandInServer.Call call) throws StandInServer.Failure {
		Account account = byLogin(call.param("phone"), call.param("email"));
		if (account == null) {
			throw new StandInServer.Failure(1002, "账号不存在");
		}
		checkCrypt(call);
		account.sessionId = newSession(account);
		return session(account);
	}

	private Object thirdPartyLogin(StandInServer.Call call) throws StandInServer.Failure {
		String id = call.param("thirdparty_uid");
		if (id.isEmpty() || call.param("token").isEmpty()) {
			throw new StandInServer.Failure(1010, "第三方授权失败");
		}
		String key = call.param("thirdparty_type") + ":" + id;
		Account account = thirdParty.get(key);
		if (account == null) {
			account = create();
			account.status = 0;
			account.coin = WELCOME_COINS;
			account.nickname = call.param("nickname");
			account.sex = parseSex(call.param("sex"), 0);
			account.avatar = call.param("avatar");
			account.sign = call.param("sign");
			thirdParty.put(key, account);
		}
		account.sessionId = newSession(account);
		return session(account);
	}

	private Object update(StandInServer.Call call) throws StandInServer.Failure {
		Account account = caller(call);
		if (account == null || account.status != 0 || account.uid != parseUid(call.param("uid"))) {
			throw new StandInServer.Failure(1011, "请先登录");
		}
		if (call.body.containsKey("nickname")) {
			account.nickname = call.param("nickname");
		}
		if (call.body.containsKey("avatar")) {
			account.avatar = call.param("avatar");
		}
		if (call.body.containsKey("sex")) {
			account.sex = parseSex(call.param("sex"), account.sex);
		}
		if (call.body.containsKey("sign")) {
			account.sign = call.param("sign");
		}
		return account.info();
	}

	/** The registered account with this phone, or else with this email; null when none. */
	private Account byLogin(String phone, String email) {
		for (Account account : accounts.values()) {
			if (account.status == 0 && ((!phone.isEmpty() && phone.equals(account.phone))
					|| (!email.isEmpty() && email.equalsIgnoreCase(account.email)))) {
				return account;
			}
		}
		return null;
	}

	private static void checkCrypt(StandInServer.Call call) throws StandInServer.Failure {
		if (!call.param("crypt").matches("[0-9a-f]{256}")) {
			throw new StandInServer.Failure(1003, "密码错误");
		}
	}

	private static long parseUid(String uid) {
		try {
			return Long.parseLong(uid);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static int parseSex(String sex, int otherwise) {
		return sex.equals("1") || sex.equals("2") ? Integer.parseInt(sex) : otherwise;
	}

	Account create() {
		Account account = new Account();
		account.uid = nextUid++;
		account.sessionId = newSession(account);
		accounts.put(account.uid, account);
		return account;
	}

	String newSession(Account account) {
		String sid = randomHex();
		sessions.put(sid, account);
		return sid;
	}

	private String randomHex() {
		return Long.toHexString(random.nextLong()) + Long.toHexString(random.nextLong());
	}

	/** The account whose session the call carries, or null. */
	Account caller(StandInServer.Call call) {
		return sessions.get(call.sessionId());
	}

	Account find(String uid) throws StandInServer.Failure {
		Account account = accounts.get(parseUid(uid));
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
