// Stand-in for AndEngine Box2D extension's PhysicsConnectorManager (GLES2-AnchorCenter): the world's connectors, updated after each step.
package org.andengine.extension.physics.box2d;

import java.util.ArrayList;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.entity.IEntity;

public class PhysicsConnectorManager extends ArrayList<PhysicsConnector> implements IUpdateHandler {
	private static final long serialVersionUID = 1L;

	@Override
	public void onUpdate(float secondsElapsed) {
		for (int i = size() - 1; i >= 0; i--) {
			get(i).onUpdate(secondsElapsed);
		}
	}

	@Override
	public void reset() {
		for (int i = size() - 1; i >= 0; i--) {
			get(i).reset();
		}
	}

	public PhysicsConnector findPhysicsConnectorByShape(IEntity shape) {
		for (int i = size() - 1; i >= 0; i--) {
			if (get(i).getShape() == shape) {
				return get(i);
			}
		}
		return null;
	}
}
