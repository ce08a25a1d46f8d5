/*
 * Singleton HTTP client that queues GET, download, POST and upload requests and runs them on a
 * small thread pool. Each get, post or postFile call builds an HttpRequest, appends it to the
 * shared pending list under its lock, and submits one RequestRunnable. That task's processNext
 * call pops whichever request is at the head, so requests start in FIFO order and are not tied to
 * the call that queued them. Modes 1 and 4 go to executeGet and modes 2 and 3 go to executePost;
 * both report progress and results through the request's dispatcher. Cache hits answer at once
 * without queueing, and cancel only flags requests still waiting in the list.
 */
package com.talnovan.net.http;

import com.talnovan.R;
import com.talnovan.config.AppEnvironment;
import com.talnovan.event.AppLogger;
import com.talnovan.util.StringHelper;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.GZIPInputStream;

import org.json.JSONObject;

public class HttpRequestQueue {

    /**
     * Created lazily by the first getInstance call.
     */
    private static HttpRequestQueue instance = null;
    /**
     * FIFO of requests waiting for a pool thread. It also serves as the lock for every add,
     * removal and cancel scan.
     */
    private static LinkedList pending = null;
    private ThreadPoolExecutor executor;
    /**
     * When true, URLs, bodies and multipart headers are written to the info log.
     */
    static boolean logEnabled = true;

    public static HttpRequestQueue getInstance() {
        if (instance == null) {
            instance = new HttpRequestQueue();
        }
        return instance;
    }

    private HttpRequestQueue() {
        // Four core threads, growing to eight only once the five-slot task queue is full; idle
        // extra threads end after 10 seconds. With eight threads busy and five tasks waiting,
        // CallerRunsPolicy runs the task on the submitting thread, so a get or post call can then
        // block while a request executes.
        executor = new ThreadPoolExecutor(4, 8, 10, TimeUnit.SECONDS, new ArrayBlockingQueue(5), new ThreadPoolExecutor.CallerRunsPolicy());
        pending = new LinkedList();
    }

    public static String buildUrl(String url, SignedParams params, String body) {
        if (params != null) {
            if (url.indexOf("?") > 0) {
                url += "&" + params.toSignedQueryString(body);
            } else {
                url += "?" + params.toSignedQueryString(body);
            }
        }
        return url;
    }

    /**
     * Submits one task per queued request; the task takes the list head, which is not necessarily
     * the request just added.
     */
    private void dispatch(){
        executor.execute(new RequestRunnable(this));
        AppLogger.logInfo("thread", "count:" + executor.getActiveCount());
    }

    /**
     * Flags every waiting request whose requestId matches but removes nothing; processNext drops
     * flagged entries when it reaches them. Ids of zero or below are ignored, and a request
     * already taken off the list is not affected.
     */
    public void cancel(int requestId){
        if (requestId > 0) {
            HttpRequest request;
            synchronized(pending) {
                for(Iterator<HttpRequest> i = pending.iterator(); i.hasNext(); ) {
                    request = i.next();
                    if (request.requestId == requestId) {
                        request.markFinished();
                    }
                }
            }
        }
    }

    /**
     * Uncached GET into memory: the cache lookup is off, and expire 300 and id 0 are passed
     * through.
     */
    public void get(String url, SignedParams params, HttpCallback callback){
        this.getCached(url, params, false, 300, 0, callback);
    }

    /**
     * With cache true, a hit calls callback at once on the calling thread with ret 0, "OK" and
     * fromCache true, and nothing is queued. A miss, or cache false, queues a mode-1 request
     * carrying the key and expire. The key covers only url and params.
     */
    public void getCached(String url, SignedParams params, boolean cache, int expire, int id, HttpCallback callback) {
        // The key is built before the cache check so that a miss can carry it into the request.
        String key = CacheManager.buildKey(url, params);

        if (cache) {
            byte[] cachedData = CacheManager.getInstance().get(key);
            if (cachedData != null) {
                if (callback != null) {
                    callback.onResult(cachedData, 0, "OK", id, true);
                }
                return;
            }
        }
        if(logEnabled){
            AppLogger.logInfo("http", "GET:" + HttpRequestQueue.buildUrl(url, params, ""));
        }
        // Mode 1 reads the response into memory. The key and expire travel with the request, while
        // the post data and file stay null.
        HttpRequest request = new HttpRequest(this, 1, HttpRequestQueue.buildUrl(url, params, ""), key, expire, null, null, id, callback);
        synchronized(pending) {
            pending.add(request);
        }
        //execute
        this.dispatch();
    }

