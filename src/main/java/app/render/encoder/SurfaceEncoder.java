/*
 * Feeds drawn frames into a MediaCodec video encoder through its input surface and reuses
 * BaseEncoder for drawing. start configures the codec from config.params and hands the codec's
 * input surface to the base class. Each drawn frame gets a presentation time and a drain that does
 * not wait. A frame marked end of stream, or the finishing flag, signals end of input and drains
 * until the codec reports end of stream, after which the codec, input surface and EGL surface are
 * released. Encoded output is dequeued and released without being stored.
 */
package app.render.encoder;

import android.annotation.TargetApi;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.opengl.EGLSurface;
import android.os.Build;
import android.view.Surface;

import app.gl.EglEnv;
import app.render.model.EncoderConfig;
import app.render.model.EncoderConfig.VideoParams;
import app.render.model.FrameInfo;

import java.io.IOException;

@TargetApi(Build.VERSION_CODES.JELLY_BEAN_MR2)
public class SurfaceEncoder extends BaseEncoder {
	public EncoderConfig config = new EncoderConfig();

	public MediaCodec codec;
	public Surface inputSurface;

	public boolean running = false;

	public int pendingIndex = -1;
	public boolean finishing = false;

	/**
	 * -1 means no base frame yet; start resets it so each session measures from its own first
	 * frame.
	 */
	public long baseTimestamp = -1;

	@Override
	public void setSize(int width, int height) {
		this.width = width;
		this.height = height;
		// The size also goes into config.params, which start reads to build the codec format.
		VideoParams params = config.params;
		params.width = width;
		params.height = height;
	}

	@Override public void captureFrame(EGLSurface eglSurface, FrameInfo info) {
		long presentationMs = info.presentationMs;
		if (presentationMs != -1) {
			info.env.setPresentationTime(eglSurface, 1000 * presentationMs);
		} else {
			// fall back to timestamps relative to the first frame
			if (baseTimestamp == -1) {
				baseTimestamp = info.timestamp;
			}
			// Relative time: timestamps 5000 then 5033 give 0 then 33.
			info.env.setPresentationTime(eglSurface, info.timestamp - baseTimestamp);
		}
		drainEncoder(null, false);
	}

	@Override
	public void drawFrame(FrameInfo info) {
		// When running, the drain below continues until end of stream and clears surface and
		// eglSurface, so the base draw then has nothing to draw or destroy.
		if (info.endOfStream || finishing) {
			drainEncoder(info.env, true);
		}
		super.drawFrame(info);
	}

	public MediaFormat createFormat(VideoParams params) {
		MediaFormat format = MediaFormat.createVideoFormat(params.mimeType, params.width, params.height);
		format.setInteger(MediaFormat.KEY_BIT_RATE, params.bitrate);
		format.setInteger(MediaFormat.KEY_FRAME_RATE, params.frameRate);
		format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, params.iFrameInterval);
		format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
		return format;
	}

	/**
	 * With endOfStream false, the loop stops at the first empty dequeue; with true, it keeps
	 * polling in 1000 µs waits until the end-of-stream buffer arrives. Every path returns false.
	 */
	public final synchronized boolean drainEncoder(EglEnv env, boolean endOfStream) {
		if (!running) {
			return false;
		}
		if (endOfStream) {
			codec.signalEndOfInputStream();
		}
		MediaCodec.BufferInfo bufferInfo = new MediaCodec.BufferInfo();

		while (true) {
			int encoderStatus = codec.dequeueOutputBuffer(bufferInfo, 1000);
			if (encoderStatus == MediaCodec.INFO_TRY_AGAIN_LATER) {
				if (!endOfStream) {
					break;
				}
			} else if (encoderStatus == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
				codec.getOutputFormat();
			} else if (encoderStatus >= 0) {
				// encoded output is not kept; the buffer is only released
				codec.getOutputBuffer(encoderStatus);
				if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0) {
					bufferInfo.size = 0;
				}
				codec.releaseOutputBuffer(encoderStatus, false);
				if ((bufferInfo.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
					// After end of stream, the input surface and codec are released and the fields
					// cleared, so the next start must build a new codec.
					if (inputSurface != null) {
						inputSurface.release();
						inputSurface = null;
					}
					if (codec != null) {
						codec.stop();
						codec.release();
						codec = null;
					}
					// env is null when the drain comes from captureFrame, so in that case the EGL
					// surface reference is dropped without being destroyed.
					if (this.eglSurface != null && env != null) {
						env.destroySurface(this.eglSurface);
					}
					surface = null;
					this.eglSurface = null;
					running = false;
					return false;
				}
			}
		}

		return false;
	}

	@Override public void start() {
		finishing = false;
		baseTimestamp = -1;
		try {
			// On IOException running stays false and drainEncoder is a no-op, and super.start
			// is not called, so started is not set.
			MediaFormat format = createFormat(config.params);
			codec = MediaCodec.createEncoderByType(config.params.mimeType);
			codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
			inputSurface = codec.createInputSurface();
			super.setSurface(inputSurface);
			// Taking the size from params makes the base class viewport and capture match the
			// encoder size.
			width = config.params.width;
			height = config.params.height;
			codec.start();
			running = true;
		} catch (IOException e) {
			return;
		}
		super.start();
	}
}
