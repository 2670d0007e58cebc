/*
 * Downloads a zip from a URL into a per-surah folder under the app's storage root, then extracts
 * it. It shows a progress dialog for each phase and reports the outcome to one
 * OnCompleteZipDownloading listener. StartDownloading or StartFontDownloading set the shared URL
 * and path fields and launch DowndZipFile. On success, DowndZipFile's onPostExecute starts
 * UnzipTask, which creates the entries, extracts them with UnzipUtil, deletes the temp zip and
 * calls the listener. Because the URL, paths, dialog and listener are single fields, only one
 * download may run at a time. isSurahAudioPresent and isFontPresent judge completeness by
 * comparing a folder's file count with an expected count.
 */
package com.Garbemex.zipDownloadingUtils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Environment;

import com.Garbemex.AlQuranMultiLangs.QuranSurahListActivity;
import com.Garbemex.AppObjects.Surah;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ZipDownloader{

	private Context mContext;
	private ProgressDialog mProgressDialog;
	private DowndZipFile downloadingTask;
	private UnzipTask upzipTask;
	/**
	 * Set by each Start call and read later by both background tasks, so they must not change
	 * while a download runs.
	 */
	private String mUrl,unziploaction_path,zipFile_path;
	/**
	 * Chosen once in the constructor: external storage when it is mounted, otherwise the app cache
	 * dir, with "/.AlQuranIS/" appended in both cases.
	 */
	private String storagePath;
	/**
	 * Only one listener is held, and setting a new one replaces the old, so callers re-register
	 * before each step.
	 */
	private OnCompleteZipDownloading ondownloadinglistener;
	/**
	 * Read in onPreExecute, so it must be set before the Start call.
	 */
	private String progressMsg;
	ArrayList<Surah> surahlist;
	
	public void setProgressDialogMsg(String message){
		this.progressMsg=message;
	}
	public void setOnCompleteDownloading(OnCompleteZipDownloading listner){
		ondownloadinglistener=listner;
	}
	public interface OnCompleteZipDownloading{
		public void onCompleteSuccessfuly();
		public void onError(String error);
	}

	public ZipDownloader(Context context){
		mContext=context;
		if(isSdAvailable()){
		storagePath=Environment.getExternalStorageDirectory().getAbsolutePath()+"/.AlQuranIS/";
		
		}
		else{
			storagePath =context.getCacheDir().getAbsolutePath()+"/.AlQuranIS/";
		}
	}
	
	
	/**
	 * Audio goes to <root><surah>/<qari>/ and translation data to <root>TransData/<surah>/, each
	 * with temp.zip inside. Spaces are then stripped from both paths, so qari "Ab Cd" with surah 2
	 * gives <root>2/AbCd/temp.zip. The same stripping in isSurahAudioPresent keeps its path equal
	 * to this one.
	 */
	public void StartDownloading(String url,int surah_no,String qari_name,boolean isTrans){
		mUrl=url;
		if(isTrans==false){
			unziploaction_path=storagePath+surah_no+"/"+qari_name+"/";
			zipFile_path=(storagePath+surah_no+"/"+qari_name+"/")+"temp.zip";
			
		}
		else{
			unziploaction_path=storagePath+"TransData/"+surah_no+"/";
			zipFile_path=(storagePath+"TransData/"+surah_no+"/")+"temp.zip";
		}
		unziploaction_path=unziploaction_path.replaceAll(" ", "");
		zipFile_path=zipFile_path.replaceAll(" ", "");
		createdir(unziploaction_path);
		downloadingTask=new DowndZipFile();
		downloadingTask.execute();
	}
	/**
	 * Font data goes to <root>Fontdata/<surah>/ without space stripping, matching the path that
	 * isFontPresent reads.
	 */
	public void StartFontDownloading(String url,int surah_no){
		mUrl=url;
		unziploaction_path=storagePath+"Fontdata/"+surah_no+"/";
		zipFile_path=(storagePath+"Fontdata/"+surah_no+"/")+"temp.zip";
		createdir(unziploaction_path);
		downloadingTask=new DowndZipFile();
		downloadingTask.execute();
	}
	   
	// Only creates the entry's file; the contents are extracted later by UnzipUtil.
	private void unzipEntry(ZipFile zipfile, ZipEntry entry,
	String outputDir) throws IOException {

		if (entry.isDirectory()) {
			createDir(resolveEntryFile(outputDir, entry.getName()));
			return;
			}
			File outputFile = resolveEntryFile(outputDir, entry.getName());
			if (!outputFile.getParentFile().exists()) {
				createDir(outputFile.getParentFile());
			}
			BufferedInputStream inputStream = new BufferedInputStream(zipfile.getInputStream(entry));
			BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(outputFile));
			outputStream.flush();
			outputStream.close();
			inputStream.close();
		
	}

	/**
	 * Canonicalizes both paths and rejects any entry that resolves outside outputDir. For example,
	 * "../x" under /a/b becomes /a/x, which lacks the /a/b/ prefix, so an IOException is thrown
	 * and UnzipTask reports failure.
	 */
	private File resolveEntryFile(String outputDir, String entryName) throws IOException {
		File baseDir = new File(outputDir).getCanonicalFile();
		File entryFile = new File(baseDir, entryName).getCanonicalFile();
		if (!entryFile.equals(baseDir)
				&& !entryFile.getPath().startsWith(baseDir.getPath() + File.separator)) {
			throw new IOException("Zip entry outside target dir: " + entryName);
		}
		return entryFile;
	}

	/**
	 * Unlike createdir, a failed mkdirs here throws, and UnzipTask's catch turns that into an
	 * unzip error.
	 */
	private void createDir(File dir) {
		if (dir.exists()) {
			return;
		}
		if (!dir.mkdirs()) {
			throw new RuntimeException("Can not create dir " + dir);
		}
	}
	private boolean isSdAvailable() {

		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}
	/**
	 * Ignores a mkdirs failure; a missing folder then shows up as an exception when the zip file
	 * is opened for writing.
	 */
	private void createdir(String dirpath){
		File dir=new File(dirpath);
		if(!dir.exists()){
			dir.mkdirs();
		}
	}
	private void deleteZipfile(String zipfiledir){
		File zipfile = new File(zipfiledir);
		if(zipfile.exists()){
			zipfile.delete();
		}	
	}
	
	/**
	 * Streams mUrl into zipFile_path and returns "done" on success, or the exception text, which
	 * onPostExecute passes to the listener's onError.
	 */
	private class DowndZipFile extends AsyncTask<String, String, String> {
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog(progressMsg, true);
		}

		@Override
		protected String doInBackground(String... aurl) 
		{
			int count;
			InputStream input = null;
			OutputStream output = null;
			try {

				URL url = new URL(mUrl);
				URLConnection conexion = url.openConnection();
				conexion.connect();
				int lenghtOfFile = conexion.getContentLength();
				input = new BufferedInputStream(url.openStream());

				output = new FileOutputStream(zipFile_path);

				byte data[] = new byte[1024];

				long total = 0;

				while ((count = input.read(data)) != -1) {
					total += count;
					
					// Percent of bytes read so far; for example, 512000 of 1024000 gives 50, which
					// is delivered to the dialog on the main thread.
					publishProgress(""+(int)((total*100)/lenghtOfFile));
					output.write(data, 0, count);
				}

				output.close();
				input.close();
				
			} catch (Exception e) {
				try {
					if (output != null) output.close();
					if (input != null) input.close();
				} catch (IOException closing) {
				}
				return e.toString();
			}
			return "done";

		}
		protected void onProgressUpdate(String... progress) {
				mProgressDialog.setProgress(Integer.parseInt(progress[0]));
			}
		@Override
		protected void onCancelled() {
			deleteZipfile(zipFile_path);
			super.onCancelled();
		}
		@Override
		protected void onPostExecute(String result){
			CancelProgressDialog();
			if(result!=null && result.equalsIgnoreCase("done")){
				upzipTask=new UnzipTask();
				upzipTask.execute(zipFile_path,unziploaction_path);
			}
			else{
				
				if(ondownloadinglistener!=null)
				ondownloadinglistener.onError(result);
			}
		}
		}
	
	private class UnzipTask extends AsyncTask<String, String, Boolean> {
		
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			showProgressDialog("Please wait verify data.",false);
		}

		/**
		 * Progress counts entries, so 3 of 12 gives 25; with no entries the loop never divides.
		 */
		@Override
		protected Boolean doInBackground(String... params) {

			String filePath = params[0];
			String destinationPath =params[1];
			File archive = new File(filePath);
			ZipFile zipfile = null;
			try {
			zipfile = new ZipFile(archive);
			int totalfilesize=zipfile.size();
			mProgressDialog.setMax(100);
			int doneProgress=0;
			for (Enumeration e = zipfile.entries(); e.hasMoreElements();){
					
			doneProgress++;
			publishProgress(""+(doneProgress*100)/totalfilesize);
			ZipEntry entry = (ZipEntry) e.nextElement();

			unzipEntry(zipfile, entry, destinationPath);

				}
			zipfile.close();
				
			// A second pass over the same archive does the actual extraction, using fields that
			// equal the passed params; the zip is deleted only after this succeeds.
			UnzipUtil ziputile=new UnzipUtil(zipFile_path, unziploaction_path);
			ziputile.unzip();
			deleteZipfile(filePath);
			} catch (Exception e) {
			try {
				if (zipfile != null) zipfile.close();
			} catch (IOException closing) {
			}
			return false;
			}

			return true;
			}
		
		@Override
		protected void onProgressUpdate(String... progress) {
			mProgressDialog.setProgress(Integer.parseInt(progress[0]));
		}
		
			@Override
			protected void onPostExecute(Boolean result) {	
				
				CancelProgressDialog();
				if(ondownloadinglistener!=null){
					if(result){
						ondownloadinglistener.onCompleteSuccessfuly();
					}
					else{
						ondownloadinglistener.onError("Unziping Error!");
					}
					
				}
		
		}
}
	
	
	private void showProgressDialog(String message,boolean isCaneclEnable){
		mProgressDialog = new ProgressDialog(mContext);
		mProgressDialog.setMessage(message);
		mProgressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
		mProgressDialog.setCancelable(false);
		if(isCaneclEnable==true){
			mProgressDialog.setButton(ProgressDialog.BUTTON_NEGATIVE, "Cancel", new DialogInterface.OnClickListener(){
				@Override
				public void onClick(DialogInterface dialog, int which) {
					
					// Cancelling the task leads to onCancelled; the list activity is then brought
					// to the front with CLEAR_TOP.
					downloadingTask.cancel(true);
					
					dialog.cancel();
					dialog.dismiss();
					
					Intent inte =new Intent(mContext,QuranSurahListActivity.class);
					inte.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
					mContext.startActivity(inte);
				}
			});
		}
		mProgressDialog.show();
	}
	
	/**
	 * Requires a prior showProgressDialog call, since mProgressDialog starts out null.
	 */
	public boolean isDialongShowing(){
		return mProgressDialog.isShowing();
	}
	private void CancelProgressDialog(){

		if(mProgressDialog!=null && mProgressDialog.isShowing()){
	    mProgressDialog.cancel();
		mProgressDialog.dismiss();
		}
	}

	public String getStoragePath(){
		return storagePath;
	}
	/**
	 * Returns true only when the folder holds exactly totalayath entries; a missing folder makes
	 * listFiles return null, giving false, and extra files give false too.
	 */
	public boolean isSurahAudioPresent(String url,int surah_no,String qari_name,int totalayath){
		boolean isFound=false;
		String audioPath=storagePath+surah_no+"/"+qari_name+"/";
		System.out.println("path in is audio present="+audioPath);
		audioPath=audioPath.replaceAll(" ", "");
			File dir=new File(audioPath);
				File[] totalFileslist=dir.listFiles();
					if(totalFileslist!=null){
						if(totalFileslist.length==totalayath){
						isFound=true;
						System.out.println("hang g found");
						}
						else{
							isFound=false;
						}
					}
					else{
						isFound=false;
					}
				
			
		
	return 	isFound;
	}
	/**
	 * Applies the same exact-count rule to <root>Fontdata/<surah>/.
	 */
	public boolean isFontPresent(int surahid,int totalfontfile){
		boolean isPresent=false;
		String fontpath= storagePath+"Fontdata/"+surahid+"/";
		File fontDir=new File(fontpath);
		File[] fonts=fontDir.listFiles();
				if(fonts!=null){
					if(fonts.length==totalfontfile){
						isPresent=true;
					}
				}
		return isPresent;		
	}

	
}
