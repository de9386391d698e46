package com.sylario.popota.popobeleza;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.junit.Test;

import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.CabeleireiroConfig;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.CabeleireiroTool;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.Cabelo;

/** Rules of one strand under the extension and scissors tools: the length limits and the stub. (RC ratio 1 here.) */
public class CabeloTest {
	private static final float MAX = 3f;
	private static final float MIN = 0.3f;
	private static final int CURLY_TILE = 5;

	private int cuts;

	@Test
	public void extensionsGrowByAFifthUntilPastTheMaximum() throws Exception {
		final Cabelo strand = strand(1f);
		CabeleireiroConfig.INSTANCE.setTool(CabeleireiroTool.EXTENSIONS);
		float expected = 1f;
		while (expected < MAX) {
			assertTrue(touch(strand, 0.5f));
			expected *= 1.2f;
			assertEquals(expected, strand.getScale(), 0.0001f);
		}
		// the last step may pass the maximum by less than one step; then it stops
		assertTrue(strand.getScale() < MAX * 1.2f);
		assertFalse(touch(strand, 0.5f));
		assertEquals(expected, strand.getSprite().getScaleX(), 0.0001f);
	}

	@Test
	public void scissorsCutAtTheTouchDownToTheStub() throws Exception {
		final Cabelo strand = strand(2f);
		CabeleireiroConfig.INSTANCE.setTool(CabeleireiroTool.SCISSORS);
		// a quarter along keeps a quarter of the length, and the piece falls
		assertTrue(touch(strand, 0.25f));
		assertEquals(0.5f, strand.getScale(), 0.0001f);
		assertEquals(1, cuts);
		// at the tip nothing is cut
		assertFalse(touch(strand, 1f));
		assertEquals(0.5f, strand.getScale(), 0.0001f);
		assertEquals(1, cuts);
		// shorter than the minimum: the stub tile at full width stands for the shortest strand
		assertTrue(touch(strand, 0.2f));
		assertEquals(MIN, strand.getScale(), 0.0001f);
		assertEquals(Cabelo.SHORTEST_HAIR_TILE_INDEX, strand.getSprite().getCurrentTileIndex());
		assertEquals(1f, strand.getSprite().getScaleX(), 0);
		assertEquals(2, cuts);
		assertFalse(touch(strand, 0.5f));
		assertEquals(2, cuts);
		// the dryer keeps the stub
		strand.animateHairDryer();
		strand.stopHairDryer();
		assertEquals(Cabelo.SHORTEST_HAIR_TILE_INDEX, strand.getSprite().getCurrentTileIndex());
		assertEquals(1f, strand.getSprite().getScaleX(), 0);
		// an extension grows the curly strand again from the minimum
		CabeleireiroConfig.INSTANCE.setTool(CabeleireiroTool.EXTENSIONS);
		assertTrue(touch(strand, 0.5f));
		assertEquals(CURLY_TILE, strand.getSprite().getCurrentTileIndex());
		assertEquals(MIN * 1.2f, strand.getScale(), 0.0001f);
		assertEquals(MIN * 1.2f, strand.getSprite().getScaleX(), 0.0001f);
	}

	private Cabelo strand(final float scale) throws Exception {
		final Cabelo strand = new Cabelo.Builder(null, 100, 100, hairTiles(), new VertexBufferObjectManager()).scale(scale)
				.currentTileIndex(CURLY_TILE).build();
		strand.setOnHairWasCutListener(cut -> cuts++);
		return strand;
	}

	/** The strands' 3x3 tiles, as the hair atlas has them. */
	static TiledTextureRegion hairTiles() {
		final BitmapTextureAtlas texture = new BitmapTextureAtlas(new TextureManager(), 198, 234);
		final ITextureRegion[] tiles = new ITextureRegion[9];
		for (int i = 0; i < tiles.length; i++) {
			tiles[i] = new TextureRegion(texture, i % 3 * 66, i / 3 * 78, 66, 78);
		}
		return new TiledTextureRegion(texture, tiles);
	}

	/** A finger down on the strand at the given fraction of its length, as the scene hands it on. */
	static boolean touch(final Cabelo strand, final float along) {
		final AnimatedSprite sprite = strand.getSprite();
		final float[] point = sprite.convertLocalCoordinatesToSceneCoordinates(sprite.getWidth() * along, sprite.getHeight() / 2);
		return sprite.onAreaTouched(TouchEvent.obtain(point[0], point[1], TouchEvent.ACTION_DOWN, 0, null), sprite.getWidth() * along,
				sprite.getHeight() / 2);
	}
}