    /**
     * Queues a mode-3 upload of file with no cache key and expire 0, so the cache is never
     * consulted. The file name is logged only when file is non-null.
     */
    public void postFile(String url, SignedParams params, File file, int id, HttpCallback callback){
        if(logEnabled){
            AppLogger.logInfo("http", "POSTFILE:" + HttpRequestQueue.buildUrl(url, params, ""));
            if(file != null)
                AppLogger.logInfo("http", "FILENAME:" + file.getPath() + file.getName());
        }
        HttpRequest request = new HttpRequest(this, 3, HttpRequestQueue.buildUrl(url, params, ""), null, 0, null, file, id, callback);
        synchronized(pending) {
            pending.add(request);
        }
        //execute
        this.dispatch();
    }

    /**
     * Uncached POST of body, with expire 300 and id 0.
     */
    public void post(String url, SignedParams params, String body, HttpCallback callback) {
        this.postCached(url, params, body, false, 300, 0, callback);
    }

    /**
     * Sends the JSON object's string form as the body; a null object throws NullPointerException
     * here.
     */
    public void postJson(String url, SignedParams params, JSONObject data, HttpCallback callback) {
        this.post(url, params, data.toString(), callback);
    }

    /**
     * Follows the same cache-then-queue flow as getCached, but the key also covers the body bytes,
     * so two posts to one URL with different bodies get separate cache entries. body.getBytes uses
     * the platform default charset, and a null body throws before anything is queued.
     */
    public void postCached(String url, SignedParams params, String body, boolean cache, int expire, int id, HttpCallback callback) {
        byte[] postbyte = body.getBytes();
        String key = CacheManager.buildKey(url, params, postbyte);
        if (cache) {
            byte[] cachedData = CacheManager.getInstance().get(key);
            if (cachedData != null) {
                if (callback != null) {
                    callback.onResult(cachedData, 0, "OK", id, true);
                }
                return;
            }
        }
        if(logEnabled){
            AppLogger.logInfo("http", "POST:" + HttpRequestQueue.buildUrl(url, params, body));
            if(postbyte != null)
                AppLogger.logInfo("http", "POSTBYTE:" + new String(postbyte));
        }
        // Mode 2: buildUrl receives body, and the raw bytes become the request data.
        HttpRequest request = new HttpRequest(this, 2, HttpRequestQueue.buildUrl(url, params, body), key, expire, postbyte, null, id, callback);
        synchronized(pending) {
            pending.add(request);
        }
        //execute
        this.dispatch();
    }

