/*
 * Lists the results that loading a video can end in, each marked as retryable or not. A static
 * block pairs HTTP status codes with types: 200 with SUCCESS, 403 with TOKEN_EXPIRATION and 404
 * with IO_ERROR. VideoErrorException carries one type as a checked exception.
 */
package jp.lanvavex.sumo.app.contents.parts.video;

import app.functions.Pair;
import app.dispatch.LinkedKeyMap;
import app.dispatch.Observable;

import java.net.HttpURLConnection;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import proguard.annotation.KeepName;

public enum VideoErrorType {
	SUCCESS(false),
	NO_VIDEO_URL(false),
	TANIMACHI_ONLY(false),
	/**
	 * Only IO_ERROR, TOKEN_EXPIRATION and PLAYABLE_LIMITATION have retryable set to true.
	 */
	IO_ERROR(true),
	TOKEN_EXPIRATION(true),
	PLAYABLE_LIMITATION(true),
	NO_VIDEO_INFO(false),
	UNKNOWN_ERROR(false),;

	public static final Logger LOGGER = LoggerFactory.getLogger(VideoErrorType.class);

	static {
		LinkedKeyMap.fromIterable(Observable.of(new Pair[]{

				/**
				 * 処理成功
				 */
				new Pair(HttpURLConnection.HTTP_OK, SUCCESS),

				/**
				 * トークン期限切れ
				 */
				new Pair(403, TOKEN_EXPIRATION),

				/**
				 * エラー発生
				 */
				new Pair(HttpURLConnection.HTTP_NOT_FOUND, IO_ERROR)

		}));
	}

	public final boolean retryable;

	VideoErrorType(final boolean retryable) {
		this.retryable = retryable;
	}

	@KeepName
	public static class VideoErrorException extends Exception {
		public final VideoErrorType type;

		public VideoErrorException(final VideoErrorType type) {
			this.type = type;
		}

		@Override
		public final String getMessage() {
			// Builds the message from the enum constant's name, so a TOKEN_EXPIRATION failure
			// reads "Error: TOKEN_EXPIRATION".
			return "Error: " + type.toString();
		}
	}

}
