/*
 * Creates, finds, deletes and copies files on external storage. The instance methods other than
 * write2SDFromInput build paths by prefixing SDCardRoot, and the static methods take paths as
 * given. Most IOExceptions are printed, not thrown, so callers still get a File, false or an empty
 * path back.
 */
package com.dramelix.util;

import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;

public class FileUtils {
	ArrayList<String> fileList = new ArrayList<String>();
	/**
	 * The constructor sets this with a trailing separator, so names passed in need no leading one;
	 * setSDCardRoot stores its value unchanged.
	 */
	private String SDCardRoot;

	public FileUtils() {
		SDCardRoot = Environment.getExternalStorageDirectory()
				.getAbsolutePath();
		SDCardRoot = SDCardRoot + File.separator;
	}

	public String getSDCardRoot() {
		return SDCardRoot;
	}

	public void setSDCardRoot(String sDCardRoot) {
		SDCardRoot = sDCardRoot;
	}

	public boolean isSDCardExist() {
		/*
		 * mounted表示sdCard可用
		 */
		if (Environment.getExternalStorageState().equals(
				Environment.MEDIA_MOUNTED)) {
			return true;
		} else {
			return false;
		}
	}

	/**
	 * Gives the new absolute path on success, or an empty string when the rename fails.
	 */
	public String renameTo(File f, String sdName) {
		if (f.renameTo(new File(SDCardRoot + sdName)))
			return SDCardRoot + sdName;
		else
			return "";
	}

	/**
	 * dir must already exist, for example made by createSDDir, or createNewFile throws; the File
	 * is returned either way.
	 */
	public File createFileInSDCard(String fileName, String dir) {
		File file = new File(SDCardRoot + dir + File.separator + fileName);
		try {
			System.out.println("createFileInSDCard() b-》");
			boolean create = file.createNewFile();

			System.out.println("createFileInSDCard() b-》" + create);
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	public File createFileInSDCard(String fileNameAndPath) {
		File file = new File(SDCardRoot + fileNameAndPath);
		try {
			file.createNewFile();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return file;
	}

	public File createSDDir(String dir) {
		File dirFile = new File(SDCardRoot + dir + File.separator);
		if (!dirFile.exists()) {
			dirFile.mkdirs();
		} else {
			System.out.println("exist");
		}
		return dirFile;
	}

	public boolean isFileExist(String fileName, String path) {
		File file = new File(SDCardRoot + path + File.separator + fileName);
		// isFile already implies existence, so a missing path or a directory gives false.
		if (file.isFile()) {
			return file.exists();
		}
		return false;

	}

	public boolean isDirExist(String path) {
		File file = new File(SDCardRoot + path);
		if (file.isDirectory()) {
			return file.exists();
		}
		return false;
	}

	public long getFileSize(String fileName, String path) {
		File file = new File(SDCardRoot + path + File.separator + fileName);
		// A missing file reports length 0.
		return file.length();
	}

	public boolean DelFile(String path) {
		File file = new File(SDCardRoot + path);
		return file.delete();
	}

	public static boolean isActivityFile(String path) {
		return path != null && new File(path).exists();
	}

	public static boolean delFile(String path) {
		return new File(path).delete();
	}

	public File write2SDFromInput(String path, InputStream input) {
		File file = null;
		OutputStream output = null;
		try {
			// The path is used as given, without SDCardRoot, and an existing file is replaced;
			// data is copied in 4096-byte chunks until read returns -1, and input is not closed
			// here.
			file = new File(path);
			if (file.exists())
				file.delete();
			file.createNewFile();
			output = new FileOutputStream(file);
			byte buffer[] = new byte[4096];
			int data = -1;
			while (true) {
				data = input.read(buffer);
				if (data == -1) {
					break;
				}
				output.write(buffer, 0, data);
			}
			output.flush();
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			try {
				output.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return file;
	}

}