    /**
     * Runs a mode-1 or mode-4 request on the current pool thread and reports through
     * req.dispatcher. With no network it posts -1 and the err2 string without opening a
     * connection.
     */
    private void executeGet(HttpRequest req) {
        if(NetworkMonitor.getNetworkState() == NetworkState.NO_AVALIABLE_NETWORK){
            req.dispatcher.postResult(null, -1, AppEnvironment.getStringRes(R.string.err2), req.requestId);
            return;
        }
        HttpURLConnection conn = null;
        OutputStream os = null;
        InputStream in = null;
        try {
            URL url = new URL(req.url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("GET");
            conn.setDoInput(true);
            conn.setDoOutput(false);
            conn.setUseCaches(true);
            // Connect and read each give up after 30 seconds; a timeout lands in the catch and
            // reports -1.
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            // The gzip headers are sent only for requests flagged isUpload.
            if(req.isUpload){
                conn.addRequestProperty("Content-Encoding", "gzip");
                conn.addRequestProperty("Accept-Encoding", "gzip");
            }
            conn.connect();

            int code = conn.getResponseCode();
            // Integer division accepts the whole 2xx range: 204 / 100 is 2.
            if (code / 100 == 2) {
                // Only an exact "gzip" content encoding causes the stream to be wrapped for
                // decompression.
                boolean gziped = "gzip".equals(conn.getContentEncoding());
                if(gziped){
                    AppLogger.logInfo("http", "reviced gzip");
                }
                in = conn.getInputStream();
                if(gziped){
                    in = new GZIPInputStream(in);
                }
                // Content length is -1 when the server sends none. available() is then only an
                // estimate of what can be read without blocking, and it may be 0.
                int total = conn.getContentLength();
                if(total <= 0){
                    total = in.available();
                }
                // A zero-percent progress event always precedes the first chunk.
                req.dispatcher.postProgress(0, 0, total);
                // 4: 下载到文件, 1: 读入内存
                switch (req.mode) {
                    // Download: any existing file is deleted and recreated, so the output always
                    // starts empty.
                    case 4: {
                        if(req.file == null){
                            req.dispatcher.postResult(null, -1, "file is null", req.requestId);
                        }
                        if(req.file.exists()){
                            req.file.delete();
                        }
                        req.file.createNewFile();
                        os = new FileOutputStream(req.file);
                        break;
                    }
                    // Memory mode collects the whole body, so its size is bounded only by the
                    // available heap.
                    case 1: {
                        os = new ByteArrayOutputStream();
                        break;
                    }
                }
                int position = 0;
                int n;
                // The buffer holds 20140 bytes, and each read triggers one progress event.
                byte[] buffer = new byte[20140];
                while ((n = in.read(buffer)) != -1) {
                    os.write(buffer, 0, n);
                    position += n;
                    if (total <= 0) {
                        req.dispatcher.postProgress(100, position, total);
                    } else {
                        // Multiplying as long avoids int overflow: at 30,000,000 bytes, 100 *
                        // position would exceed Integer.MAX_VALUE. For 5,000 of 20,000 bytes this
                        // reports 25. With an unknown total, every chunk reports 100.
                        req.dispatcher.postProgress((int)(100L * position / total), position, total);
                    }
                }
                switch (req.mode) {
                    case 4: {
                        // A download result carries the File and a memory result carries the byte
                        // array, both with ret 0 and an empty message.
                        req.dispatcher.postResult(req.file, 0, "", req.requestId);
                        break;
                    }
                    case 1: {
                        byte[] byteResultArray = ((ByteArrayOutputStream)os).toByteArray();
                        req.dispatcher.postResult(byteResultArray, 0, "", req.requestId);
                        break;
                    }
                }
                os.close();
            } else {
                // Non-2xx: the HTTP status and its message become ret and message, with null data.
                req.dispatcher.postResult(null, code, conn.getResponseMessage(), req.requestId);
                conn.disconnect();
                if(code == 404){
                    String id = "404:" + req.url;
                    com.umeng.a.f.a(AppEnvironment.application, id);
                }
            }
        } catch(Exception  e){
            // Malformed URLs, I/O failures and timeouts all collapse into ret -1 with the err2
            // string.
            req.dispatcher.postResult(null, -1, AppEnvironment.getStringRes(R.string.err2), req.requestId);
            e.printStackTrace();
        } finally {
            // Closes the input and disconnects on every path out of the try.
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Runs a mode-2 or mode-3 request: writes the body, then reads the whole response into memory,
     * with results going through request.dispatcher. With no network it posts -1 and the err2
     * string without connecting.
     */
    private void executePost(HttpRequest request) {
        if(NetworkMonitor.getNetworkState() == NetworkState.NO_AVALIABLE_NETWORK){
            request.dispatcher.postResult(null, -1, AppEnvironment.getStringRes(R.string.err2), request.requestId);
            return;
        }
        int n = 0;
        HttpURLConnection conn = null;
        InputStream is = null, content = null;
        try {
            URL url = new URL(request.url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setDoInput(true);
            conn.setDoOutput(true);
            // Caching is disabled for POST, unlike the GET path.
            conn.setUseCaches(false);
            conn.setConnectTimeout(30000);
            conn.setReadTimeout(30000);
            conn.setInstanceFollowRedirects(true);
            // Uploads send the request's own contentType; other posts add the gzip headers only
            // when isUpload is set.
            if(request.mode == 3){
                conn.addRequestProperty("Content-Type", request.contentType);
            }else{
                if( request.isUpload){
                    conn.addRequestProperty("Content-Encoding", "gzip");
                    conn.addRequestProperty("Accept-Encoding", "gzip");
                }
            }
            conn.connect();
            OutputStream os = null;
            long count = 0;
            // In-memory data takes precedence over a file. A file is used only when it exists, and
            // its length drives upload progress.
            if (request.data != null) {
                content = new ByteArrayInputStream(request.data);
                count = request.data.length;
            } else if (request.file != null && request.file.exists()) {
                content = new FileInputStream(request.file);
                count = request.file.length();
            }
            // 没有请求体时直接读取响应
            boolean successed = true;
            if (content != null) {
                try {
                    os = conn.getOutputStream();
                    // For uploads, the multipart header is written before the content and the
                    // footer after it; blank ones are skipped.
                    if(request.mode == 3){
                        if(!StringHelper.isBlank(request.multipartHeader)){
                            if(logEnabled){
                                AppLogger.logInfo("http", request.multipartHeader);
                            }
                            os.write(request.multipartHeader.getBytes());
                        }
                    }
                    byte[] buffer = new byte[20140];
                    int sent = 0;
                    while ((n = content.read(buffer)) != -1) {
                        sent += n;
                        os.write(buffer, 0, n);
                        if (count <= 0) {
                            request.dispatcher.postUploadProgress(100, sent, count);
                        } else {
                            // Uses the same long arithmetic as the download loop: 1,000 of 4,000
                            // bytes sent reports 25.
                            request.dispatcher.postUploadProgress((int)(100L * sent / count), sent, count);
                        }
                    }
                    if (request.mode == 3) {
                        if (!StringHelper.isBlank(request.multipartFooter)) {
                            if (logEnabled) {
                                AppLogger.logInfo("http", request.multipartFooter);
                            }
                            os.write(request.multipartFooter.getBytes());

                        }
                    }
                    successed = true;
                } catch (Exception  e) {
                    // A failed write posts the error here and sets successed to false, so the
                    // response is never read and no second result follows for this failure.
                    successed = false;
                    request.dispatcher.postResult(null, -1, AppEnvironment.getStringRes(R.string.err2), request.requestId);
                    e.printStackTrace();
                } finally {
                    // Both streams are closed even after a failed write.
                    if(content != null){
                        content.close();
                    }
                    if(os != null){
                        os.close();
                    }
                }
            }
            // Also reached with successed true when there was no body to send.
            if (successed) {
                int code = conn.getResponseCode();
                // The encoding is read before the status check, so the gzip log line appears even
                // for error responses.
                boolean gziped = "gzip".equals(conn.getContentEncoding());
                if (gziped) {
                    AppLogger.logInfo("http", "reviced gzip");
                }
                if (code / 100 == 2) {
                    is = conn.getInputStream();
                    int total = conn.getContentLength();
                    if (total <= 0) {
                        // As in executeGet, available() stands in for a missing length and may
                        // undercount.
                        total = is.available();
                    }
                    request.dispatcher.postProgress(0, 0, total);

                    byte[] buffer = new byte[20140];
                    ByteArrayOutputStream bos = new ByteArrayOutputStream();
                    // The wrapper is applied after the size probe, so total comes from the raw
                    // stream.
                    if (gziped) {
                        is = new GZIPInputStream(is);
                    }
                    try {
                        while ((n = is.read(buffer)) != -1) {
                            bos.write(buffer, 0, n);
                            if (total <= 0) {
                                request.dispatcher.postProgress(100, bos.size(), total);
                            } else {
                                // bos.size() is the running byte count and feeds the same
                                // long-safe percentage.
                                request.dispatcher.postProgress((int) (100L * bos.size() / total), bos.size(), total);
                            }
                        }
                        byte[] byteResultArray = bos.toByteArray();
                        request.dispatcher.postResult(byteResultArray, 0, "", request.requestId);
                    } catch (Exception e) {
                        request.dispatcher.postResult(null, -1, AppEnvironment.getStringRes(R.string.err2), request.requestId);
                        e.printStackTrace();
                    }
                } else {
                    // A non-2xx status and its message are reported with null data.
                    request.dispatcher.postResult(null, code, conn.getResponseMessage(), request.requestId);
                    conn.disconnect();
                }
            }

        }catch (Exception  e) {
            // Connection and status-read failures report -1 with the err2 string.
            request.dispatcher.postResult(null, -1, AppEnvironment.getStringRes(R.string.err2), request.requestId);
            e.printStackTrace();
        } finally {

            // Closes the response stream and disconnects on every path, including failures.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /**
     * Pops the list head under the lock and runs it on the calling thread, blocking until it
     * finishes. A flagged request is discarded without running but still counts as taken; false
     * means the list was empty. A mode outside 1 to 4 is removed and dropped without any result.
     */
    public boolean processNext(){
        boolean taken = false;
        if (pending.isEmpty()) {
            taken = false;
        } else {

            HttpRequest task;
            synchronized(pending) {
                task = (HttpRequest) pending.getFirst();
                pending.removeFirst();
            }
            // Flagged entries are consumed here, which is why cancel never has to remove them.
            if (task.isFinished()) {
                taken = true;
            } else {
                // 1: GET, 4: 下载, 2: POST, 3: 上传
                switch (task.mode) {
                    case 4:
                    case 1: {
                        executeGet(task);
                        break;
                    }
                    case 2:
                    case 3: {
                        executePost(task);
                        break;
                    }
                }
                taken = true;
            }
        }
        return taken;
    }


}
