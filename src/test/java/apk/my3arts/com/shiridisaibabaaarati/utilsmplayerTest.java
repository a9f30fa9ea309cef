/*
 * Checks utilsmplayer's time label, percent and seek conversions with plain JUnit, without the
 * Android runtime.
 */
package apk.my3arts.com.shiridisaibabaaarati;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class utilsmplayerTest {

	private final utilsmplayer utils = new utilsmplayer();

	@Test
	public void timerShowsMinutesAndSecondsAndHoursPastAnHour() {
		assertEquals("4:05", utils.milliSecondsToTimer(245000));
		// 3725000 ms is 1 h 2 min 5 s: minutes stay unpadded while seconds keep two digits.
		assertEquals("1:2:05", utils.milliSecondsToTimer(3725000));
	}

	@Test
	public void percentCountsWholeSecondsAndIsZeroUnderOneSecond() {
		assertEquals(24, utils.getProgressPercentage(61500, 245000));
		assertEquals(0, utils.getProgressPercentage(0, 999));
	}

	@Test
	public void progressTurnsBackIntoWholeSeconds() {
		assertEquals(122000, utils.progressToTimer(50, 245000));
	}
}
