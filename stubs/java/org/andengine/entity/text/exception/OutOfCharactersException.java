// Stand-in for AndEngine's OutOfCharactersException (GLES2-AnchorCenter): thrown by Text.setText beyond its capacity.
package org.andengine.entity.text.exception;

public class OutOfCharactersException extends RuntimeException {
	public OutOfCharactersException(String message) {
		super(message);
	}
}
