// Stand-in for the device that hosts the app: Robolectric starts the manifest's launcher against
// the API stand-in, as a device would start it, follows each activity that the app starts, prints
// each screen it reaches and saves a screenshot of the last one to target/last-screen.png.
// Run from the repository root: mvn -B test -Dtest=AppHost -Dsurefire.failIfNoSpecifiedTests=false
package apphost;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import apistub.ApiStub;

/** Not a test: named so that the build's test run leaves it out. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

	/** How long a screen may work without starting another before the host stops. */
	private static final long QUIET_MS = 5000;

	@Test
	public void start() throws Exception {
		ApiStub.start();
		try {
			Application app = RuntimeEnvironment.getApplication();
			Intent intent = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
			Activity screen = null;
			while (intent != null && intent.getComponent() != null) {
				Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
				// Each started intent builds a fresh activity while the one before stays resumed;
				// a device would pause and stop that one and would apply the intent's flags and
				// launch mode.
				screen = Robolectric.buildActivity(type, intent).setup().get();
				intent = null;
				for (long end = System.currentTimeMillis() + QUIET_MS; intent == null && System.currentTimeMillis() < end; Thread.sleep(50)) {
					shadowOf(Looper.getMainLooper()).idle();
					intent = shadowOf(screen).getNextStartedActivity();
				}
				List<String> texts = new ArrayList<String>();
				texts(screen.getWindow().getDecorView(), texts);
				System.out.println("screen: " + type.getName() + " " + texts);
			}
			screenshot(screen.getWindow().getDecorView(), "target/last-screen.png");
			System.out.println("screenshot of " + screen.getClass().getName() + ": target/last-screen.png");
		} finally {
			ApiStub.stop();
		}
	}

	private static void texts(View view, List<String> texts) {
		if (view.isShown() && view instanceof TextView && ((TextView) view).getText().length() > 0)
			texts.add(((TextView) view).getText().toString());
		if (view instanceof ViewGroup)
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++)
				texts(((ViewGroup) view).getChildAt(i), texts);
	}

	private static void screenshot(View decor, String file) throws Exception {
		// A fixed 480 by 800 pixel frame; on a device the window is laid out to that device's
		// display.
		decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
		decor.layout(0, 0, 480, 800);
		Bitmap bitmap = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);
		decor.draw(new Canvas(bitmap));
		try (OutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
