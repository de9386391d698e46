// Stand-in for AndEngine's ButtonSprite (GLES2-AnchorCenter): a tiled sprite with normal/pressed/disabled tiles that clicks on release inside.
package org.andengine.entity.sprite;

import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class ButtonSprite extends TiledSprite {
	private State state = State.NORMAL;
	private boolean enabled = true;
	private OnClickListener onClickListener;

	public ButtonSprite(float x, float y, ITextureRegion normal, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, tiles(normal), vertexBufferObjectManager);
	}

	public ButtonSprite(float x, float y, ITextureRegion normal, ITextureRegion pressed, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, tiles(normal, pressed), vertexBufferObjectManager);
	}

	public ButtonSprite(float x, float y, ITextureRegion normal, ITextureRegion pressed, ITextureRegion disabled, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, tiles(normal, pressed, disabled), vertexBufferObjectManager);
	}

	private static TiledTextureRegion tiles(ITextureRegion... regions) {
		return new TiledTextureRegion(regions[0].getTexture(), false, regions);
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
		if (!enabled) {
			changeState(State.DISABLED);
		} else if (state == State.DISABLED) {
			changeState(State.NORMAL);
		}
	}

	public State getState() {
		return state;
	}

	public void setOnClickListener(OnClickListener onClickListener) {
		this.onClickListener = onClickListener;
	}

	private void changeState(State state) {
		this.state = state;
		// a missing pressed or disabled tile falls back to the normal one
		int index = state.getTiledTextureRegionIndex();
		setCurrentTileIndex(index < getTileCount() ? index : 0);
	}

	@Override
	public boolean contains(float x, float y) {
		// the engine hides an invisible button from touch here, not through its parents
		if (!isVisible()) {
			return false;
		}
		return super.contains(x, y);
	}

	@Override
	public boolean onAreaTouched(TouchEvent sceneTouchEvent, float touchAreaLocalX, float touchAreaLocalY) {
		// Here a disabled or hidden button lets the touch go on to other areas; AndEngine's
		// ButtonSprite, when disabled, shows the disabled tile and still returns true, swallowing
		// the touch.
		if (!enabled || !isVisible()) {
			return false;
		}
		if (sceneTouchEvent.isActionDown()) {
			changeState(State.PRESSED);
		} else if (sceneTouchEvent.isActionMove()) {
			if (state == State.PRESSED && !contains(sceneTouchEvent.getX(), sceneTouchEvent.getY())) {
				changeState(State.NORMAL);
			}
		} else if (sceneTouchEvent.isActionUp()) {
			boolean click = state == State.PRESSED && contains(sceneTouchEvent.getX(), sceneTouchEvent.getY());
			changeState(State.NORMAL);
			if (click && onClickListener != null) {
				onClickListener.onClick(this, touchAreaLocalX, touchAreaLocalY);
			}
		} else if (sceneTouchEvent.getAction() == TouchEvent.ACTION_CANCEL) {
			changeState(State.NORMAL);
		}
		return true;
	}

	public interface OnClickListener {
		void onClick(ButtonSprite buttonSprite, float touchAreaLocalX, float touchAreaLocalY);
	}

	public enum State {
		NORMAL(0), PRESSED(1), DISABLED(2);

		private final int tiledTextureRegionIndex;

		State(int tiledTextureRegionIndex) {
			this.tiledTextureRegionIndex = tiledTextureRegionIndex;
		}

		public int getTiledTextureRegionIndex() {
			return tiledTextureRegionIndex;
		}
	}
}
