/*
 * Singleton holding one lazily built xUtils ImageOptions for avatar images: circular,
 * centre-cropped, with GIF not ignored.
 */
package com.ls.study.util;

import android.widget.ImageView;

import org.xutils.image.ImageOptions;

public class IOptions {
	public static IOptions iOptions = new  IOptions();
	private ImageOptions people;

	public static IOptions getIntenter() {
		return iOptions;
	}

	public ImageOptions getPeople() {
		// Built on the first request and reused afterwards.
		if (people == null)
			people = new ImageOptions.Builder().setIgnoreGif(false)// 不忽略GIF
				.setCircular(true)// 加载圆形头像
				.setImageScaleType(ImageView.ScaleType.CENTER_CROP).build();
		return people;
	}
	
}
