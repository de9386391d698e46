// Stand-in for AndEngine's TexturePackParseException (GLES2-AnchorCenter): a missing or malformed pack XML.
package org.andengine.util.texturepack.exception;

import org.xml.sax.SAXException;

public class TexturePackParseException extends SAXException {
	private static final long serialVersionUID = 1L;

	public TexturePackParseException(String message) {
		super(message);
	}

	public TexturePackParseException(String message, Exception cause) {
		super(message, cause);
	}
}
