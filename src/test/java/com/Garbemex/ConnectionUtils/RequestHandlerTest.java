/*
 * Checks that a refused connection and an HTTP 404 both reach onResponseError, with the exception
 * text or the status as the message.
 */
package com.Garbemex.ConnectionUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.Garbemex.TestSupport;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class RequestHandlerTest {

	private static List<String> request(String url) throws Exception {
		final List<String> answers = new ArrayList<String>();
		RequestHandler handler = new RequestHandler(RuntimeEnvironment.getApplication());
		// The handler is attached only after the request starts, so the test relies on the answer
		// arriving later; waitFor polls until one callback has run.
		handler.RequestServer(url);
		handler.setOnserverResponseHandler(new RequestHandler.OnserverResponseHandler() {
			public void onResponseSuccess(String datajson) {
				answers.add("success " + datajson);
			}

			public void onResponseError(String error) {
				answers.add("error " + error);
			}
		});
		TestSupport.waitFor(() -> !answers.isEmpty());
		return answers;
	}

	@Test
	public void failuresComeBackAsErrors() throws Exception {
		// Nothing listens on port 1, so the error text starts with the connection exception's
		// class name; the test server then answers 404 for an unknown zip.
		assertTrue(request("http://localhost:1/api/surahs").get(0).startsWith("error java.net.ConnectException"));
		TestSupport.startServer();
		assertEquals("error Server answered 404", request(UrlSetting.getUrl(RuntimeEnvironment.getApplication(), 3) + "nobody/001.zip").get(0));
	}
}
