/*
 * Tracks round time in whole seconds and supports pausing. start can resume from a preset elapsed
 * value. Paused intervals are summed and subtracted from the running time. The result is formatted
 * as mm:ss, either directly or as time remaining against the server time limit.
 */
package live;

import core.Game;

public class RoundTime
{
	private long startTime = 0;
	private long pausedTime = 0;
	private int pausedFor = 0;
	private int timeElapsed = 0;


	public void start ()
	{
		// Backdating the start time by timeElapsed means that setTimeElapsed(90) followed by
		// start() continues counting from 90 seconds.
		this.startTime = System.currentTimeMillis() - (this.timeElapsed * 1000);
		this.pausedTime = 0;
		this.pausedFor = 0;
	}

    public void reset ()
    {
		this.startTime = 0;
		this.pausedTime = 0;
		this.pausedFor = 0;
		this.timeElapsed = 0;
    }

	public void pause ()
	{
		// Pausing again while paused keeps the first timestamp.
		if (this.pausedTime == 0)
			this.pausedTime = System.currentTimeMillis();
	}

	public void unpause ()
	{
		if (this.pausedTime > 0)
		{
			// Accumulates the pause length in milliseconds.
			this.pausedFor += System.currentTimeMillis() - this.pausedTime;
			this.pausedTime = 0;
		}
	}

	public boolean isPaused ()
	{
		if (this.pausedTime > 0)
			return true;
		else
			return false;
	}

	public void setTimeElapsed (int time)
	{
		this.timeElapsed = time;
	}

	public int getTimeElapsed ()
	{
		long now = this.isPaused() ? this.pausedTime : System.currentTimeMillis(); // a pause stops the clock
		if (this.startTime > 0)
			return ((int)(now - this.startTime - this.pausedFor) / 1000) + 1;
		else
			return 0;
	}

	public int getTimeRemaining ()
	{
		// A time limit of 0 or less yields 0, which the formatter shows as "00:00".
		if (Game.getServer().getTimelimit() > 0)
			return Game.getServer().getTimelimit() - getTimeElapsed();
		else
			return 0;
	}

	public String getTimeElapsed_String ()
	{
		String s_seconds;
		String s_minutes;
		int time = getTimeElapsed();

		if (time <= 0)
			return "00:00";

		// Example: 125 seconds gives "02:05". Past 99 minutes, all the minute digits are printed.
		int seconds = time % 60;
		int minutes = time / 60;

		if (seconds > 9)
			s_seconds = String.valueOf(seconds);
		else
			s_seconds = "0" + seconds;

		if (minutes > 9)
			s_minutes = String.valueOf(minutes);
		else
			s_minutes = "0" + minutes;

		return s_minutes + ":" + s_seconds;
	}

	public String getTimeRemaining_String ()
	{
		String s_seconds;
		String s_minutes;
		int time = getTimeRemaining();

		if (time <= 0)
			return "00:00";

		int seconds = time % 60;
		int minutes = time / 60;

		if (seconds > 9)
			s_seconds = String.valueOf(seconds);
		else
			s_seconds = "0" + seconds;

		if (minutes > 9)
			s_minutes = String.valueOf(minutes);
		else
			s_minutes = "0" + minutes;

		return s_minutes + ":" + s_seconds;
	}
}
