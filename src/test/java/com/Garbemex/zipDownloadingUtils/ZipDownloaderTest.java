package com.Garbemex.zipDownloadingUtils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import com.Garbemex.TestSupport;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ZipDownloaderTest {
	private final Activity activity = Robolectric.buildActivity(Activity.class).setup().get();

	private File zip(String... names) throws Exception {
		File file = File.createTempFile("surah", ".zip");
		ZipOutputStream out = new ZipOutputStream(new FileOutputStream(file));
		for (String name : names) {
			out.putNextEntry(new ZipEntry(name));
			out.write(name.getBytes("UTF-8"));
			out.closeEntry();
		}
		out.close();
		return file;
	}

	private static List<String> await(ZipDownloader downloader) throws Exception {
		final List<String> results = new ArrayList<String>();
		downloader.setOnCompleteDownloading(new ZipDownloader.OnCompleteZipDownloading() {
			public void onCompleteSuccessfuly() {
				results.add("done");
			}

			public void onError(String error) {
				results.add(error);
			}
		});
		TestSupport.waitFor(() -> !results.isEmpty());
		return results;
	}

	@Test
	public void unzippedSurahGivesTheCountsThePresenceChecksExpect() throws Exception {
		ZipDownloader downloader = new ZipDownloader(activity);
		assertFalse(downloader.isSurahAudioPresent(null, 113, "Some Qari", 3));
		downloader.StartDownloading(zip("113000.mp3", "113001.mp3", "113002.mp3").toURI().toString(), 113, "Some Qari", false);
		assertEquals("done", await(downloader).get(0));
		assertTrue(downloader.isSurahAudioPresent(null, 113, "Some Qari", 3));
		File ayah = new File(downloader.getStoragePath() + "113/SomeQari/113001.mp3");
		assertArrayEquals("113001.mp3".getBytes("UTF-8"), Files.readAllBytes(ayah.toPath()));

		downloader.StartFontDownloading(zip("bsml.ttf", "p604.ttf").toURI().toString(), 113);
		assertEquals("done", await(downloader).get(0));
		assertTrue(downloader.isFontPresent(113, 2));
		assertFalse(downloader.isFontPresent(113, 3));
	}

	@Test
	public void entryOutsideTheFolderIsRefused() throws Exception {
		ZipDownloader downloader = new ZipDownloader(activity);
		downloader.StartFontDownloading(zip("p1.ttf", "../../escaped.ttf").toURI().toString(), 1);
		assertEquals("Unziping Error!", await(downloader).get(0));
		assertFalse(new File(downloader.getStoragePath() + "escaped.ttf").exists());
	}
}
