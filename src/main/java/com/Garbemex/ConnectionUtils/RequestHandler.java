/*
 * Requests run in an AsyncTask. An optional progress dialog opens before the work and closes after
 * it. The body is read fully in the background and handed to the handler as UTF-8 text, or an
 * error text is handed over instead. The handler and the dialog are fields of the outer object, so
 * every task started from one RequestHandler shares them.
 */
package com.Garbemex.ConnectionUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.List;

import org.apache.http.NameValuePair;

/**
 * Sends one request at a time off the main thread: a GET, or a form-encoded POST of the given
 * pairs. The handler is read when the answer arrives, on the main thread, so callers set it just
 * after RequestServer.
 */
public class RequestHandler {
	private Context mContext;
	private boolean progressEnable;
	private ProgressDialog mProgressDialog;
	private OnserverResponseHandler responseHandler;

	public interface OnserverResponseHandler {
		public void onResponseSuccess(String datajson);

		public void onResponseError(String error);
	}

	public RequestHandler(Context context) {
		mContext = context;
	}

	public void setProgressEnable(boolean enable) {
		progressEnable = enable;
	}

	public void setOnserverResponseHandler(OnserverResponseHandler handler) {
		responseHandler = handler;
	}

	public void RequestServer(String url) {
		new RequestTask(url, null).execute();
	}

	public void RequestServer(String url, List<NameValuePair> namevaluepair) {
		new RequestTask(url, namevaluepair).execute();
	}

	/**
	 * A new task each time, since an AsyncTask can run only once.
	 */
	private class RequestTask extends AsyncTask<Void, Void, String> {
		private String url;
		private List<NameValuePair> params;
		private String error;

		RequestTask(String url, List<NameValuePair> params) {
			this.url = url;
			this.params = params;
		}

		@Override
		protected void onPreExecute() {
			// Runs on the main thread before the request, so the dialog shows before any network
			// work starts.
			if (progressEnable) {
				mProgressDialog = ProgressDialog.show(mContext, null, "Please wait...");
			}
		}

		@Override
		protected String doInBackground(Void... unused) {
			try {
				HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
				// A null list means a GET; a non-null list, even an empty one, sends a POST.
				if (params != null) {
					StringBuilder body = new StringBuilder();
					for (NameValuePair pair : params) {
						// No "&" comes before the first pair, so pairs (id, 3) and (lang, en)
						// become "id=3&lang=en", each part URL-encoded.
						body.append(body.length() == 0 ? "" : "&").append(URLEncoder.encode(pair.getName(), "UTF-8"))
								.append('=').append(URLEncoder.encode(pair.getValue(), "UTF-8"));
					}
					connection.setDoOutput(true);
					connection.setRequestMethod("POST");
					connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
					OutputStream out = connection.getOutputStream();
					out.write(body.toString().getBytes("UTF-8"));
					out.close();
				}
				// Any status other than 200 counts as failure; a 404 gives the error "Server
				// answered 404" and a null result.
				if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
					error = "Server answered " + connection.getResponseCode();
					return null;
				}
				InputStream in = connection.getInputStream();
				ByteArrayOutputStream data = new ByteArrayOutputStream();
				byte[] buffer = new byte[4096];
				int count;
				// Copies in 4096-byte chunks until read returns -1, so the whole body is held in
				// memory.
				while ((count = in.read(buffer)) != -1) {
					data.write(buffer, 0, count);
				}
				in.close();
				return data.toString("UTF-8");
			} catch (Exception e) {
				// Any exception, from bad URLs to dropped connections, becomes its toString text
				// for onResponseError.
				error = e.toString();
				return null;
			}
		}

		@Override
		protected void onPostExecute(String result) {
			// The dialog is dismissed first, even when no handler is set.
			if (mProgressDialog != null && mProgressDialog.isShowing()) {
				mProgressDialog.dismiss();
			}
			// With no handler, the result is dropped.
			if (responseHandler == null) {
				return;
			}
			if (result != null) {
				responseHandler.onResponseSuccess(result);
			} else {
				responseHandler.onResponseError(error);
			}
		}
	}
}
