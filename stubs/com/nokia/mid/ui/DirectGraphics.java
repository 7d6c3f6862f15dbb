// Stand-in for the Nokia UI API's DirectGraphics, which no registry serves: AirRaid calls none of its members
package com.nokia.mid.ui;

/**
 * Declares none of the Nokia interface's drawing methods.
 */
public interface DirectGraphics
{
}
