package com.sylario.popota.scenes.games.popoparazzi.utils;

import com.sylario.popota.managers.resourcesManager.RC;
import com.sylario.popota.utils.C;

/**
 * Constants for Popoparazzi game.
 */
public class PzC {

	// /////////////////////////////////////// DEBUGING /////////////////////////////////////////////
	/** If set boudning boxes will be visible and created. */
	public static final boolean SHOW_BOUNDING_BOXES = false;
	/** If set - Parallax in low device will be enabled. */
	public static final boolean FORCE_PARALLAX_IN_LOW = false;
	/** If set, coins are spawned. */
	public static final boolean SPWAN_COINS = true;
	/** Default text when there is no score . */
	public static final String DEFAULT_SCORE = "0000";
	/** Default text when there is no timer . */
	public static final String DEFAULT_TIME = "00:00";
	// ///////////////////////////////////////////////////////////////////////////////////////////

	/** Level width. */
	public static final float LEVEL_WIDTH = RC.C(50000);
	/** Amount to move objects. */
	public static final float PARALLAX_FACTOR = RC.C(2);
	/** Sky parallax velocity. */
	public static final float PARALLAX_SKY_VELOCITY = RC.C(1) * PzC.PARALLAX_FACTOR;
	/** City parallax velocity. */
	public static final float PARALLAX_CITY_VELOCITY = RC.C(2) * PzC.PARALLAX_FACTOR;
	/** Street parallax velocity. */
	public static final float PARALLAX_STREET_VELOCITY = RC.C(6) * PzC.PARALLAX_FACTOR;
	/** Amount to move bang & paparazzi + effects layer. */
	public static final float OBJECTS_LAYER_TRANSLATE_FACTOR = RC.C(240);
	/** How many times per second need the game to calculate the speed of the objects. **/
	public static final int CHANGES_PER_SECOND = (int) RC.C(20);
	/** Offset for small font elements. **/
	public static final float TEXT_VERTICAL_OFFSET = RC.C(4);
	/** Horizontal offset of street entities on low-end devices. */
	public static final float STREET_ENTITY_FOR_LOW_DEVICES_HORIZONTAL_OFFSET = 325.0f;
	/** Popota Sprite Bounding box width and height. */
	public static final float POPOTA_BOUNDING_BOX_WIDTH = RC.C(40), POPOTA_BOUNDING_BOX_HIGHT = RC.C(150);
	/** Popota Sprite Bounding box horizontal offset. */
	public static final float POPOTA_BOUNDING_BOX_HORIZONTAL_OFFSET = RC.C(-20);
	/** Popota Sprite Bounding box vertical offset. */
	public static final float POPOTA_BOUNDING_BOX_VERTICAL_OFFSET = RC.C(15);
	/** Popota Sprite Bounding box horizontal offset while sliding. */
	public static final float POPOTA_BOUNDING_BOX_WHEN_SLIDING_HORIZONTAL_OFFSET = POPOTA_BOUNDING_BOX_HORIZONTAL_OFFSET
			- RC.C(100);
	/** Popota Sprite vertical position. */
	public static final float POPOTA_SPRITE_VERTICAL_POS = RC.C(C.GLOBAL_BOTTOM_BTNS_HORIZONTAL_OFFSET)
			+ RC.C(160);
	/** Popota Sprite horizontal position. */
	public static final float POPOTA_SPRITE_HORIZONTAL_FINAL_POS = C.TEXTURE_HEIGHT / 2;
	/** Popota Sprite bang to wall position. */
	public static final float BANG_TO_WALL_HORIZONTAL_OFFSET = RC.C(20);
	/** Popota Sprite horizontal when jumping position. **/
	public static final float POPOTA_SPRITE_JUMP_FINAL_POS = C.TEXTURE_WIDTH / 2 + RC.C(100);
	/** While Popota runs from Paparazzi - this is the starting point of the paparazzi. */
	public static final float PAPARAZZI_ENTITY_INITIAL_POS = C.TEXTURE_HEIGHT;
	/** Offset between paparazzi elements. */
	public static final float PAPARAZZI_ELEMENTS_OFFSETS = RC.C(20);
	/** Vertical offset of elements. */
	public static final float ELEMENTS_VERTICAL_OFFSET = RC.C(185);
	/** Horizontal offset of elements. */
	public static final float ELEMENTS_HORIZONTAL_OFFSET = RC.C(200);
	/** Number of coins in a pool. */
	public static final int INIT_POOL_COINS_NUMBER = 20;
	/** Number of paparazzi in a pool. */
	public static final int INIT_POOL_PAPARAZZI_NUMBER = 10;
	/** Velocity factor in easy mode. */
	public static final float EASY_LEVEL_VELOCITY_FACTOR = 1.0f;
	/** Velocity factor in medium mode. */
	public static final float MEDIUM_LEVEL_VELOCITY_FACTOR = 1.15f;
	/** Velocity factor in hard mode. */
	public static final float HARD_LEVEL_VELOCITY_FACTOR = 1.19f;

	/**
	 * The float durations below are a separate group from the int and long timers further down.
	 * Because the groups differ in type, a value moved between them needs its type, and any unit,
	 * checked.
	 */
	public static final float TIMER_ROTATIONMODIFIER_DURATION = 1.2f;
	public static final float STEADY_MOVEXMODIFIER_DURATION = 2.3f;
	public static final float PAPARAZZI_MOVEXMODIFIER_DURATION = 0.5f;
	public static final float PICTURES_BOUNCE_DURATION = 0.5f;
	public static final float JUMP_MOVEYMODIFIER_DURATION = 0.5f;
	public static final float PAPARAZZI_SMOKE_MOVEYMODIFIER_DURATION = 0.5f;
	public static final float PICTURES_ALPHA_DURATION = 1.0f;
	public static final float FLASH_ALPHA_DURATION = 0.1f;
	/**
	 * This is an alpha level, not a duration, even though it sits among the durations. Alpha is
	 * expected in the 0 to 1 range.
	 */
	public static final float FLASH_ALPHA_DEFAULT_VALUE = 0.6f;
	public static final float PAPARAZZI_INITIAL_ANIMATION_DURATION = 1.0f;
	public static final float PAPARAZZI_FINAL_ANIMATION_DURATION = 2.0f;
	public static final float POPOTA_INITIAL_ANIMATION_DURATION = 2.0f;
	public static final float COUNT_DOWN_ALPHA_DURATION = 1.0f;
	public static final float POPOTA_COOLDOWN_ALPHA_ANIMATION_DURATION = 0.1f;
	/**
	 * Declared long, unlike the int timers that follow.
	 */
	public static final long ANIMATION_FRAME_DURATION = 50;
	public static final int COUNT_DOWN_START_INDEX = 2;
	/**
	 * PICTURES_TIMER is 3 times COUNT_DOWN_INIT_TIMER (3000 = 3 x 1000) and 10 times
	 * COUNT_DOWN_TIMER (3000 = 10 x 300). Changing one of these shifts that ratio.
	 */
	public static final int PICTURES_TIMER = 3000;
	public static final int COUNT_DOWN_INIT_TIMER = 1000;
	public static final int COUNT_DOWN_TIMER = 300;
	/**
	 * This is the only negative value here. Keep it distinct from any other tag set on the same
	 * entities.
	 */
	public static final int BOUNDING_BOXES_TAG = -77;

	/**
	 * Holds no state. Every member is static, so an instance adds nothing.
	 */
	public PzC() {
	}

}
