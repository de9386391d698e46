// Stand-in for AndEngine's SpriteBackground (GLES2-AnchorCenter).
package org.andengine.entity.scene.background;

import org.andengine.entity.sprite.Sprite;

public class SpriteBackground extends EntityBackground {
	public SpriteBackground(final Sprite pSprite) {
		super(pSprite);
	}

	public Sprite getSprite() {
		return (Sprite) this.getEntity();
	}
}
