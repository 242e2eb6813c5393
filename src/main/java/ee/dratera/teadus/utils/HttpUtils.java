/*
 * Sends a POST request off the UI thread and hands the parsed JSON reply back on the UI thread.
 * The public post queues a task on BackgroundExecutor. That task calls the blocking private post
 * and then, when a handler was given, delivers the result through ThreadUtils.runOnUiThread. I/O
 * and JSON failures come back as a JSONObject with an "error" entry rather than as an exception.
 */
package ee.dratera.teadus.utils;

import com.google.common.base.Charsets;
import com.google.common.io.CharStreams;

import ee.dratera.teadus.debug.log.DpsLog;
import ee.dratera.teadus.debug.log.DpsLogCategory;
import ee.dratera.teadus.signal.Signal;
import ee.dratera.teadus.utils.concurrent.BackgroundExecutor;
import ee.dratera.teadus.utils.concurrent.ThreadUtils;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Collections;

import javax.inject.Inject;
import javax.inject.Singleton;

import org.json.JSONException;
import org.json.JSONObject;

@Singleton
public class HttpUtils {

	private final BackgroundExecutor _backgroundExecutor;
	private final ThreadUtils _threadUtils;

	@Inject
	public HttpUtils(BackgroundExecutor backgroundExecutor, ThreadUtils threadUtils) {
		_backgroundExecutor = backgroundExecutor;
		_threadUtils = threadUtils;
	}

	/**
	 * POSTs the body off the UI thread. The handler, if any, gets the JSON answer on the UI thread;
	 * a refusal or a failed connection gives an answer with "error" set.
	 */
	public void post(final String url, final String contentType, final String body, final Signal.Handler<JSONObject> resultHandler) {
		_backgroundExecutor.execute(new Runnable() {

			@Override
			public void run() {
				final JSONObject result = post(url, contentType, body);
				if (resultHandler != null) {
					_threadUtils.runOnUiThread(new Runnable() {

						@Override
						public void run() {
							resultHandler.onDispatch(result);
						}
					});
				}
			}
		});
	}

	private JSONObject post(String url, String contentType, String body) {
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(url).openConnection();
			connection.setDoOutput(true);
			connection.setRequestProperty("Content-Type", contentType);
			OutputStream output = connection.getOutputStream();
			output.write(body.getBytes(Charsets.UTF_8));
			output.close();
			int code = connection.getResponseCode();
			// Below 400 the normal stream is read. From 400 up the error stream is read, which can
			// be null, hence the check on the next line.
			InputStream input = code < 400 ? connection.getInputStream() : connection.getErrorStream();
			String answer = input == null ? "" : CharStreams.toString(new InputStreamReader(input, Charsets.UTF_8));
			// An empty body gives an empty object, so a 200 with no content still reads as
			// success.
			JSONObject json = answer.isEmpty() ? new JSONObject() : new JSONObject(answer);
			// Example: a 401 whose body is {"error":"denied"} keeps the server's own message,
			// while a 500 with an empty body becomes {"error":"HTTP 500"}. A non-JSON body throws
			// JSONException and lands in the catch.
			return code < 400 || json.has("error") ? json : errorJson("HTTP " + code);
		} catch (IOException | JSONException e) {
			DpsLog.w(DpsLogCategory.NETWORK, e, "POST %s failed", url);
			// String.valueOf turns a null message into the text "null", so the error entry always
			// holds a string.
			return errorJson(String.valueOf(e.getMessage()));
		} finally {
			// Runs on success and on failure alike, so the connection is let go either way.
			if (connection != null) {
				connection.disconnect();
			}
		}
	}

	private static JSONObject errorJson(String error) {
		return new JSONObject(Collections.singletonMap("error", error));
	}
}
