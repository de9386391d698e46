// Stand-in for AndEngine's IParticleInitializer (GLES2-AnchorCenter): a rule applied to new particles (kept as configuration only).
package org.andengine.entity.particle.initializer;

import org.andengine.entity.IEntity;

public interface IParticleInitializer<T extends IEntity> {
}
