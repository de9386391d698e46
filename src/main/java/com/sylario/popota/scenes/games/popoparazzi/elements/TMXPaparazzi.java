/*
 * Places one paparazzo on the game scene and plays its one-time reveal with a camera flash.
 * setPaparazziType must run first: it picks the sprite, optional flash sprite and tag from the TMX
 * object type, then adds a hidden rectangle that getPaparazziEntityBoundingBox maps into parent
 * coordinates. performAnimation then plays a type-specific sequence, either a frame animation or
 * an X slide followed by a flash fade. It reports start and finish through the caller's listener.
 * The TOP type also starts an endless rotation swing, which stopPaparazziAnimations and
 * resetPaparazzi remove.
 */
package com.sylario.popota.scenes.games.popoparazzi.elements;

import com.sylario.popota.R;
import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.managers.resourcesManager.ResourceManager;
import com.sylario.popota.scenes.games.popoparazzi.managers.PopoParazziSoundPlayer;
import com.sylario.popota.scenes.games.popoparazzi.utils.PzC;
import com.sylario.popota.utils.C;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.modifier.FadeInModifier;
import org.andengine.entity.modifier.FadeOutModifier;
import org.andengine.entity.modifier.IEntityModifier;
import org.andengine.entity.modifier.LoopEntityModifier;
import org.andengine.entity.modifier.MoveXModifier;
import org.andengine.entity.modifier.RotationModifier;
import org.andengine.entity.modifier.SequenceEntityModifier;
import org.andengine.entity.primitive.Rectangle;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.region.ITextureRegion;
import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.texture.region.TiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;
import org.andengine.util.modifier.IModifier;
import org.andengine.util.modifier.ease.EaseElasticOut;

public class TMXPaparazzi extends Entity
{
    /**
     * When false, performAnimation does nothing for a tree paparazzo, so the caller's listener is
     * never called.
     */
    public static final boolean PAPARAZZI_TREE_ANIMATION = true;
    /**
     * Milliseconds per frame; with frame 15 as the flash frame, the shutter sound plays 15 × 50 =
     * 750 ms after the tree animation starts.
     */
    public static final long PAPARAZZI_TREE_ANIMATION_FRAME_DURATION = 50;
    public static final long PAPARAZZI_TREE_ANIMATION_FRAME_FOR_FLASH = 15;
    /**
     * Degrees either side of the rotation held when performAnimation is called, so a TOP paparazzo
     * swings through 10 degrees in all.
     */
    public static final float PAPARAZZI_TOP_ROTATION = 5.0f;
    public static final float PAPARAZZI_TOP_ROTATE_DURATION = 1.0f;

    /**
     * Seconds for each half of the flash, so a fade in and out takes 0.2 s in total.
     */
    private static final float FLASH_ALPHA_DURATION = 0.1f;
    private static final float MOVE_UP_DURATION = 0.5f;
    private static final float MOVE_DOWN_DURATION = 1.0f;
    private static final float MOVE_UP_OFFSET = RC.C(30.0f);
    private static final float MOVE_DOWN_OFFSET = RC.C(30.0f);

    private Sprite paparazzi;
    private Sprite flash;
    private LoopEntityModifier paparazziLoopModifier;

    /**
     * Its values become the entity tag (111, 112 or 113) so other code can tell the three kinds
     * apart by tag alone.
     */
    public enum TMXPaparazziType
    {
        BOTTOM(111), TOP(112), TREE(113);

        private int val;

        TMXPaparazziType(int val)
        {
            this.val = val;
        }

        public int getVal()
        {
            return this.val;
        }
    }

    /**
     * Null until setPaparazziType runs; performAnimation returns early while it is null.
     */
    private TMXObjectName type;
    private VertexBufferObjectManager vertexBufferObjectManager;
    private TiledTextureRegion paparazziTTR;
    private TiledTextureRegion flashTTR;
    /**
     * Set by the first performAnimation call and never cleared here, resetPaparazzi included, so
     * each instance animates at most once.
     */
    private boolean didAnimate;

