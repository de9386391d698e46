// Stand-in for AndEngine's ParticleSystem (GLES2-AnchorCenter): keeps its rules but spawns no particles (nothing is drawn here).
package org.andengine.entity.particle;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.IEntity;
import org.andengine.entity.particle.emitter.IParticleEmitter;
import org.andengine.entity.particle.initializer.IParticleInitializer;
import org.andengine.entity.particle.modifier.IParticleModifier;

public class ParticleSystem<T extends IEntity> extends Entity {
	protected final ArrayList<IParticleInitializer<T>> particleInitializers = new ArrayList<IParticleInitializer<T>>();
	protected final ArrayList<IParticleModifier<T>> particleModifiers = new ArrayList<IParticleModifier<T>>();
	private boolean particlesSpawnEnabled = true;

	/**
	 * Arguments are ignored and no particles spawn, unlike AndEngine, which emits them at the
	 * given rates up to the maximum.
	 */
	public ParticleSystem(IParticleEmitter particleEmitter, float rateMinimum, float rateMaximum, int particlesMaximum) {
	}

	public boolean isParticlesSpawnEnabled() {
		return particlesSpawnEnabled;
	}

	public void setParticlesSpawnEnabled(boolean particlesSpawnEnabled) {
		this.particlesSpawnEnabled = particlesSpawnEnabled;
	}

	public void addParticleInitializer(IParticleInitializer<T> particleInitializer) {
		particleInitializers.add(particleInitializer);
	}

	public void addParticleModifier(IParticleModifier<T> particleModifier) {
		particleModifiers.add(particleModifier);
	}
}
