// Stand-in for AndEngine's Text (GLES2-AnchorCenter): text with a fixed capacity, sized from the font's measurement (no glyphs drawn).
package org.andengine.entity.text;

import org.andengine.entity.shape.Shape;
import org.andengine.entity.text.exception.OutOfCharactersException;
import org.andengine.opengl.font.IFont;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.adt.align.HorizontalAlign;

public class Text extends Shape {
	protected final IFont font;
	protected final int charactersMaximum;
	protected CharSequence text;
	protected TextOptions textOptions = new TextOptions();

	public Text(float x, float y, IFont font, CharSequence text, VertexBufferObjectManager vertexBufferObjectManager) {
		this(x, y, font, text, text.length(), vertexBufferObjectManager);
	}

	public Text(float x, float y, IFont font, CharSequence text, int charactersMaximum, VertexBufferObjectManager vertexBufferObjectManager) {
		super(x, y, 0, 0, vertexBufferObjectManager);
		this.font = font;
		this.charactersMaximum = charactersMaximum;
		setText(text);
	}

	public CharSequence getText() {
		return text;
	}

	public void setText(CharSequence text) {
		if (text.length() > charactersMaximum) {
			throw new OutOfCharactersException("Characters: maximum: '" + charactersMaximum + "' required: '" + text.length() + "'.");
		}
		this.text = text;
		invalidateText();
	}

	public void setTextOptions(TextOptions textOptions) {
		this.textOptions = textOptions;
	}

	public void setHorizontalAlign(HorizontalAlign horizontalAlign) {
		textOptions.setHorizontalAlign(horizontalAlign);
	}

	// measures again: widest line by the font, one line height per line
	public void invalidateText() {
		String[] lines = text.toString().split("\n", -1);
		float width = 0;
		for (String line : lines) {
			width = Math.max(width, font.getTextWidth(line));
		}
		setSize(width, lines.length * font.getLineHeight());
	}
}
