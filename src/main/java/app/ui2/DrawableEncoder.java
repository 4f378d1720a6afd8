/*
 * Turns a drawable resource, looked up by name, into a Base64 string of its JPEG-compressed
 * bitmap.
 */
package app.ui2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.util.Base64;

import androidx.core.content.ContextCompat;

import java.io.ByteArrayOutputStream;

public class DrawableEncoder {

	private final Context context;

	public DrawableEncoder(Context context) {
		this.context = context;
	}

	public String encodeDrawable(String resourceName) {
		// The name is resolved among this app package's drawables, and only bitmap drawables pass
		// the cast below.
		int imageResource = context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName());
		Drawable drawable = ContextCompat.getDrawable(context,imageResource);
		BitmapDrawable bitmapDrawable = (BitmapDrawable) drawable;
		Bitmap bitmap = bitmapDrawable.getBitmap();
		ByteArrayOutputStream byteArrayStream = new ByteArrayOutputStream();
		// Quality 100 asks for the least compression loss, and NO_WRAP below gives a single line
		// without line breaks.
		bitmap.compress(Bitmap.CompressFormat.JPEG, 100, byteArrayStream);
		byte[] byteArray = byteArrayStream.toByteArray();
		String encodedDrawable = Base64.encodeToString(byteArray, Base64.NO_WRAP);
		return encodedDrawable;
	}
}
