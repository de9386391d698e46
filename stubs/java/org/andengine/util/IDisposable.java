// Stand-in for AndEngine's IDisposable (GLES2-AnchorCenter): disposing twice throws AlreadyDisposedException.
package org.andengine.util;

public interface IDisposable {
	boolean isDisposed();

	void dispose() throws AlreadyDisposedException;

	public static class AlreadyDisposedException extends RuntimeException {
		private static final long serialVersionUID = 1L;

		public AlreadyDisposedException() {
			super();
		}

		public AlreadyDisposedException(final String pMessage) {
			super(pMessage);
		}
	}
}
