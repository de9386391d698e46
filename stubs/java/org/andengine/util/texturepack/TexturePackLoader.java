// Stand-in for AndEngine's TexturePackLoader (GLES2-AnchorCenter): parses TexturePacker's AndEngine XML from the assets.
package org.andengine.util.texturepack;

import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.util.Xml;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.texture.TextureOptions;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.util.texturepack.exception.TexturePackParseException;
import org.xmlpull.v1.XmlPullParser;

/**
 * Reads a pack's XML from the assets with a pull parser. The `<texture>` element gives the image
 * file, and a GL_LINEAR minfilter gives bilinear options. Each `<textureregion>` after it must
 * carry id, src, x, y, width and height. The atlas takes the image's decoded bounds or, when the
 * image can't be read, the largest right and top edges of the regions. Any failure reaches the
 * caller as a TexturePackParseException.
 */
public class TexturePackLoader {
	private final AssetManager assetManager;
	private final TextureManager textureManager;

	public TexturePackLoader(AssetManager assetManager, TextureManager textureManager) {
		this.assetManager = assetManager;
		this.textureManager = textureManager;
	}

	public TexturePack loadFromAsset(String assetPath, String assetBasePath) throws TexturePackParseException {
		InputStream in = null;
		try {
			in = assetManager.open(assetPath);
			return parse(in, assetBasePath);
		} catch (TexturePackParseException e) {
			throw e;
		} catch (Exception e) {
			throw new TexturePackParseException("Could not parse TexturePack '" + assetPath + "': " + e.getMessage(), e);
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (IOException e) {
					// nothing to do
				}
			}
		}
	}

	private TexturePack parse(InputStream in, String assetBasePath) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);
		String file = null;
		TextureOptions options = TextureOptions.DEFAULT;
		List<String[]> regionAttributes = new ArrayList<String[]>();
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event != XmlPullParser.START_TAG) {
				continue;
			}
			if ("texture".equals(parser.getName())) {
				file = required(parser, "file");
				if ("GL_LINEAR".equals(parser.getAttributeValue(null, "minfilter"))) {
					options = TextureOptions.BILINEAR;
				}
			} else if ("textureregion".equals(parser.getName())) {
				if (file == null) {
					throw new TexturePackParseException("<textureregion> outside <texture>");
				}
				regionAttributes.add(new String[] {required(parser, "id"), required(parser, "src"), required(parser, "x"), required(parser, "y"), required(parser, "width"), required(parser, "height"), parser.getAttributeValue(null, "rotated")});
			}
		}
		if (file == null) {
			throw new TexturePackParseException("No <texture> element");
		}
		// the texture's size comes from the image if present, else from the regions it must hold
		int width = 0;
		int height = 0;
		for (String[] a : regionAttributes) {
			width = Math.max(width, Integer.parseInt(a[2]) + Integer.parseInt(a[4]));
			height = Math.max(height, Integer.parseInt(a[3]) + Integer.parseInt(a[5]));
		}
		int[] imageSize = imageSize(assetBasePath + file);
		if (imageSize != null) {
			width = imageSize[0];
			height = imageSize[1];
		}
		BitmapTextureAtlas texture = new BitmapTextureAtlas(textureManager, width, height, options);
		TexturePackTextureRegionLibrary library = new TexturePackTextureRegionLibrary();
		for (String[] a : regionAttributes) {
			library.put(new TexturePackTextureRegion(texture, Integer.parseInt(a[2]), Integer.parseInt(a[3]), Integer.parseInt(a[4]), Integer.parseInt(a[5]), Integer.parseInt(a[0]), a[1], "true".equals(a[6])));
		}
		return new TexturePack(texture, library);
	}

	private static String required(XmlPullParser parser, String name) throws TexturePackParseException {
		String value = parser.getAttributeValue(null, name);
		if (value == null) {
			throw new TexturePackParseException("Missing attribute '" + name + "' on <" + parser.getName() + ">");
		}
		return value;
	}

	private int[] imageSize(String path) {
		BitmapFactory.Options options = new BitmapFactory.Options();
		options.inJustDecodeBounds = true;
		try (InputStream in = assetManager.open(path)) {
			BitmapFactory.decodeStream(in, null, options);
		} catch (IOException e) {
			return null;
		}
		return options.outWidth > 0 ? new int[] {options.outWidth, options.outHeight} : null;
	}
}
