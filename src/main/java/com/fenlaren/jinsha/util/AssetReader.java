/*
 * Loads a whole asset file as a UTF-8 string, returning an empty string when opening or reading
 * fails.
 */
package com.fenlaren.jinsha.util;

import android.content.Context;

import java.io.IOException;
import java.io.InputStream;

public class AssetReader {
	public static String readAsset(Context context, String fileName) {
		String text = "";
		try {
			//得到assets中的数据流
			InputStream in = context.getResources().getAssets().open(fileName);
			//得到数据的大小
			int length = in.available();

			// The buffer is sized from available(), and a single read call fills it before
			// decoding.
			byte[] buffer = new byte[length];
			//读取数据
			in.read(buffer);
			text = new String(buffer, "utf-8");
			in.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		return text;
	}
}
