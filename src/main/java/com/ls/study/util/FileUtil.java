/*
 * Saves camera pictures as JPEG files under the Confign.sdDirpanason directory.
 * savePicToSdcard(ImageView, String) decodes the source at reduced size and rotates it by the
 * angle CameraUtil reads from the file. It then writes the result with the Bitmap overload and
 * binds the saved file into the view through xUtils.
 */
package com.ls.study.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.widget.ImageView;

import com.ls.study.confign.Confign;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;

import org.xutils.x;

public class FileUtil {

	private BitmapFactory.Options option = new BitmapFactory.Options();

	public FileUtil(Context context) {
		// Sample size 2 decodes at half width and half height, e.g. 4000x3000 becomes 2000x1500, a
		// quarter of the pixels.
		option.inSampleSize = 2;
	}

	public File getTempFile() {

		File pathFile = new File(Confign.sdDirpanason);
		// mkdir creates only the last directory level.
		if (!pathFile.exists())
			pathFile.mkdir();
		return new File(pathFile, "MyCameraImage.jpg");

	}

	// 保存图片到sdcard中
	public String savePicToSdcard(ImageView image, String imagePath) {
		// 解析得到图片
		Bitmap bm = BitmapFactory.decodeFile(imagePath, option);
		int degree = CameraUtil.readPictureDegree(imagePath);
		Bitmap newbitmap = CameraUtil.rotaingImageView(degree, bm);
		// The file name comes from the view's tag, e.g. tag 3 gives image3.jpg, so views sharing a
		// tag overwrite the same file.
		String filePath = Confign.sdDirpanason + "image" + image.getTag()
				+ ".jpg";
		// On a failed write the view is left unchanged and null is returned.
		if (!savePicToSdcard(newbitmap, filePath))
			return null;
		x.image().bind(image, filePath);
		return filePath;
	}

	// 保存图片; false when the file could not be written
	public boolean savePicToSdcard(Bitmap bitmap, String filePath) {
		File dirFile = new File(Confign.sdDirpanason);
		if (!dirFile.exists())
			dirFile.mkdirs();
		File destFile = new File(filePath);
		// Any earlier file at the path is deleted before writing.
		if (destFile.exists())
			destFile.delete();
		try (OutputStream os = new FileOutputStream(destFile)) {
			// JPEG quality 50 of 100; the try-with-resources closes the stream after the flush.
			bitmap.compress(Bitmap.CompressFormat.JPEG, 50, os);
			os.flush();
			return true;
		} catch (IOException e) {
			e.printStackTrace();
			return false;
		}
	}

}
