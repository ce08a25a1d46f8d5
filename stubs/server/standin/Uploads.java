package standin;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.Arrays;
import java.util.Map;

/**
 * The stand-in server's image uploads under the mcss base path: upload?from=chat&type=image takes
 * the multipart part "file", keeps it in the server's folder and answers its URL (data.url), which
 * the server then serves.
 */
class Uploads {

	private final StandInServer server;
	private final SecureRandom random = new SecureRandom();

	Uploads(StandInServer server) {
		this.server = server;
		server.route("/mcss/v1/upload", this::upload);
	}

	private Object upload(StandInServer.Call call) throws StandInServer.Failure {
		byte[] file = filePart(call);
		if (file == null || file.length == 0) {
			throw new StandInServer.Failure(2001, "上传的文件为空");
		}
		String name = Long.toHexString(random.nextLong()) + ("image".equals(call.param("type")) ? ".jpg" : "");
		try {
			Files.write(new File(server.folder, name).toPath(), file);
		} catch (IOException e) {
			throw new StandInServer.Failure(2002, "保存文件失败");
		}
		return Map.of("url", server.base() + "/files/" + name);
	}

	/** The bytes of the multipart part named "file", or null. */
	static byte[] filePart(StandInServer.Call call) {
		int b = call.contentType.indexOf("boundary=");
		if (b < 0) {
			return null;
		}
		byte[] boundary = ("--" + call.contentType.substring(b + 9)).getBytes(StandardCharsets.ISO_8859_1);
		byte[] raw = call.raw;
		for (int part = indexOf(raw, boundary, 0); part >= 0; ) {
			int headersEnd = indexOf(raw, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), part);
			int next = indexOf(raw, boundary, part + boundary.length);
			if (headersEnd < 0 || next < 0) {
				return null;
			}
			String headers = new String(raw, part, headersEnd - part, StandardCharsets.UTF_8);
			if (headers.contains("name=\"file\"")) {
				// the part ends with CRLF before the next boundary
				return Arrays.copyOfRange(raw, headersEnd + 4, next - 2);
			}
			part = next;
		}
		return null;
	}

	private static int indexOf(byte[] data, byte[] pattern, int from) {
		outer:
		for (int i = Math.max(from, 0); i <= data.length - pattern.length; i++) {
			for (int j = 0; j < pattern.length; j++) {
				if (data[i + j] != pattern[j]) {
					continue outer;
				}
			}
			return i;
		}
		return -1;
	}
}
