package standin;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The stand-in server's videos under the vcr base path (/mga/v2/): the recordings users upload,
 * the square's list and its recommended covers (the most played), a user's list, the videos of
 * the users one follows, the detail, rewards in coins, deletion, and follows; and, under the video
 * base path, the play address of a video, which counts a play. Each video gets a comment thread
 * in Feed.
 */
class Videos {

	static class Video {
		long id;
		long userId;
		String subject;
		String description;
		long duration;
		String thumbnail;
		String file;
		long createTime;
		long plays;
		long coins;
		long tid;

		Map<String, Object> item(Users users) {
			Map<String, Object> data = new LinkedHashMap<>();
			data.put("id", id);
			data.put("video_id", id);
			data.put("user_id", userId);
			data.put("thumbnail", thumbnail);
			data.put("description", description);
			data.put("duration", duration);
			data.put("subject", subject);
			data.put("play_number", plays);
			data.put("coin_number", coins);
			data.put("create_time", createTime);
			data.put("tid", tid);
			Users.Account owner = users.accounts.get(userId);
			data.put("user_avatar", owner == null ? "" : owner.avatar);
			data.put("user_nickname", owner == null ? "" : owner.nickname);
			return data;
		}
	}

	static final String BASE = "/mga/v2/";
	static final long REWARD = 5;

	private final StandInServer server;
	final Map<Long, Video> videos = new LinkedHashMap<>();
	private final Map<Long, Set<Long>> follows = new LinkedHashMap<>();
	private long nextId = 1;

	Videos(StandInServer server) {
		this.server = server;
		server.route(BASE + "record/upload", this::upload);
		server.route(BASE + "record/list", call -> page(call, newest(v -> true)));
		server.route(BASE + "record/userlist", call -> page(call, newest(v -> String.valueOf(v.userId).equals(call.param("uid")))));
		server.route(BASE + "record/focus", call -> {
			Set<Long> followed = follows.getOrDefault(loggedIn(call).uid, Set.of());
			return page(call, newest(v -> followed.contains(v.userId)));
		});
		server.route(BASE + "record/recommend", call -> recommend());
		server.route(BASE + "record/videoinfo", call -> find(call.param("video_id")).item(server.users));
		server.route(BASE + "record/reward", this::reward);
		server.route(BASE + "record/delete", this::delete);
		server.route(BASE + "record/getfocus", call -> Map.of("focus", follows(loggedIn(call).uid, target(call)) ? 1 : 0));
		server.route(BASE + "record/setfocus", this::setFocus);
		server.route("/video/api/videoPlayCode", this::playCode);
	}

	private Users.Account loggedIn(StandInServer.Call call) throws StandInServer.Failure {
		Users.Account account = server.users.caller(call);
		if (account == null || account.status != 0) {
			throw new StandInServer.Failure(1011, "请先登录");
		}
		return account;
	}

	Video find(String id) throws StandInServer.Failure {
		Video video = null;
		try {
			video = videos.get(Long.parseLong(id));
		} catch (NumberFormatException ignored) {
			// not an id
		}
		if (video == null) {
			throw new StandInServer.Failure(3001, "视频不存在");
		}
		return video;
	}

	private Object upload(StandInServer.Call call) throws StandInServer.Failure {
		Users.Account account = loggedIn(call);
		byte[] file = Uploads.filePart(call);
		if (file == null) {
			throw new StandInServer.Failure(2001, "上传的文件为空");
		}
		if (call.param("subject").trim().isEmpty()) {
			throw new StandInServer.Failure(3002, "请填写标题");
		}
		Video video = new Video();
		video.id = nextId++;
		video.userId = account.uid;
		video.subject = call.param("subject").trim();
		video.description = call.param("description");
		video.thumbnail = call.param("thumbnail");
		try {
			video.duration = Long.parseLong(call.param("duration"));
		} catch (NumberFormatException e) {
			video.duration = 0;
		}
		video.file = "video-" + video.id + ".mp4";
		try {
			Files.write(new File(server.folder, video.file).toPath(), file);
		} catch (IOException e) {
			throw new StandInServer.Failure(2002, "保存文件失败");
		}
		video.createTime = System.currentTimeMillis() / 1000;
		video.tid = server.feed.newThread(video);
		videos.put(video.id, video);
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("video_id", video.id);
		data.put("url", server.base() + "/files/" + video.file);
		return data;
	}

