/*
 * Moves a point from (startX, 30) toward y 300 in stepRatio equal steps. It spawns up to 15
 * particles along the way and updates every particle spawned so far on each advance.
 */
package com.evteza.GoldenFlower.game;

import java.util.Random;

public final class TrailEmitter {
    public float x;
    public float y;
    public int direction;
    public Particle[] segments;
    public int segmentCount;
    public boolean active;
    private float xStep;
    private float yStep;
    private int yLimit;
    private int tick;
    private final int directionCount;
    private final int stepCount;
    private final int maxSegments;
    private final int segmentInterval;
    
    public TrailEmitter(final int startX, final int endX, final int stepRatio) {
        this.directionCount = 8;
        this.stepCount = 4;
        this.maxSegments = 15;
        this.segmentInterval = 2;
        this.x = startX;
        this.y = 30.0f;
        this.yLimit = 300;
        // Example: startX 100, endX 400 and stepRatio 30 give xStep 10 and yStep 9, so y reaches
        // 300 after 30 advances.
        this.xStep = (float) (endX - startX) / stepRatio;
        this.yStep = 270.0f / stepRatio;
        this.direction = new Random().nextInt(8);
        this.segments = new Particle[15];
        for (int i = 0; i < this.maxSegments; ++i) {
            this.segments[i] = new Particle();
        }
        this.segmentCount = 0;
        this.tick = 0;
        this.active = true;
    }
    
 
    /**
     * The bound is checked before moving, so the advance that reaches y 300 still runs. The next
     * call makes the emitter inactive, and from then on its particles stop updating too.
     */
    public final void advance() {
        if (!this.active) {
            return;
        }
        if (this.y >= this.yLimit) {
            this.active = false;
            return;
        }
        this.x += this.xStep;
        this.y += this.yStep;
        ++this.tick;
        if (this.tick % this.stepCount == 0) {
            // Cycles the direction through 0..7, one step every four ticks.
            this.direction = (this.direction + 1) % this.directionCount;
        }
        // Spawns on odd ticks 1, 3, 5 and so on, so the fifteenth and last particle appears on
        // tick 29.
        if (this.segmentCount < this.maxSegments && this.tick % this.segmentInterval == 1) {
            this.segments[this.segmentCount].spawn((int)this.x, (int)this.y);
            ++this.segmentCount;
        }
        for (int i = 0; i < this.segmentCount; ++i) {
            this.segments[i].update();
        }
    }
}
