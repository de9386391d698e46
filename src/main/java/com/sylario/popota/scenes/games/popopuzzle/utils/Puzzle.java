/*
 * Holds a puzzle's levels in a list. Each level carries its order, name, completion image,
 * completion label and label position, plus the pieces to place. Each piece has a position and two
 * image sources, and callers read all of it through getters.
 */
package com.sylario.popota.scenes.games.popopuzzle.utils;

import android.graphics.PointF;

import java.util.ArrayList;
import java.util.List;

public class Puzzle
{
	/*	Private member variables	*/
	private List<Level> Levels = new ArrayList<Level>();
	
	
	
	/*	Inner classes	*/
	public class Level implements Comparable<Level>
	{		
		/*	Private member variables	*/
		private int Order;
		private String Name;
		private String CompletedSrc;
		private String CompletedLbl;
		private float PosX;
		private float PosY;
		
		private List<Piece> Pieces;
		
		
		/*	Public Getters & Setters	*/
		public int getOrder() {return Order;}
		public String getName() {return Name;}
		public String getCompletedSrc() {return CompletedSrc;}
		public String getCompletedLbl() {return CompletedLbl;}
		public PointF getCompletedLblPos() { return new PointF(PosX, PosY);}
		public List<Piece> getPieces() {return Pieces;}
		
		
		/*	Inherited classes implementation	*/
		@Override
		public int compareTo(Level sliver) 
		{
			// Sorts levels by ascending Order: comparing Order 2 with 5 yields -1, 5 with 2 yields
			// 1, and equal orders yield 0. Explicit comparison, rather than subtraction, cannot
			// overflow.
			return (Order > sliver.getOrder()) ? 1 : (Order < sliver.getOrder()) ? -1 : 0;
		}
	}
	
	public class Piece
	{
		/*	Private member variables	*/
		private float PosX;
		private float PosY;
		private String Src;
		private String Src2;
		
		
		
		/*	Public Getters & Setters	*/
		public PointF getPosition() { return new PointF(PosX, PosY); }
		public String getFinalImageSrc() { return Src2; }
		public String getImageSrc() { return Src; }
	}



	/*	Public Getters & Setters	*/
	public int getNumberOfLevels()
	{
		return Levels.size();
	}
	public List<Level> getLevels() { return Levels; }

	
	
	/*	Public methods	*/
	public int getLevelId(Level sliver)
	{
		// Returns the level's position in the list, or -1 if it is absent. Level does not override
		// equals, so a level is matched by identity.
		return Levels.indexOf(sliver);
	}
}
