/*
 * Short-lived particle that drifts upward, wobbles sideways and dies after five bounces. All of
 * its motion comes from one random offset in 0..79 picked when it is built. Its owner calls spawn
 * to place it and then update once per frame.
 */
package com.evteza.GoldenFlower.game;

import java.util.Random;

public final class Particle {
    public int x;
    public int y;
    private int startOffset;
    public boolean alive;
    private int xDirection;
    private int xVelocity;
    private int yVelocity;
    private int age;
    public int bounceCount;
    private int flipInterval;
    private int bounceInterval;
    private final int originX;
    private final int originY;
    private final int maxBounces;
    private final int wobbleLimit;
    private final int wobblePeriodBase;
    
    public Particle() {
        this.x = 0;
        this.y = 0;
        this.originX = 0;
        this.originY = 0;
        this.maxBounces = 5;
        this.wobbleLimit = 3;
        this.wobblePeriodBase = 25;
        // Derived values for offset 45: xVelocity 1, yVelocity 1, xDirection -1, bounceInterval 7,
        // flipInterval 36.
        this.startOffset = new Random().nextInt(80);
        this.xVelocity = this.startOffset / 40 + 0;
        this.yVelocity = this.startOffset / 30 + 0;
        // Only a moving particle starts with direction -1, so x rises by xVelocity each frame
        // until the first flip.
        this.xDirection = ((this.xVelocity == 0) ? 1 : -1);
        this.bounceInterval = this.startOffset / 10 + 3;
        this.flipInterval = this.startOffset / 4 + this.wobblePeriodBase;
        this.bounceCount = 0;
        this.alive = false;
    }
    
    /**
     * Runs only while alive. It counts a bounce every bounceInterval frames and dies on the fifth,
     * which is frame 35 for offset 45, before its first flip at 36. Otherwise it flips direction
     * every flipInterval frames and moves, with y always decreasing.
     */
    public final void update() {
        if (!this.alive) {
            return;
        }
        ++this.age;
        if (this.age % this.bounceInterval == 0) {
            ++this.bounceCount;
        }
        if (this.bounceCount >= this.maxBounces) {
            this.alive = false;
            return;
        }
        if (this.age % this.flipInterval == 0) {
            this.xDirection *= -1;
        }
        this.x -= this.xDirection * this.xVelocity;
        this.y -= this.yVelocity;
    }
    
    /**
     * Places the particle between 30 pixels before and 49 pixels after the given point on both
     * axes, depending on its offset, and restarts its age and bounce count.
     */
    public final void spawn(final int startX, final int startY) {
        this.x = startX - 30 + this.startOffset;
        this.y = startY - 30 + this.startOffset;
        this.age = 0;
        this.bounceCount = 0;
        this.alive = true;
    }
}
