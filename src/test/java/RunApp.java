/*
 * Starts the app's launcher activity against the test server, waits for the home items, lays the
 * window out at 480 by 800 pixels, prints its visible texts and draws it into target/screen.png.
 * Native graphics mode is set so that drawing on the Canvas produces real pixels.
 */
import static org.robolectric.Shadows.shadowOf;

import java.io.FileOutputStream;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import cn.zhui.client3298892.R;
import cn.zhui.client3298892.main;

/**
 * The run command (see README): starts the stand-in server and the app's launcher activity, prints
 * the texts on screen and saves the screen as target/screen.png.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RunApp {
	@Test
	public void run() throws Exception {
		AppTestSupport.server();
		main home = Robolectric.buildActivity(main.class).setup().get();
		ViewGroup items = home.findViewById(R.id.items);
		AppTestSupport.waitFor(() -> items.getChildCount() > 0);
		View screen = home.getWindow().getDecorView();
		// EXACTLY specs give the decor view the bitmap's size, so drawing covers the whole image.
		screen.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		screen.layout(0, 0, 480, 800);
		printTexts(screen);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("Saved target/screen.png");
	}

	private static void printTexts(View view) {
		// Prints a TextView only when the view itself is visible, but children of a hidden group
		// are still visited; subclasses such as Button print too.
		if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
			System.out.println(((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
			printTexts(((ViewGroup) view).getChildAt(i));
		}
	}
}
