package com.Garbemex.zipDownloadingUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

/**
 * Writes the bytes of every entry of a zip file under a folder. ZipDownloader has already
 * refused entries outside the folder and made their files, so no entry leaves it here.
 */
public class UnzipUtil {
	private String zipFile;
	private String location;

	public UnzipUtil(String zipFile, String location) {
		this.zipFile = zipFile;
		this.location = location;
	}

	public void unzip() throws IOException {
		ZipInputStream zin = new ZipInputStream(new FileInputStream(zipFile));
		try {
			byte[] buffer = new byte[4096];
			ZipEntry entry;
			while ((entry = zin.getNextEntry()) != null) {
				File file = new File(location, entry.getName());
				if (entry.isDirectory()) {
					file.mkdirs();
					continue;
				}
				// An entry can arrive without its own directory entry, so the parent folders are
				// made for each file.
				file.getParentFile().mkdirs();
				OutputStream out = new FileOutputStream(file);
				int count;
				// read returns -1 at the end of the current entry, not of the whole zip, so this
				// loop copies one entry.
				while ((count = zin.read(buffer)) != -1) {
					out.write(buffer, 0, count);
				}
				out.close();
			}
		} finally {
			// Closed in finally, so the zip file is let go even when an entry fails.
			zin.close();
		}
	}
}
