// Stand-in for AndEngine TMX extension's TMXLoader (GLES2-AnchorCenter): reads the map size and its object groups from an asset; tilesets are not loaded.
package org.andengine.extension.tmx;

import android.content.res.AssetManager;
import android.util.Xml;

import java.io.InputStream;

import org.andengine.extension.tmx.util.exception.TMXLoadException;
import org.andengine.opengl.texture.TextureManager;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.xmlpull.v1.XmlPullParser;

public class TMXLoader {
	private final AssetManager assetManager;
	private final TextureManager textureManager;
	private final VertexBufferObjectManager vertexBufferObjectManager;

	public TMXLoader(AssetManager assetManager, TextureManager textureManager, VertexBufferObjectManager vertexBufferObjectManager) {
		this.assetManager = assetManager;
		this.textureManager = textureManager;
		this.vertexBufferObjectManager = vertexBufferObjectManager;
	}

	public TMXTiledMap loadFromAsset(String assetPath) throws TMXLoadException {
		try (InputStream in = assetManager.open(assetPath)) {
			return parse(in);
		} catch (Exception e) {
			throw new TMXLoadException("Could not load TMXTiledMap from asset: " + assetPath, e);
		}
	}

	private static TMXTiledMap parse(InputStream in) throws Exception {
		XmlPullParser parser = Xml.newPullParser();
		parser.setInput(in, null);
		TMXTiledMap map = null;
		TMXObjectGroup group = null;
		for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
			if (event == XmlPullParser.START_TAG) {
				String tag = parser.getName();
				if ("map".equals(tag)) {
					map = new TMXTiledMap(intAttr(parser, "width"), intAttr(parser, "height"), intAttr(parser, "tilewidth"), intAttr(parser, "tileheight"));
				} else if ("objectgroup".equals(tag) && map != null) {
					group = new TMXObjectGroup(parser.getAttributeValue(null, "name"));
					map.addTMXObjectGroup(group);
				} else if ("object".equals(tag) && group != null) {
					String type = parser.getAttributeValue(null, "type");
					if (type == null) {
						// Tiled 1.9+ writes the type as "class"
						type = parser.getAttributeValue(null, "class");
					}
					// Properties inside an object are not read in this stub, unlike AndEngine,
					// whose TMXObject keeps them.
					group.addTMXObject(new TMXObject(parser.getAttributeValue(null, "name"), type, intAttr(parser, "x"), intAttr(parser, "y"), intAttr(parser, "width"), intAttr(parser, "height")));
				}
			} else if (event == XmlPullParser.END_TAG && "objectgroup".equals(parser.getName())) {
				group = null;
			}
		}
		if (map == null) {
			throw new IllegalStateException("No <map> element");
		}
		return map;
	}

	// newer Tiled versions save fractional pixels: parse as float and truncate
	private static int intAttr(XmlPullParser parser, String name) {
		String value = parser.getAttributeValue(null, name);
		return value == null ? 0 : (int) Float.parseFloat(value);
	}
}
