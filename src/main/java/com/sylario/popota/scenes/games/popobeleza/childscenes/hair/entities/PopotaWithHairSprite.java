/*
 * Shows the character as a tiled animated sprite and plays a looping run of frames chosen by hair
 * tool. buildPopotaSprite places it at half the texture width, with y taken from RC.C of the first
 * tile's height. animate then swaps the frame run for a given tool.
 */
package com.sylario.popota.scenes.games.popobeleza.childscenes.hair.entities;

import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.scenes.games.popobeleza.childscenes.hair.classes.CabeleireiroTool;
import com.sylario.popota.utils.C;

import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class PopotaWithHairSprite extends AnimatedSprite
{
    /**
     * Set at construction; animate uses its argument, not this field.
     */
    public CabeleireiroTool tool;

    public PopotaWithHairSprite(float pX, float pY, CabeleireiroTool pTool, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
        this.tool = pTool;
    }

    /**
     * Each frame lasts 120 ms and loops, so the hairbrush cycles frames 0 to 6 every 840 ms. Hair
     * dryer and shower share frames 11 to 15. A tool without a branch leaves the current animation
     * as it is, and tool must not be null.
     */
    public void animate(CabeleireiroTool tool)
    {
        if (tool.equals(CabeleireiroTool.HAIRDRYER))
        {
            this.animate(new long[]{120, 120, 120, 120, 120}, new int[]{11, 12, 13, 14, 15}, true);
        }
        else if (tool.equals(CabeleireiroTool.SCISSORS))
        {
            this.animate(new long[]{120, 120, 120, 120}, new int[]{7, 8, 9, 10}, true);
        }
        else if (tool.equals(CabeleireiroTool.HAIRBRUSH))
        {
            this.animate(new long[]{120, 120, 120, 120, 120, 120, 120}, new int[]{0, 1, 2, 3, 4, 5, 6}, true);
        }
        else if (tool.equals(CabeleireiroTool.EXTENSIONS))
        {
            this.animate(new long[]{120, 120, 120, 120, 120, 120}, new int[]{5,6, 7, 8, 9, 10}, true);
        }
        else if (tool.equals(CabeleireiroTool.TRESSES))
        {
            this.animate(new long[]{120, 120, 120, 120, 120}, new int[]{0,1, 2, 3, 4}, true);
        }
        else if (tool.equals(CabeleireiroTool.SHOWER))
        {
            this.animate(new long[]{120, 120, 120, 120, 120}, new int[]{ 11, 12, 13, 14, 15 }, true);
        }
    }

    public static PopotaWithHairSprite buildPopotaSprite(CabeleireiroTool pTool, ITiledTextureRegion pTiledTextureRegion, VertexBufferObjectManager pVertexBufferObjectManager)
    {
        int x = C.TEXTURE_WIDTH /2;
        int y = (int) RC.C(pTiledTextureRegion.getTextureRegion(0).getHeight());
        return new PopotaWithHairSprite(x, y, pTool, pTiledTextureRegion, pVertexBufferObjectManager);
    }
}
