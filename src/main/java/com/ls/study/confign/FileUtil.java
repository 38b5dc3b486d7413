/*
 * Helpers for files under external storage, plus an HTTP download that streams into a file while a
 * timer reports progress. downFile removes any old copy, opens the URL through getInputStream and
 * passes the stream to writeSDFile. writeSDFile copies it in 4 KB blocks and adds each block's
 * size to the shared result field, and every 600 ms the timer runs task, which hands result to the
 * Send listener. Confign.isStopDown decides both whether copying goes on and whether the file is
 * kept. The plain read and write helpers at the end take full paths instead of storage-relative
 * ones.
 */
package com.ls.study.confign;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Timer;
import java.util.TimerTask;

import org.apache.http.util.EncodingUtils;

public class FileUtil
{
	/**
	 * Storage root with a trailing slash; isFileExist, deleteFile and the two create methods
	 * append their argument to it, so callers pass relative paths.
	 */
	private String SDCAR = Environment.getExternalStorageDirectory() + "/";

	public Boolean isFileExist(String filePathName)
	{
		File file = new File(SDCAR + filePathName);
		return file.exists();

	}

	public void deleteFile(String filePathName)

	{

		File file = new File(SDCAR + filePathName);
		file.delete();

	}

	public File createSDFile(String fileName) throws IOException
	{
		File file = new File(SDCAR + fileName);
		file.createNewFile();

		return file;

	}

	public File createSDPath(String filePath)
	{

		File file = new File(SDCAR + filePath);
		file.mkdirs();
		return file;

	}

	/**
	 * Writes inputStream to SDCAR + filePath + fileName. If Confign.isStopDown is false after the
	 * copy, the file is deleted and null is returned; a failed read or write also returns null.
	 */
	public File writeSDFile(final String fileName, final String filePath,
			final InputStream inputStream, Context context)
	{
		File file = null;
		OutputStream outputStream = null;

		Timer timer = new Timer();
		// A TimerTask cannot be scheduled twice, so each call schedules its own one that runs task.
		// send must be set through setOnDownSizeLis first.
		timer.schedule(new TimerTask() { @Override public void run() { task.run(); } }, 600, 600);

		try
		{
			// Creates the directory first so that createNewFile below has a parent folder to write
			// into.
			createSDPath(filePath);

			/* 创建每个文件 */
			file = createSDFile(filePath + fileName);

			outputStream = new FileOutputStream(file);

			byte[] buffer = new byte[1024 * 4];

			int temp;

			// 下载被停止时中断写入
			while (((temp = inputStream.read(buffer)) != -1)
					&& Confign.isStopDown)
			{
				outputStream.write(buffer, 0, temp);
				// result is an instance field, so it accumulates across calls on the same
				// FileUtil, and it is the value the timer thread reports.
				result += temp;
			}

			if (!Confign.isStopDown)
			{
				file.delete();
				file = null;
			}

			outputStream.flush();

		} catch (IOException exception)
		{
			exception.printStackTrace();
			file = null;
		} finally
		{
			// Cancelling in finally stops the progress callbacks whether the copy succeeded, was
			// discarded or threw.
			closeTimer(timer);

			if (outputStream != null)
			{
				try
				{
					outputStream.close();
				} catch (IOException exception2)
				{
					exception2.printStackTrace();
				}
			}
		}
		return file;
	}

	private void closeTimer(Timer timer)
	{
		if (timer != null)
		{
			timer.cancel();
		}
	}

	private TimerTask task = new TimerTask()
	{

		@Override
		public void run()
		{
			send.sendSize(result);
		}
	};

	Send send = null;

	public void setOnDownSizeLis(Send send)
	{
		this.send = send;
	}

	/**
	 * Running byte count written by writeSDFile and read by the timer task for progress.
	 */
	int result = 0;

	public int downFile(String url, String downFileDir, String filename,
			Context context)
	{
		boolean flag = false;
		InputStream inputStream = null;

		// Removes an earlier file with the same name before the new download is written.
		if (isFileExist(downFileDir + filename))
		{
			deleteFile(downFileDir + filename);
		}

		try
		{
			inputStream = getInputStream(url);

			File file = writeSDFile(filename, downFileDir, inputStream, context);

			if (file == null)
			{
				return -1;
			} else
			{
				flag = true;
			}
		} catch (IOException e)
		{
			e.printStackTrace();
			flag = false;
		} finally
		{
			if (inputStream != null)
			{
				try
				{
					inputStream.close();
				} catch (IOException exception)
				{
					exception.printStackTrace();
				}
			}
		}

		// 0 means the file was written and kept; -1 means an IO error or a file that was
		// discarded.
		return flag ? 0 : -1;

	}

	private URL url;

	public InputStream getInputStream(String downPath) throws IOException
	{

		// Keeps the URL in a field and returns the response body of a plain HttpURLConnection;
		// downFile closes the returned stream.
		url = new URL(downPath);

		HttpURLConnection httpConnection = (HttpURLConnection) url
				.openConnection();

		return httpConnection.getInputStream();
	}

	public interface Send
	{
		public void sendSize(int size);
	}

	public FileUtil()
	{
		super();
	}

	/**
	 * Unlike the storage helpers above, fileName here is a full path, not relative to SDCAR; text
	 * is encoded with the platform default charset.
	 */
	public void writeFileSdcard(String fileName, String message)
	{
		try
		{
			FileOutputStream fout = new FileOutputStream(fileName);
			byte[] bytes = message.getBytes();
			fout.write(bytes);
			fout.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
	}

	/**
	 * Decodes the file as UTF-8 and returns an empty string if opening or reading fails.
	 */
	public String readFileSdcard(String fileName)
	{
		String res = "";
		try
		{
			FileInputStream fin = new FileInputStream(fileName);
			int length = fin.available();
			byte[] buffer = new byte[length];
			fin.read(buffer);
			res = EncodingUtils.getString(buffer, "UTF-8");
			fin.close();
		} catch (Exception e)
		{
			e.printStackTrace();
		}
		return res;
	}
}
