/*
 * Plays the AirRaid MIDlet inside MicroEmulator's headless host, then checks the MIDlet's own
 * fields and what it draws. Each test launches the MIDlet and waits for its intro. It then sends
 * key codes through the host's display access and polls until the expected state appears. The rule
 * tests call the canvas directly instead and treat one paint as one frame. The helpers record the
 * drawn strings, read stored records and read the Sound stub's playing flag.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.nokia.mid.sound.Sound;

import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import java.util.function.Consumer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.Before;
import org.junit.Test;
import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

// Runs AirRaid in MicroEmulator's headless host and plays it with the host's key codes
public class AirRaidTest
{
	/**
	 * SOFT moves on from the loading screen and leaves a running game, while FIRE selects.
	 */
	static final int UP=-1,DOWN=-2,LEFT=-3,RIGHT=-4,FIRE=-5,SOFT=-6;
	AirRaid raid;

	@Before
	public void launch() throws Exception
	{
		// The system class loader lets the test cast the current MIDlet to AirRaid and read its
		// fields.
		Headless.main(new String[] {"--appclassloader","system","AirRaid"});
		waitFor(() -> MIDletBridge.getCurrentMIDlet() instanceof AirRaid);
		raid=(AirRaid)MIDletBridge.getCurrentMIDlet();
		waitFor(() -> raid.display.getCurrent()==raid.intro);
	}

	@Test
	public void launchShowsTheIntroThenTheMenu() throws Exception
	{
		assertNotNull(raid.pr8);//the last image that startApp loads
		waitFor(() -> raid.screen==1);//the loading bar is done
		press(SOFT);
		waitFor(() -> raid.screen==2);
		// Each drawn string ends with '|', so this is all six menu entries in drawing order.
		assertEquals("Start2play|Game2play|How2play|Sound(on)|Top Score|Exit|",shown(raid.intro::paint));
		MIDletAccess host=MIDletBridge.getMIDletAccess(raid);
		host.pauseApp();
		// The pause lets any tick already running finish before the count is sampled.
		Thread.sleep(200);
		int count=raid.count;
		Thread.sleep(500);
		assertEquals(count,raid.count);//no tick while paused
		host.startApp();
		waitFor(() -> raid.screen==1);
		int resumed=raid.count;
		Thread.sleep(800);
		// 800 ms at 80 ms per tick is 10 ticks, so 12 leaves slack, while two timers would give
		// about 20.
		assertTrue(raid.count-resumed<=12);//a single timer again, every 80 ms
	}

	@Test
	public void menuHighlightStopsAtBothEnds() throws Exception
	{
		menu();
		// Six presses is more than the menu can move, so the highlight must stop rather than wrap.
		for(int i=0;i<6;i++)
			press(DOWN);
		press(UP);
		waitFor(() -> raid.no==5&&raid.selecty==43&&raid.add==-10);//Top Score, with Exit shown below
		for(int i=0;i<6;i++)
			press(UP);
		press(DOWN);
		waitFor(() -> raid.no==2&&raid.selecty==23&&raid.add==0);
	}

	@Test
	public void playMovesTheTankAndFires() throws Exception
	{
		menu();
		press(FIRE);
		waitFor(() -> raid.display.getCurrent()==raid.canvas);
		press(RIGHT);
		waitFor(() -> raid.tx==77);
		ticks(3);
		assertTrue(raid.tx<=77);//stopped at the right edge
		// The right key is released first so it does not keep steering against the left one.
		release(RIGHT);
		press(LEFT);
		waitFor(() -> raid.tx==-3);
		ticks(3);
		assertTrue(raid.tx>=-3);
		release(LEFT);
		press(UP);
		waitFor(() -> raid.ufire==1);
	}

	@Test
	public void pauseAndContinueTheSameGame() throws Exception
	{
		menu();
		press(FIRE);
		waitFor(() -> raid.clock>=20);
		press(SOFT);
		waitFor(() -> raid.display.getCurrent()==raid.intro);
		int clock=raid.clock;
		assertTrue(shown(raid.intro::paint).startsWith("Continue2play|"));
		press(FIRE);
		waitFor(() -> raid.display.getCurrent()==raid.canvas);
		assertTrue(raid.clock>=clock);
	}

	@Test
	public void gameOverSavesTheScoreAndPlaysAgain() throws Exception
	{
		menu();
		// With lives at 0, the first frame ends the game and saves score 20 and fired 9.
		raid.score=20;
		raid.fired=9;
		raid.lives=0;
		press(FIRE);
		waitFor(() -> raid.display.getCurrent()==raid.gameover);
		// The screen shows 25 points per unit of score: 20 gives 500.
		assertEquals("You Scored 500 Points|",shown(raid.gameover::paint));
		assertEquals(20,stored(AirRaid.DBNAME));
		assertEquals(9,stored(AirRaid.DBNAME1));
		press(FIRE);
		waitFor(() -> raid.screen==2);
		assertTrue(shown(raid.intro::paint).startsWith("Play Again|"));
		press(FIRE);
		waitFor(() -> raid.display.getCurrent()==raid.canvas);
		assertEquals(5,raid.lives);
		assertEquals(0,raid.score);
		assertEquals(1,raid.levels);
	}

	@Test
	public void game2playHasTwoPages() throws Exception
	{
		menu();
		choose(2);
		waitFor(() -> raid.screen==3);
		assertTrue(shown(raid.intro::paint).startsWith("Game2play |Its an Air Raid!Destroy|"));
		press(DOWN);
		waitFor(() -> raid.page==1);
		assertTrue(shown(raid.intro::paint).startsWith("make it through the |"));
		press(UP);
		waitFor(() -> raid.page==0);
		press(FIRE);
		waitFor(() -> raid.screen==2);
	}

	@Test
	public void how2playShowsTheKeys() throws Exception
	{
		menu();
		choose(3);
		waitFor(() -> raid.screen==4);
		assertTrue(shown(raid.intro::paint).contains("|Move Left: Key 4|"));
		press(FIRE);
		waitFor(() -> raid.screen==2);
	}

	@Test
	public void soundTogglesTheTunes() throws Exception
	{
		menu();
		choose(4);
		waitFor(() -> raid.sound==1);
		assertTrue(shown(raid.intro::paint).contains("|Sound(off)|"));
		// Calling the canvas directly fires without starting a game, so only the sound setting
		// decides whether sound3 plays.
		raid.canvas.keyPressed(UP);
		assertFalse(playing(raid.sound3));
		press(FIRE);
		waitFor(() -> raid.sound==0);
		// The bullet from the first shot is cleared, because a second shot is refused while one
		// flies.
		raid.ufire=0;
		raid.canvas.keyPressed(UP);
		assertTrue(playing(raid.sound3));
	}

	@Test
	public void topScoreShowsTheStoredScore() throws Exception
	{
		menu();
		choose(5);
		waitFor(() -> raid.screen==5);
		assertTrue(shown(raid.intro::paint).contains("|0 with |0 planes downed|"));
		// These store the top score and planes directly, and the next paint shows them: 20 becomes
		// 500.
		raid.HighScore(20);
		raid.NoofPlanes(9);
		assertTrue(shown(raid.intro::paint).contains("|500 with |9 planes downed|"));
		press(FIRE);
		waitFor(() -> raid.screen==2);
	}

	@Test
	public void exitEndsTheMIDlet() throws Exception
	{
		menu();
		choose(6);
		waitFor(() -> MIDletBridge.getCurrentMIDlet()!=raid);
	}

	// the rules, stepped one frame at a time while the menu is shown

	@Test
	public void hitsScoreAndRaiseTheLevel() throws Exception
	{
		menu();
		raid.canvas.keyPressed(UP);
		raid.tx=0;
		raid.canvas.keyPressed(UP);//one bullet at a time
		// The tank moved to 0, but ux is still the first shot's 48, so the second press launched
		// nothing.
		assertEquals(48,raid.ux);
		assertEquals("Sc:25|Lev:1|Lives:5|",hitPlane1());
		assertTrue(playing(raid.sound2));
		assertEquals(3,raid.p1l);//second fire frame next
		tick();
		assertTrue(raid.p1x==-40||raid.p1x==raid.w+40);//back from a side
		// A hit from 15 reaches 16 and level 2, and at level 2 a hit from 34 adds two, reaching 36
		// and level 3.
		raid.score=15;
		hitPlane1();
		assertEquals(2,raid.levels);
		raid.score=34;
		hitPlane1();
		assertEquals(36,raid.score);
		assertEquals(3,raid.levels);
	}

	@Test
	public void aBombOnTheTankCostsOneLife() throws Exception
	{
		menu();
		// Level 3 brings plane 3 into play, and each loop is capped at 100 frames so a miss cannot
		// hang the test.
		raid.levels=3;
		raid.yes3=1;
		raid.ox=10;//plane 3's first bomb misses
		for(int i=0;i<100&&raid.yes3==1;i++)
			tick();
		assertEquals(5,raid.lives);
		raid.done1=1;
		raid.mx=10;//plane 1's bomb falls beside the tank meanwhile
		raid.yes3=raid.done3=1;
		raid.ox=raid.tx+5;//and plane 3's next bomb on it
		for(int i=0;i<100&&raid.vis==0;i++)
			tick();
		assertEquals(1,raid.vis);//first explosion frame
		tick();
		assertEquals(0,raid.vis);//second
		assertEquals(5,raid.lives);
		tick();
		// The life goes only on the frame after the second explosion frame.
		assertEquals(4,raid.lives);
		assertEquals(0,raid.done3);
		assertTrue(playing(raid.sound1));
	}

	@Test
	public void aTopScoreIsKeptUntilBeaten() throws Exception
	{
		// The stored top score is 20, so a later game that scores 10 must leave both records
		// alone.
		raid.HighScore(20);
		raid.NoofPlanes(9);
		menu();
		raid.score=10;
		raid.lives=0;
		tick();
		assertEquals("You Scored 250 Points|",shown(raid.gameover::paint));
		assertEquals(20,stored(AirRaid.DBNAME));
		assertEquals(9,stored(AirRaid.DBNAME1));
	}

	void menu() throws Exception
	{
		// From the intro, FIRE leads to the menu screen, which is screen 2.
		press(FIRE);
		waitFor(() -> raid.screen==2);
	}

	void choose(int item)
	{
		for(int i=1;i<item;i++)
			press(DOWN);
		press(FIRE);
	}

	void press(int key)
	{
		MIDletBridge.getMIDletAccess(raid).getDisplayAccess().keyPressed(key);
	}

	void release(int key)
	{
		MIDletBridge.getMIDletAccess(raid).getDisplayAccess().keyReleased(key);
	}

	void ticks(int n) throws Exception
	{
		// The clock is read first, so n counts frames from this call onward.
		int clock=raid.clock;
		waitFor(() -> raid.clock>=clock+n);
	}

	String tick()
	{
		// Each paint steps one frame and returns its texts, such as "Sc:25|Lev:1|Lives:5|".
		return shown(raid.canvas::paint);
	}

	String hitPlane1()
	{
		// The bullet is placed at x 48, five below plane 1's y, with the plane at x 43, so the
		// next frame finds them overlapping.
		raid.ufire=1;
		raid.ux=48;
		raid.uy=raid.p1y+5;
		raid.p1l=0;
		raid.p1x=43;
		return tick();
	}

	// the texts that a screen draws
	static String shown(Consumer<Graphics> screen)
	{
		StringBuilder text=new StringBuilder();
		// Only drawString is recorded, and every other drawing call does nothing.
		screen.accept(new Graphics()
		{
			public void setColor(int r,int g,int b){}
			public void setColor(int rgb){}
			public void setFont(Font f){}
			public void fillRect(int x,int y,int w,int h){}
			public void drawImage(Image i,int x,int y,int anchor){}
			public void drawString(String s,int x,int y,int anchor){text.append(s).append('|');}
		});
		return text.toString();
	}

	static int stored(String name) throws Exception
	{
		RecordStore store=RecordStore.openRecordStore(name,false);
		// The value is the first byte of record 1.
		int value=store.getRecord(1)[0];
		store.closeRecordStore();
		return value;
	}

	static boolean playing(Sound sound) throws Exception
	{
		// Reflection is needed because playing has no accessor in the Sound stub.
		Field field=Sound.class.getDeclaredField("playing");
		field.setAccessible(true);
		return field.getBoolean(sound);
	}

	static void waitFor(BooleanSupplier state) throws Exception
	{
		// Every wait polls each 10 ms and fails with "timed out" after ten seconds.
		long end=System.currentTimeMillis()+10000;
		while(!state.getAsBoolean())
		{
			assertTrue("timed out",System.currentTimeMillis()<end);
			Thread.sleep(10);
		}
	}
}