    /**
     * Joins separately loaded regions into two tiled regions so that a frame index chooses the
     * image. The body indexes paparazziTTR as 0 bottom2, 1 top, 2 tree, and flashTTR as 0 top
     * flash, 1 tree flash. The ResourceManager regions must already exist, because getTexture is
     * called on them here.
     */
    public TMXPaparazzi(VertexBufferObjectManager vertexBufferObjectManager)
    {
        this.vertexBufferObjectManager = vertexBufferObjectManager;
        this.paparazziTTR = new TiledTextureRegion(ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_paparazzi_bottom).getTexture(),
                new ITextureRegion[]
                        {
                                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_paparazzi_bottom2),
                                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_paparazzi_top),
                                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_paparazzi_tree),
                        });
        this.flashTTR = new TiledTextureRegion(ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_paparazzi_top).getTexture(),
                new ITextureRegion[]
                        {
                                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_paparazzi_top_flash),
                                ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_element_paparazzi_tree_flash),
                        });
        this.didAnimate = false;
    }

    /**
     * Finds the hidden rectangle that setPaparazziType adds, so it only exists once the type has
     * been set.
     */
    private IEntity getPaparazziBoundingBox()
    {
        return this.getChildByTag(PzC.BOUNDING_BOXES_TAG);
    }

    /**
     * Converts the hidden box into the parent's coordinates. This entity's position is its centre,
     * so the box's offset from the entity's local centre is added to it. For example, entity
     * (100, 200) of size 80 x 120 with the box at (40, 60) gives (100, 200). The box takes this
     * entity's turn as well as its own.
     */
    public Entity getPaparazziEntityBoundingBox()
    {
        Entity box = new Entity(this.getX() + this.getPaparazziBoundingBox().getX() - this.getWidth() / 2.0f,
                this.getY() + this.getPaparazziBoundingBox().getY() - this.getHeight() / 2.0f,
                this.getPaparazziBoundingBox().getWidth(), this.getPaparazziBoundingBox().getHeight());
        box.setRotation(this.getRotation() + this.getPaparazziBoundingBox().getRotation());
        return box;
    }

    /**
     * Call once after construction, before performAnimation or the bounding-box getter; any type
     * other than TREE or TOP falls through to BOTTOM.
     */
    public void setPaparazziType(TMXObjectName type)
    {
        this.type = type;

        if (type.getVal() == TMXObjectName.PAPARAZZI_TREE.getVal())
        {
            this.paparazzi = new Sprite(0.0f, 0.0f, this.paparazziTTR.getTextureRegion(2), vertexBufferObjectManager);
            // Flash coordinates are in this entity's space and are fixed before the paparazzo
            // sprite is moved to the centre below.
            this.flash = new Sprite(this.paparazzi.getWidth() / 2.0f - RC.C(10.0f), RC.C(50.0f), this.flashTTR.getTextureRegion(1), vertexBufferObjectManager);
            this.flash.setAlpha(0.0f);
            this.setTag(TMXPaparazziType.TREE.getVal());
        }
        else if (type.getVal() == TMXObjectName.PAPARAZZI_TOP.getVal())
        {
            this.paparazzi = new Sprite(0.0f, 0.0f, this.paparazziTTR.getTextureRegion(1), vertexBufferObjectManager);
            this.flash = new Sprite(-this.paparazzi.getWidth() / 2.0f + RC.C(80.0f), RC.C(10.0f), this.flashTTR.getTextureRegion(0), vertexBufferObjectManager);
            this.flash.setAlpha(0.0f);
            this.setTag(TMXPaparazziType.TOP.getVal());
        }
        else
        {
            this.paparazzi = new Sprite(0.0f, 0.0f, this.paparazziTTR.getTextureRegion(0), vertexBufferObjectManager);
            // BOTTOM gets no flash sprite, so flash stays null and showFlashAnimation takes its
            // sound-only branch for it.
            this.paparazzi.setScale(1.3f);
            this.setTag(TMXPaparazziType.BOTTOM.getVal());
        }

        this.attachChild(this.paparazzi);
        if (this.flash != null)
            this.attachChild(this.flash);

        // The entity takes the sprite's size so the bounding-box maths, which subtracts half of
        // this size, lines up with the sprite.
        this.setSize(this.paparazzi.getWidth(), this.paparazzi.getHeight());
        this.setRotation(C.LANDSCAPE_ROTATION);
        // Moving the sprite by half its size puts its centre at the entity's centre; the rectangle
        // below copies this position so the two overlap exactly.
        this.paparazzi.setPosition(this.paparazzi.getWidth() / 2.0f, this.paparazzi.getHeight() / 2.0f);

        // Hidden bounding box, looked up by its tag for collision checks
        Rectangle bbox = new Rectangle(this.paparazzi.getX(), this.paparazzi.getY(), this.paparazzi.getWidth(), this.paparazzi.getHeight(), vertexBufferObjectManager);
        // The colour only shows if the box is made visible.
        bbox.setColor(0,1,0,0.8f);
        bbox.setVisible(false);
        bbox.setTag(PzC.BOUNDING_BOXES_TAG);
        this.attachChild(bbox);

        // The tree sprite starts transparent, and performAnimation never fades it in, so the tree
        // shows only through the frame animation.
        if (type.getVal() == TMXObjectName.PAPARAZZI_TREE.getVal())
            this.paparazzi.setAlpha(0.0f);
    }

    public TMXObjectName getPaparazziType()
    {
        return type;
    }

    /**
     * Starts this paparazzo's one-time reveal. The caller's listener gets a started call when
     * motion begins and a finished call once the flash ends or the animation stops. A call with no
     * type or a second call returns silently and never calls the listener.
     */
    public void performAnimation(final IEntityModifier.IEntityModifierListener handler)
    {
        if (type == null || this.didAnimate)
            return;
        this.didAnimate = true;

        if (type.getVal() == TMXObjectName.PAPARAZZI_TREE.getVal())
        {
            if (PAPARAZZI_TREE_ANIMATION)
            {
                // The frame sheet is cast to a tiled region, so this resource must be loaded as
                // one.
                AnimatedSprite animation = new AnimatedSprite(RC.C(40.0f), -RC.C(60.0f), (ITiledTextureRegion) ResourceManager.getInstance().getTextureRegion(R.string.popoparazzi_animation_paparazzi_tree), vertexBufferObjectManager);
                this.attachChild(animation);

                // false means the frames play once, so onAnimationFinished fires a single time.
                animation.animate(PAPARAZZI_TREE_ANIMATION_FRAME_DURATION, false, new AnimatedSprite.IAnimationListener()
                {
                    @Override
                    public void onAnimationStarted(AnimatedSprite pAnimatedSprite, int pInitialLoopCount)
                    {
                        if (handler != null)
                            handler.onModifierStarted(null, TMXPaparazzi.this);
                    }

                    @Override
                    public void onAnimationFrameChanged(AnimatedSprite pAnimatedSprite, int pOldFrameIndex, int pNewFrameIndex)
                    {
                        // The sound is tied to a frame index rather than a modifier, because the
                        // tree has no flash fade in this branch.
                        if (pNewFrameIndex == PAPARAZZI_TREE_ANIMATION_FRAME_FOR_FLASH)
                            PopoParazziSoundPlayer.playPicSound();
                    }

                    @Override
                    public void onAnimationLoopFinished(AnimatedSprite pAnimatedSprite, int pRemainingLoopCount, int pInitialLoopCount)
                    {

                    }

                    @Override
                    public void onAnimationFinished(AnimatedSprite pAnimatedSprite)
                    {
                        // The tree branch passes null as the modifier, so listeners must not rely
                        // on that argument.
                        if (handler != null)
                            handler.onModifierFinished(null, TMXPaparazzi.this);
                    }
                });
            }

        }
        else if (type.getVal() == TMXObjectName.PAPARAZZI_TOP.getVal())
        {
            // Built from the rotation held now: each leg takes one second, so one swing out and
            // back takes 2 s. It repeats until stopPaparazziAnimations unregisters it.
            this.paparazziLoopModifier = new LoopEntityModifier(new SequenceEntityModifier(
                    new RotationModifier(PAPARAZZI_TOP_ROTATE_DURATION, this.getRotation() - PAPARAZZI_TOP_ROTATION, this.getRotation() + PAPARAZZI_TOP_ROTATION),
                    new RotationModifier(PAPARAZZI_TOP_ROTATE_DURATION, this.getRotation() + PAPARAZZI_TOP_ROTATION, this.getRotation() - PAPARAZZI_TOP_ROTATION))
            );

            // Slides the entity along X by half the sprite height less MOVE_DOWN_OFFSET over one
            // second, with an elastic ease-out. For example, a height of 200 moves 100 minus the
            // offset.
            this.registerEntityModifier(new MoveXModifier(MOVE_DOWN_DURATION, this.getX(), this.getX() - this.paparazzi.getHeight()/ 2.0f + MOVE_DOWN_OFFSET, new IEntityModifier.IEntityModifierListener()
            {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
                {
                    // Registering the swing when the slide starts makes rotation and movement run
                    // together.
                    TMXPaparazzi.this.registerEntityModifier(paparazziLoopModifier);
                    if (handler != null)
                        handler.onModifierStarted(pModifier, pItem);
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
                {
                    // The caller's finish comes only after the flash fades in and out, about 1.2 s
                    // after the start.
                    TMXPaparazzi.this.showFlashAnimation(new IEntityModifier.IEntityModifierListener()
                    {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
                        {


                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
                        {
                            if (handler != null)
                                handler.onModifierFinished(pModifier, pItem);
                        }
                    });
                }
            }, EaseElasticOut.getInstance()));
        }
        else
        {
            // BOTTOM slides the other way along X, by half the height less MOVE_UP_OFFSET, over
            // 0.5 s with no easing.
            this.registerEntityModifier(new MoveXModifier(MOVE_UP_DURATION, this.getX(), this.getX() + this.paparazzi.getHeight()/ 2.0f - MOVE_UP_OFFSET, new IEntityModifier.IEntityModifierListener()
            {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
                {
                    if (handler != null)
                        handler.onModifierStarted(pModifier, pItem);
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
                {
                    // BOTTOM has no flash sprite, so this returns the finish almost at once with a
                    // null modifier, about 0.5 s after the start.
                    TMXPaparazzi.this.showFlashAnimation(new IEntityModifier.IEntityModifierListener()
                    {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
                        {

                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
                        {
                            if (handler != null)
                                handler.onModifierFinished(pModifier, pItem);
                        }
                    });
                }
            }));
        }
    }

    /**
     * Fades the flash in and out and plays the shutter sound at full brightness. With no flash
     * sprite it only plays the sound and reports finished at once, so callers get one finish in
     * both cases.
     */
    private void showFlashAnimation(final IEntityModifier.IEntityModifierListener handler)
    {
        if (flash != null)
        {
            this.flash.registerEntityModifier(new FadeInModifier(FLASH_ALPHA_DURATION, new IEntityModifier.IEntityModifierListener()
            {
                @Override
                public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
                {
                }

                @Override
                public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
                {
                    // The sound plays when the fade-in ends, so it matches the brightest moment.
                    PopoParazziSoundPlayer.playPicSound();
                    TMXPaparazzi.this.flash.registerEntityModifier(new FadeOutModifier(FLASH_ALPHA_DURATION, new IEntityModifier.IEntityModifierListener()
                    {
                        @Override
                        public void onModifierStarted(IModifier<IEntity> pModifier, IEntity pItem)
                        {
                        }

                        @Override
                        public void onModifierFinished(IModifier<IEntity> pModifier, IEntity pItem)
                        {
                            if (handler != null)
                                handler.onModifierFinished(pModifier, pItem);
                        }
                    }));
                }
            }));
        }
        else
        {
            PopoParazziSoundPlayer.playPicSound();
            if (handler != null)
                handler.onModifierFinished(null, this);
        }
    }

    /**
     * Removes only the TOP swing; slides and flash fades already running are not cancelled.
     */
    public void stopPaparazziAnimations()
    {
        if (this.paparazziLoopModifier != null)
            this.unregisterEntityModifier(this.paparazziLoopModifier);
    }

    public void resetPaparazzi()
    {
        this.stopPaparazziAnimations();
        // The swing can stop anywhere within ±5 degrees, so the base landscape rotation is set
        // back afterwards.
        this.setRotation(C.LANDSCAPE_ROTATION);
    }
}
