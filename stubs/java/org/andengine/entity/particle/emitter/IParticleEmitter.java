// Stand-in for AndEngine's IParticleEmitter (GLES2-AnchorCenter): where particles would start.
package org.andengine.entity.particle.emitter;

import org.andengine.engine.handler.IUpdateHandler;

public interface IParticleEmitter extends IUpdateHandler {
}
