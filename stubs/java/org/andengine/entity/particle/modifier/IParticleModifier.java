// Stand-in for AndEngine's IParticleModifier (GLES2-AnchorCenter): a rule applied to particles over their life (kept as configuration only).
package org.andengine.entity.particle.modifier;

import org.andengine.entity.IEntity;
import org.andengine.entity.particle.initializer.IParticleInitializer;

public interface IParticleModifier<T extends IEntity> extends IParticleInitializer<T> {
}
