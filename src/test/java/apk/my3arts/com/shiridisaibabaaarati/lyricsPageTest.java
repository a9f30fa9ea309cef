/*
 * Checks that the lyrics page opens on Kakad's text over its picture, and that each of five
 * buttons swaps in its own text and scroll view background.
 */
package apk.my3arts.com.shiridisaibabaaarati;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class lyricsPageTest {

	/**
	 * The text check is a prefix match on the name. The picture is matched by the drawable
	 * resource id that the background was created from.
	 */
	private static void assertShows(lyricsPage page, String name, int picture) {
		assertTrue(((TextView) page.findViewById(R.id.textView)).getText().toString().startsWith(name));
		assertEquals(picture, shadowOf(page.findViewById(R.id.scrollView).getBackground()).getCreatedFromResId());
	}

	@Test
	public void eachButtonShowsItsTextOverItsPicture() {
		lyricsPage page = Robolectric.buildActivity(lyricsPage.class).setup().get();
		assertShows(page, "Kakad", R.drawable.sai1);
		// The three arrays match by index; Kakad comes last so a return to the opening entry is
		// covered too.
		int[] buttons = {R.id.bhojButton, R.id.dhupButton, R.id.shejButton, R.id.button108, R.id.kakadButton};
		String[] names = {"Bhoj", "Dhup", "Shej", "108", "Kakad"};
		int[] pictures = {R.drawable.sai31, R.drawable.sai3, R.drawable.shej_pic, R.drawable.sai6, R.drawable.sai1};
		for (int i = 0; i < buttons.length; i++) {
			page.findViewById(buttons[i]).performClick();
			assertShows(page, names[i], pictures[i]);
		}
	}
}