	private List<Video> newest(java.util.function.Predicate<Video> which) {
		List<Video> list = new ArrayList<>();
		for (Video video : videos.values()) {
			if (which.test(video)) {
				list.add(0, video);
			}
		}
		return list;
	}

	/** One page (from 1) of count items; past the end, an empty list. */
	private List<Object> page(StandInServer.Call call, List<Video> list) {
		int page = Math.max(1, StandInServer.number(call.param("page"), 1));
		int count = Math.max(1, StandInServer.number(call.param("count"), 10));
		List<Object> out = new ArrayList<>();
		for (int i = (page - 1) * count; i < Math.min(list.size(), page * count); i++) {
			out.add(list.get(i).item(server.users));
		}
		return out;
	}

	/** The seven most played videos, the newest first among equals. */
	private Object recommend() {
		List<Video> list = newest(v -> true);
		list.sort(Comparator.comparingLong((Video v) -> -v.plays));
		List<Object> out = new ArrayList<>();
		for (Video video : list.subList(0, Math.min(7, list.size()))) {
			Map<String, Object> item = new LinkedHashMap<>();
			item.put("video_id", video.id);
			item.put("title", video.subject);
			item.put("icon", video.thumbnail);
			out.add(item);
		}
		return out;
	}

	private Object reward(StandInServer.Call call) throws StandInServer.Failure {
		Users.Account account = loggedIn(call);
		Video video = find(call.param("video_id"));
		if (account.coin < REWARD) {
			throw new StandInServer.Failure(3003, "金币不足");
		}
		account.coin -= REWARD;
		video.coins += REWARD;
		Users.Account owner = server.users.accounts.get(video.userId);
		if (owner != null) {
			owner.coin += REWARD;
		}
		return Map.of("value", String.valueOf(video.coins));
	}

	private Object delete(StandInServer.Call call) throws StandInServer.Failure {
		Users.Account account = loggedIn(call);
		List<Video> doomed = new ArrayList<>();
		for (String id : call.param("video_ids").split(",")) {
			Video video = find(id.trim());
			if (video.userId != account.uid) {
				throw new StandInServer.Failure(3004, "只能删除自己的视频");
			}
			doomed.add(video);
		}
		for (Video video : doomed) {
			videos.remove(video.id);
			new File(server.folder, video.file).delete();
		}
		return Map.of("deleted", doomed.size());
	}

	private long target(StandInServer.Call call) throws StandInServer.Failure {
		return server.users.find(call.param("target_id")).uid;
	}

	private boolean follows(long uid, long target) {
		return follows.getOrDefault(uid, Set.of()).contains(target);
	}

	private Object setFocus(StandInServer.Call call) throws StandInServer.Failure {
		Users.Account account = loggedIn(call);
		long target = target(call);
		Set<Long> followed = follows.computeIfAbsent(account.uid, k -> new HashSet<>());
		if ("0".equals(call.param("focus"))) {
			followed.remove(target);
		} else {
			followed.add(target);
		}
		return Map.of("focus", followed.contains(target) ? 1 : 0);
	}

	private Object playCode(StandInServer.Call call) throws StandInServer.Failure {
		Video video = find(call.param("video_id"));
		video.plays++;
		Map<String, Object> data = new LinkedHashMap<>();
		data.put("video_id", video.id);
		data.put("url", server.base() + "/files/" + video.file);
		data.put("width", StandInServer.number(call.param("width"), 0));
		data.put("height", StandInServer.number(call.param("height"), 0));
		return data;
	}
}
