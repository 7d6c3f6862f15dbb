// Stand-in for the Nokia UI API's Sound, which no registry serves: a silent speaker
// that keeps its tune, its gain and whether it is playing
package com.nokia.mid.sound;

public class Sound
{
	byte[] data;
	int gain;
	boolean playing;

	public Sound(byte[] data, int type)
	{
		this.data=data;
	}

	/**
	 * Loop is ignored; playing stays true until stop, never ending with the tune.
	 */
	public void play(int loop)
	{
		playing=true;
	}

	public void stop()
	{
		playing=false;
	}

	public void setGain(int gain)
	{
		this.gain=gain;
	}
}
