package standin;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The stand-in server's comment threads under the feed base path (/feed/v3/): each uploaded video
 * has a thread; app/post/list pages its posts, newest first, and app/post/add posts to it as the
 * logged-in caller.
 */
class Feed {

	static class Post {
		long pid;
		long uid;
		String content;
		long createTime;
	}

	static class Thread {
		long tid;
		long uid;
		String subject;
		final List<Post> posts = new ArrayList<>();
	}

	static final String BASE = "/feed/v3/";

	private final StandInServer server;
	private final Map<Long, Thread> threads = new LinkedHashMap<>();
	private long nextTid = 1;
	private long nextPid = 1;

	Feed(StandInServer server) {
		this.server = server;
		server.route(BASE + "app/post/list", this::list);
		server.route(BASE + "app/post/add", this::add);
	}

	long newThread(Videos.Video video) {
		Thread thread = new Thread();
		thread.tid = nextTid++;
		thread.uid = video.userId;
		thread.subject = video.subject;
		threads.put(thread.tid, thread);
		return thread.tid;
	}

	private Thread find(String tid) throws StandInServer.Failure {
		Thread thread = null;
		try {
			thread = threads.get(Long.parseLong(tid));
		} catch (NumberFormatException ignored) {
			// not a thread id
		}
		if (thread == null) {
			throw new StandInServer.Failure(4001, "帖子不存在");
		}
		return thread;
	}

	private Map<String, Object> user(long uid) {
		Users.Account account = server.users.accounts.get(uid);
		Map<String, Object> user = new LinkedHashMap<>();
		user.put("user_id", uid);
		user.put("nickname", account == null ? "" : account.nickname);
		user.put("avatar", account == null ? "" : account.avatar);
		return user;
	}

	private Map<String, Object> post(Post post) {
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("pid", post.pid);
		data.put("content", post.content);
		data.put("create_time", post.createTime);
		data.put("user", user(post.uid));
		data.put("comment_list", List.of());
		return data;
	}

	private Object list(StandInServer.Call call) throws StandInServer.Failure {
		Thread thread = find(call.param("tid"));
		int page = Math.max(1, StandInServer.number(call.param("page"), 1));
		int size = Math.max(1, StandInServer.number(call.param("pagesize"), 30));
		List<Object> posts = new ArrayList<>();
		for (int i = (page - 1) * size; i < Math.min(thread.posts.size(), page * size); i++) {
			posts.add(post(thread.posts.get(thread.posts.size() - 1 - i)));
		}
		Map<String, Object> head = new LinkedHashMap<>();
		head.put("tid", thread.tid);
		head.put("subject", thread.subject);
		head.put("user", user(thread.uid));
		Map<String, Object> current = new LinkedHashMap<>();
		current.put("is_moderator", false);
		current.put("is_admin", false);
		current.put("privileges", List.of());
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("total", thread.posts.size());
		data.put("thread", head);
		data.put("current_user", current);
		data.put("posts", posts);
		return data;
	}

	private Object add(StandInServer.Call call) throws StandInServer.Failure {
		Users.Account account = server.users.caller(call);
		if (account == null || account.status != 0) {
			throw new StandInServer.Failure(1011, "请先登录");
		}
		Thread thread = find(call.param("tid"));
		String content = call.param("content").trim();
		if (content.isEmpty()) {
			throw new StandInServer.Failure(4002, "评论内容不能为空");
		}
		Post post = new Post();
		post.pid = nextPid++;
		post.uid = account.uid;
		post.content = content;
		// milliseconds: the app shows a post's time as milliseconds since 1970
		post.createTime = System.currentTimeMillis();
		thread.posts.add(post);
		return post(post);
	}
}
