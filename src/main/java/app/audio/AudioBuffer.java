/*
 * Holds audio bytes, a separate valid length, and one AudioNS created per buffer.
 */
package app.audio;

import com.talvetra.momo.audio.ns.AudioNS;

public class AudioBuffer {
	public byte[] data;
	public int length;

	public AudioNS noiseSuppressor = new AudioNS();

}
