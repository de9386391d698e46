// Stand-in for AndEngine TMX extension's TMXLoadException (GLES2-AnchorCenter): a map that cannot be read.
package org.andengine.extension.tmx.util.exception;

public class TMXLoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public TMXLoadException(String message, Throwable cause) {
		super(message, cause);
	}
}
